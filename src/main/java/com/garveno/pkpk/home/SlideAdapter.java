/*
 * Drives a looping image carousel: the pager claims 10000 pages whenever slides exist and maps
 * page p to slide p mod slideCount. setGallery installs the click listener. setSlides must come
 * after it, because setSlides moves the gallery to a start page near 2000 that is a multiple of
 * slideCount, which leaves room to scroll both ways. A tap opens the slide's game, as either its
 * detail screen or its gift list depending on showDetail.
 */
package com.garveno.pkpk.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garveno.pkpk.model.Slide;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.widget.Gallery;
import com.garveno.pkpk.widget.OnGalleryClickListener;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.GiftListActivity;

import java.util.List;

public class SlideAdapter extends PagerAdapter {

    private Gallery gallery;
    private LayoutInflater inflater;
    private Context context;
    private int currentIndex = 0;
    List<Slide> slides;

    int slideCount = 0;

    public boolean showDetail = true;

    private OnGalleryClickListener itemClickListener = new SlideClickListener(this);

    public SlideAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    void openSlide(Slide item) {
        int gameid;
        try {
            // app_uri must hold a plain integer game id; any parse failure shows a toast and opens
            // nothing.
            gameid = Integer.parseInt(item.app_uri);
        } catch (Exception e) {
            $.toastS(context, "该游戏不存在");
            return;
        }

        if (showDetail) {
            $.showGameDetail(context, gameid);
        } else {
            Intent gift = new Intent(context, GiftListActivity.class);
            gift.putExtra("game_id", gameid);
            context.startActivity(gift);
        }
    }

    private void loadImage(String uri, ImageView iv) {
        if (!$.isEmpty(uri))
            ImageLoaderHelper.displayWithDefault(uri, iv);
    }

    private int countSlides(List<Slide> slides) {
        return slides == null ? 0 : slides.size();
    }

    private void bindSlide(View view, int position) {
        Slide slide = slides.get(position % slideCount);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_image);
        loadImage(slide.img_uri, iv);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every existing page to be rebuilt on notifyDataSetChanged, so new slides replace
        // stale images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_main_gallery, container, false);
        container.addView(view, 0);
        bindSlide(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setGallery(Gallery g) {
        this.gallery = g;
        this.gallery.setOnItemClickListener(itemClickListener);
    }

    public void setSlides(List<Slide> slides) {
        this.slides = slides;
        slideCount = countSlides(this.slides);
        if (slideCount > 0) {
            // Walks down to the largest multiple of slideCount not above 2000, so the start page
            // shows slide 0; with 3 slides, 2000 and 1999 are skipped and 1998 is used. An empty
            // list leaves currentIndex at its previous value.
            currentIndex = 2000;
            while (currentIndex % slideCount != 0) {
                currentIndex--;
            }
        }
        notifyDataSetChanged();
        gallery.setCurrentItem(currentIndex, false);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == ((View) o);
    }

    @Override
    public int getCount() {
        // Zero slides means zero pages, which also keeps bindSlide from taking a modulo by zero.
        return slideCount == 0 ? 0 : 10000;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

}
