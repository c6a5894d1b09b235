/*
 * Page-change callback for the download manager pager. It enables swipe-back only while page 0 is
 * selected, so swipe-back is off on every later page.
 */
package com.garveno.sjxyx.app;

import android.support.v4.view.ViewPager;

/**
 * 下载管理页面的翻页监听器。
 * <p>
 * <b>主要功能：</b>
 * <ul>
 * <li>通知页面当前是否为第一页。</li>
 * </ul>
 * </p>
 */
class DownloadManagerPageListener extends ViewPager.SimpleOnPageChangeListener {
	final DownloadManagerActivity activity;

	DownloadManagerPageListener(DownloadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.setSwipeBackEnabled(position == 0);
	}
}
