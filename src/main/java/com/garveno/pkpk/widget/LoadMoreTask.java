/*
 * Runnable that asks the list view's lastItemListener to load more items, and does nothing when no
 * listener is set.
 */
package com.garveno.pkpk.widget;

class LoadMoreTask implements Runnable {

    final LoadMoreListView listView;

    LoadMoreTask(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        if (listView.lastItemListener != null) {
            listView.lastItemListener.onLoadMore();
        }
    }

}
