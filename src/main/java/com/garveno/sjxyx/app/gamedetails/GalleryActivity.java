/*
 * Full-screen pager over images whose urls arrive in the intent, opening at a given index. It
 * shows an "n/total" label whose part before the slash is enlarged. initData reads the INDEX and
 * DATA extras, stores each url in thumbnail form in urls, sets the label, builds a
 * GalleryPagerAdapter with this activity and selects the start page. After that, onPageSelected
 * keeps the label in step with swipes. initData uses the pager and label that initViews finds.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.garveno.pkpk.api.UrlUtils;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private TextView positionLabel;
	private ViewPager viewPager;
	private int index;
	private GalleryPagerAdapter adapter;
	/**
	 * Package-visible, like clickListener, so classes handed this activity can reach them.
	 */
	ArrayList<String> urls;

	View.OnClickListener clickListener = new GalleryCloseListener(this);

	private void collectUrls(List<String> data) {
		urls = new ArrayList<String>();
		for (String url : data) {
			// Order is kept, so pager positions match the indexes the caller used.
			urls.add(UrlUtils.toThumbnailUrl(url));
		}
	}

	private SpannableString highlightIndex(String value) {
		SpannableString spannableString = new SpannableString(value);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
		// Only the text before '/' is enlarged 1.5x; in "12/15" that is the current position.
		spannableString.setSpan(sizeSpan, 0, value.indexOf('/'), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based and the label one-based: position 11 of 15 images gives
		// "12/15".
		String label = (position + 1) + "/" + urls.size();
		positionLabel.setText(highlightIndex(label));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_gallery;
	}

	@Override
	protected void setupActionBar() {
	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Leaves a 20-pixel gap between neighbouring pages.
		viewPager.setPageMargin(20);
		positionLabel = (TextView) findViewById(R.id.position);
	}

	@Override
	protected void initData() {
		Bundle args = getIntent().getExtras();
		// A missing INDEX reads as 0, the first image.
		index = args.getInt("INDEX");
		List<String> data = args.getStringArrayList("DATA");

		collectUrls(data);
		// Set by hand because the page listener is attached only after setCurrentItem, so this
		// code gets no onPageSelected call for the opening page.
		String label = (index + 1) + "/" + urls.size();
		positionLabel.setText(highlightIndex(label));

		adapter = new GalleryPagerAdapter(this);

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(index);
		viewPager.setOnPageChangeListener(this);
	}
}
