/*
 * Pages through the GalleryActivity's urls list. It inflates one item_gallery view per page, loads
 * the image through ImageLoaderHelper.displayWithDefault and attaches the activity's click
 * listener. Each page view also serves as that page's key object.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.sjxyx.R;

class GalleryPagerAdapter extends PagerAdapter {
    final GalleryActivity activity;

    GalleryPagerAdapter(GalleryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // A null url list gives an empty pager instead of a crash.
        return activity.urls == null ? 0 : activity.urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity.context).inflate(R.layout.item_gallery, null);
        ImageView imageview = (ImageView)view.findViewById(R.id.image);
        view.setOnClickListener(activity.clickListener);
        ImageLoaderHelper.displayWithDefault(activity.urls.get(position), imageview);
        // The view is both added to the container and returned as the key, which isViewFromObject
        // and destroyItem depend on.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
