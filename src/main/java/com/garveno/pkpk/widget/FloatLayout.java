/*
 * Flow layout: onMeasure places children left to right and wraps to a new row when a child would
 * pass the available width. It stores each child's rectangle in childBounds, and onLayout applies
 * them, so onLayout relies on the latest measure pass. A new row's top is the bottom of the last
 * child placed, not the tallest one in the row.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garveno.pkpk.util.Logger;

import java.util.Hashtable;

public class FloatLayout extends RelativeLayout {
    Hashtable<View,ChildBounds> childBounds=new Hashtable<>();
    int currentLeft;
    int currentRight;
    int currentTop;
    int currentBottom;
    public FloatLayout(Context context) {
        super(context);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Recursively sums the measured widths of the `rows` children just before index; e.g. rows 2,
     * index 5 adds children 3 and 4, and rows 0 gives 0.
     */
    public int getWidthBefore(int rows,int index){
        int width=0;
        if(rows>0){
            width+=getWidthBefore(rows-1,index-1)+getChildAt(index-1).getMeasuredWidth();
        }
        return width;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count=getChildCount();
        for(int i=0;i<count;i++){
            View childView=getChildAt(i);
            // Bounds come from the previous onMeasure; a child without an entry is only logged and
            // not positioned.
            ChildBounds bounds=childBounds.get(childView);
            if(bounds!=null){
                childView.layout(bounds.left,bounds.top,bounds.right,bounds.bottom);
            }else{
              Logger.debug("MyLayout","error");
            }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout's measure pass runs first so every child's measured size is valid before
        // it is read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width=MeasureSpec.getSize(widthMeasureSpec);
        currentLeft=0;
        currentRight=0;
        currentTop=0;
        currentBottom=0;
        int count=getChildCount();
        // Holds the index of the first child in the current row, so j-rows is how many children
        // sit before j on that row.
        int rows=0;
        for(int j=0;j<count;j++){
            ChildBounds bounds=new ChildBounds();
            View childView=getChildAt(j);
            currentLeft=getWidthBefore(j-rows,j);
            currentRight=currentLeft+childView.getMeasuredWidth();
            // Example with width 300 and children 120 wide: the third would end at 360, so it
            // moves to left 0 and the top moves to the bottom of the line above.
            if(currentRight>width){
                currentLeft=getWidthBefore(j-j,j);
                currentRight=currentLeft+childView.getMeasuredWidth();
                currentTop=currentBottom;
                rows=j;
            }
            currentBottom=currentTop+childView.getMeasuredHeight();
            bounds.left=currentLeft;
            bounds.top=currentTop;
            bounds.right=currentRight;
            bounds.bottom=currentBottom;
            childBounds.put(childView,bounds);
        }
        // Height is the bottom of the last child, 0 with no children; the width is the spec size
        // whatever its mode.
        setMeasuredDimension(width,currentBottom);
    }

}
