/*
 * One click handler shared by the settings rows. It switches on the clicked view's ID to open
 * download management, push settings, feedback or about, to start an update check, or to clear the
 * cache. Any ID it does not know is ignored.
 */
package com.garveno.sjxyx.app;

import android.content.Intent;
import android.view.View;

import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.UpdateManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.setting.AboutActivity;
import com.garveno.sjxyx.app.setting.FeedbackActivity;
import com.garveno.sjxyx.app.setting.MsgPushActivity;

class SettingClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.v_download_manage:
			$.showDownload(activity);
			break;
		case R.id.v_push_setting:
			// 消息推送设置
			Intent intent = new Intent(activity, MsgPushActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.v_user_feedback:
			// 用户反馈
			Intent feedbackIntent = new Intent(activity, FeedbackActivity.class);
			activity.startActivity(feedbackIntent);
			break;
		case R.id.v_check_update:
			// 检查更新
			if ($.isNetworkAvailable(activity.context)) {
				// 监测新版本
				UpdateManager manager = new UpdateManager(activity.context);
				activity.showToastRes(R.string.app_updating);
				manager.checkUpdate();
			} else {
				activity.showToastRes(R.string.network_unavailable);
			}
			break;
		case R.id.v_clear_cache:
			// 清理缓存
			activity.clearCacheAsync();
			break;
		case R.id.v_about:
			// 关于
			Intent aboutIntent = new Intent(activity, AboutActivity.class);
			activity.startActivity(aboutIntent);
			break;
		default:
			break;
		}
	}
}
