/*
 * A ListView that registers itself as its own scroll listener to detect when the user nears the
 * end of the list and posts a load-more task. Other scroll callbacks pass through to an optional
 * listener set with setScrollListener. A footer is shown or hidden on a FooterLoadingAdapter, even
 * when ListView has wrapped that adapter for headers or footers.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garveno.pkpk.util.Logger;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

  /**
   * 判断是否滚动到底部
   */
  private boolean isAtBottom;

  OnLoadMoreListener lastItemListener;

  private OnScrollListener scrollListener;

  private Runnable loadMoreTask = new LoadMoreTask(this);

  public LoadMoreListView(Context context) {
    super(context);
    initScrollListener();
  }

  public LoadMoreListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScrollListener();
  }

  public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initScrollListener();
  }

  private void initScrollListener() {
    // Because the view is its own scroll listener, outside code must use setScrollListener;
    // calling setOnScrollListener would replace this one and stop load-more detection.
    setOnScrollListener(this);
  }

  public void hideFooter() {
    // Clearing the listener stops onScroll from scheduling any further load-more task.
    lastItemListener = null;
    ListAdapter adapter = getAdapter();
    if (adapter instanceof HeaderViewListAdapter) {
      adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
    }
    if (adapter != null && adapter instanceof FooterLoadingAdapter) {
      Logger.info("Hide footer");
      ((FooterLoadingAdapter) adapter).hideFooter();
    }
  }

  /**
   * 滚动到底部点击加载更多响应事件监听器
   */
  public OnLoadMoreListener getOnLastItemVisibleListener() {
    return lastItemListener;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    if (lastItemListener != null) {
      // The test fires one item before the real end: with 20 items, first 15 and 4 visible, 19 >=
      // 19 is true. An empty list never counts as the bottom.
      isAtBottom = totalItemCount > 0 &&
          firstVisibleItem + visibleItemCount >= totalItemCount - 1;
      if (isAtBottom) {
        //用handler执行任务，防止scroll过程中执行过多次的新任务，导致无法执行最后的任务
        removeCallbacks(loadMoreTask);
        postDelayed(loadMoreTask, 100);
      }
    }

    if (scrollListener != null) {
      scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollListener != null) {
      scrollListener.onScrollStateChanged(view, scrollState);
    }
  }

  public void setOnLastItemVisibleListener(OnLoadMoreListener listener) {
    lastItemListener = listener;
    // Unwraps the adapter as hideFooter does, so the loading footer is found even after headers
    // were added.
    ListAdapter adapter = getAdapter();
    if (adapter != null && adapter instanceof HeaderViewListAdapter) {
      adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
    }
    if (adapter != null && adapter instanceof FooterLoadingAdapter) {
      ((FooterLoadingAdapter) adapter).showLoading();
    }
  }

  public void setScrollListener(OnScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }
}
