/*
 * Clears the app's cache for the More screen as a RequestTask. loadData runs clearCache, which
 * wipes StorageManager storage and then the image cache. onPostExecute casts the result back to
 * Boolean for handleResult. handleResult closes the progress dialog and shows the finish toast, so
 * the task should be started through MoreFragment.clearCacheAsync, which opens that dialog.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.request.RequestTask;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.util.StorageManager;
import com.garveno.sjxyx.R;

class ClearCacheTask extends RequestTask<Object> {

    final MoreFragment fragment;

    ClearCacheTask(MoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears all storage first, then the image caches. Always reports true.
     */
    public Boolean clearCache() {
        StorageManager storageManager = new StorageManager(fragment.activity);
        storageManager.clearAll();
        ImageLoaderHelper.clearCache();
        return true;
    }

    protected void handleResult(Boolean result) {
        // Dismisses the progress dialog opened by MoreFragment.clearCacheAsync.
        super.onPostExecute(result);
        fragment.dismissProgress();
        fragment.showToastRes(R.string.clear_cache_finish_toast);
    }

    @Override
    public Object loadData() {
        return clearCache();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Boolean) result);
    }
}
