/*
 * ViewPager that swaps its private scroller, by reflection, for a FixedDurationScroller built with
 * ViewPager's own static interpolator. It also installs a GalleryTouchListener. The item click
 * listener and the SwipeRefreshLayout are package-visible fields for that listener's use and are
 * null until their setters are called.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class Gallery extends ViewPager {
    private FixedDurationScroller scroller;
    SwipeRefreshLayout swipeRefreshLayout;
    private View.OnTouchListener touchListener=new GalleryTouchListener(this);

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public Gallery(Context context) {
        super(context);
        initScroller();
    }

    private void initScroller(){
        // 通过反射替换 ViewPager 内部的滚动器
        try{
            // Both names are private fields of the support ViewPager. sInterpolator is static,
            // hence get(null). If either lookup fails, the stack trace is printed and the default
            // scroller stays.
            Field mScroller=ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field sInterpolator=ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);
            scroller=new FixedDurationScroller(getContext(),(Interpolator)sInterpolator.get(null));
            mScroller.set(this,scroller);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Outside the try, so the touch listener is installed even when the reflection fails.
        setOnTouchListener(touchListener);
    }
    OnGalleryClickListener itemClickListener;

    public void setOnItemClickListener(OnGalleryClickListener listener){
        this.itemClickListener=listener;
    }
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
