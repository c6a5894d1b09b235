/*
 * ViewPager whose swiping can be switched off. While canScroll is false, both touch hooks return
 * false, so drags neither page nor get intercepted; setCurrentItem still changes pages.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Container extends ViewPager {
    private boolean canScroll=true;
    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!canScroll) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!canScroll) return false;
        return super.onTouchEvent(ev);
    }
    public void setCanScroll(boolean canScroll){
        this.canScroll=canScroll;
    }
}
