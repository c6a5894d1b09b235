package com.garveno.pkpk.home;

import android.widget.AbsListView;

/**
 * List scroll callbacks. adjustScroll moves a list to a header offset in pixels; the scroll
 * callback also carries the list's page index.
 */
public interface ListScrollListener {

    void adjustScroll(int scrollHeight);

    void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                      int totalItemCount, int page);

}
