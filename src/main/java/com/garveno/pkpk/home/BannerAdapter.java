/*
 * Feeds a ViewPager from a list of image URL strings: each page inflates the gallery item layout,
 * and bindBanner loads the URL at that page's position through ImageLoaderHelper.displayRotated.
 * setBanners swaps the list and notifies the pager. getCount reports zero while no list is set, so
 * no page is built before the first setBanners call.
 */
package com.garveno.pkpk.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.sjxyx.R;

import java.util.List;

/**
 * Shows banner images, landscape ones turned to portrait, one image URL per position.
 */
public class BannerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> banners;

    public BannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    private void bindBanner(View view, int position) {
        ImageView iv = (ImageView) view.findViewById(R.id.iv_image);
        ImageLoaderHelper.displayRotated(banners.get(position), iv);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added explicitly on the next line;
        // the same view is returned as the page key, which isViewFromObject compares by identity.
        View view = inflater.inflate(R.layout.item_main_gallery, container, false);
        container.addView(view, 0);
        bindBanner(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == ((View) o);
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

}
