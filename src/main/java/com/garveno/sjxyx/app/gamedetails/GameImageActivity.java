/*
 * Full-screen image viewer. initData reads the INDEX and DATA extras and gives the urls to a
 * BannerAdapter inside the Gallery pager. It attaches a page listener and a click listener, both
 * built with this activity, and grows the indicator RadioGroup to one button per image. The first
 * indicator is checked before the gallery moves to the start index.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garveno.pkpk.home.BannerAdapter;
import com.garveno.pkpk.widget.Gallery;
import com.garveno.pkpk.widget.OnGalleryClickListener;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

import java.util.ArrayList;

public class GameImageActivity extends BaseActivity {
	private BannerAdapter adapter;
	private ArrayList<String> urls;
	private Gallery gallery;
	private int index;
	/**
	 * Package-visible so classes given this activity can reach the indicators.
	 */
	RadioGroup indicators;

	private ViewPager.OnPageChangeListener pageListener = new GameImagePageListener(this);
	private OnGalleryClickListener itemClickListener = new GameImageCloseListener(this);

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.imageview_popup_window;
	}

	@Override
	protected void setupActionBar() {
	}

	@Override
	protected void initViews() {
		gallery = (Gallery) findViewById(R.id.imageSwitcher);
		gallery.setPageMargin(10);
		indicators = (RadioGroup) findViewById(R.id.indicator);
		gallery.setPageMargin(20);
	}

	@Override
	protected void initData() {
		Bundle args = getIntent().getExtras();
		index = args.getInt("INDEX");
		urls = args.getStringArrayList("DATA");

		adapter = new BannerAdapter(context);
		adapter.setBanners(urls);
		gallery.setAdapter(adapter);
		gallery.setOnPageChangeListener(pageListener);
		gallery.setOnItemClickListener(itemClickListener);

		// Added buttons reuse the layout params of the layout's first indicator, so the layout
		// must provide at least one child.
		ViewGroup.LayoutParams params = indicators.getChildAt(0).getLayoutParams();
		// Starts at 1 because the layout already holds one button: 4 urls add 3, for 4 in all.
		// With one url nothing is added.
		for (int i = 1; i < urls.size(); i++) {
			RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.layout_introduce_gallery_indicator,
					null);
			indicators.addView(button, params);
		}
		RadioButton radio = (RadioButton) indicators.getChildAt(0);
		radio.setChecked(true);
		gallery.setCurrentItem(index);
	}
}
