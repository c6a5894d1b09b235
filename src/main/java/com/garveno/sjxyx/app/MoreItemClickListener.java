/*
 * Maps taps on the More list to actions by row position, 0 through 5: download screen, push
 * settings, feedback, cache clearing, update check and about. Any other position does nothing.
 */
package com.garveno.sjxyx.app;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.UpdateManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.setting.AboutActivity;
import com.garveno.sjxyx.app.setting.FeedbackActivity;
import com.garveno.sjxyx.app.setting.MsgPushActivity;

class MoreItemClickListener implements AdapterView.OnItemClickListener {

    final MoreFragment fragment;

    MoreItemClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (position) {
            case 0:
                $.showDownload(fragment.getActivity());
                break;

            case 1:
                fragment.openActivity(MsgPushActivity.class);
                break;

            case 2:
                fragment.openActivity(FeedbackActivity.class);
                break;

            case 3:
                fragment.clearCacheAsync();
                break;

            case 4:
                // Without a network the update check is skipped entirely, and only a toast is
                // shown.
                if (!$.isNetworkAvailable(fragment.activity)) {
                    fragment.showToastRes(R.string.network_unavailable);
                    return;
                }
                // This is a plain UpdateManager, unlike MainUpdateTask, so showNoUpdate keeps the
                // base behavior here.
                UpdateManager updateManager = new UpdateManager(fragment.activity);
                fragment.showToastRes(R.string.app_updating);
                updateManager.checkUpdate();
                break;

            case 5:
                fragment.openActivity(AboutActivity.class);
                break;

            default:
                break;
        }
    }
}
