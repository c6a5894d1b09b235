/*
 * Lets a whole settings row act as its checkbox: a click on the row flips the box, which in turn
 * fires that box's own checked-change listener.
 */
package com.garveno.sjxyx.app.setting;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
  final MsgPushActivity activity;
  final CheckBox checkBox;

  CheckBoxClickListener(MsgPushActivity activity, CheckBox checkBox) {
    this.activity = activity;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View v) {
    this.checkBox.setChecked(!this.checkBox.isChecked());
  }
}
