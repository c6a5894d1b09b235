/*
 * Clears stored data and the image caches for SettingActivity as a RequestTask. loadData runs
 * clearCache, and onPostExecute casts the result to Boolean and hands it to onCacheCleared, which
 * dismisses the activity's progress and shows the finished toast.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.request.RequestTask;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.util.StorageManager;
import com.garveno.sjxyx.R;

/**
 * Runs the cache clearing through RequestTask and reports back to the settings screen.
 */
class SettingClearCacheTask extends RequestTask<Object> {

	final SettingActivity activity;

	SettingClearCacheTask(SettingActivity activity) {
		this.activity = activity;
	}

	public Boolean clearCache() {
		// 清除数据缓存
		StorageManager manager = new StorageManager(activity.context);
		// Stored data is removed first, and then the image caches.
		manager.clearAll();

		// 清除图片缓存
		ImageLoaderHelper.clearCache();

		// Always true, so onPostExecute never gets false from this task.
		return true;
	}

	protected void onCacheCleared(Boolean result) {
		super.onPostExecute(result);
		// The activity is told the clear has finished before the toast appears.
		activity.dismissProgress();
		activity.showToastRes(R.string.clear_cache_finish_toast);
	}

	@Override
	public Object loadData() {
		return clearCache();
	}

	@Override
	protected void onPostExecute(final Object result) {
		// The cast holds because loadData only ever returns the Boolean produced by clearCache.
		onCacheCleared((Boolean) result);
	}
}
