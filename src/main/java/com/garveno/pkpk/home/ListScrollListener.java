package com.garveno.pkpk.home;

import android.widget.AbsListView;

/**
 * List scroll callbacks. The scroll callback also carries a height value.
 */
public interface ListScrollListener {

    void onScrollStateChanged2(int state);

    void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                   int height);

}
