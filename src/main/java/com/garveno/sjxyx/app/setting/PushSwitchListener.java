/*
 * Saves one push setting under its key whenever its checkbox changes. When the changed box is the
 * activity's background box, it also starts or stops the foreground service.
 */
package com.garveno.sjxyx.app.setting;

import android.widget.CompoundButton;

import com.garveno.pkpk.util.$;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final MsgPushActivity activity;
  final String key;
  PushSwitchListener(MsgPushActivity activity, String key) {
    this.activity = activity;
    this.key = key;
  }
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    $.saveBooleanByKey(activity.context, key, isChecked);
    if (buttonView == activity.backgroundBox ) {
      if (isChecked) {
        activity.startForegroundService();
      } else {
        activity.stopForegroundService();
      }
    }
  }
}
