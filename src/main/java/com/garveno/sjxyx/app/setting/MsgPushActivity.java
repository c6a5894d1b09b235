/*
 * Settings screen with three switches: sound, vibration and background running. Each switch is
 * loaded from a stored boolean that defaults to true, and each row click flips its checkbox
 * through CheckBoxClickListener. Each checkbox change is saved by PushSwitchListener under the
 * same key. For the background switch, that listener also starts or stops ForegroundService
 * through the two methods here.
 */
package com.garveno.sjxyx.app.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;
import com.garveno.sjxyx.app.receiver.ForegroundService;

public class MsgPushActivity extends BaseActivity {

	private View soundRow;
	private View vibrateRow;
	private View backgroundRow;
	private CheckBox soundBox;
	private CheckBox vibrateBox;
	/**
	 * Package-private so PushSwitchListener can tell the background box apart from the others by
	 * identity.
	 */
	CheckBox backgroundBox;

	private View.OnClickListener createRowClickListener(final CheckBox checkBox, final String key) {
        return new CheckBoxClickListener(this, checkBox);
    }

	private CompoundButton.OnCheckedChangeListener createCheckedListener(final String key) {
		return new PushSwitchListener(this, key);
	}

	/**
	 * The intent names the service class, so stop and start address the same ForegroundService.
	 */
	final void stopForegroundService() {
		Intent intent = new Intent(MsgPushActivity.this, ForegroundService.class);
		stopService(intent);
	}

	final void startForegroundService() {
		Intent intent = new Intent(MsgPushActivity.this, ForegroundService.class);
		startService(intent);
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.setting_message_push;
	}

	@Override
	protected void initViews() {
		soundRow = findViewById(R.id.v_sound);
		vibrateRow = findViewById(R.id.v_vibrate);
		backgroundRow = findViewById(R.id.v_background);
		soundBox = (CheckBox) findViewById(R.id.cb_sound);
		vibrateBox = (CheckBox) findViewById(R.id.cb_vibrate);
		backgroundBox = (CheckBox) findViewById(R.id.cb_background);
	}

	@Override
	protected void initData() {
		// The stored values are applied before any listener is attached, so restoring them neither
		// saves them again nor starts or stops the service.
		soundBox.setChecked($.getBooleanByKey(context,"push_setting_sound",true));
		vibrateBox.setChecked($.getBooleanByKey(context,"push_setting_vibrate",true));
		backgroundBox.setChecked($.getBooleanByKey(context,"setting_background",true));
		soundRow.setOnClickListener(createRowClickListener(soundBox,"push_setting_sound"));
		soundBox.setOnCheckedChangeListener(createCheckedListener("push_setting_sound"));

		vibrateRow.setOnClickListener(createRowClickListener(vibrateBox,"push_setting_vibrate"));
		vibrateBox.setOnCheckedChangeListener(createCheckedListener("push_setting_vibrate"));

		backgroundRow.setOnClickListener(createRowClickListener(backgroundBox,"setting_background"));
		backgroundBox.setOnCheckedChangeListener(createCheckedListener("setting_background"));
	}

}
