/*
 * Edits the signed-in account's nickname, summary, gender and avatar, after initData fills the
 * fields from AccountManager. The avatar path runs from the source dialog through request 1 (a
 * picked image) or request 2 (the user-photo.jpg file) into the system crop with request 3. The
 * crop's bitmap is saved to user-thumb.jpg and kept in mBmp. The save menu item reads the edited
 * text, compares it with the stored values and sends an account update, an avatar upload, both, or
 * shows a repeat toast. nickname, summary and mySex hold the edited values shared between these
 * steps.
 */
package com.garveno.sjxyx.app.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garveno.pkpk.api.AccountApi;
import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.account.AccountInfoResponse;
import com.garveno.pkpk.model.response.account.UploadPhotoResponse;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.DeviceInfo;
import com.garveno.pkpk.util.DeviceInfoCollector;
import com.garveno.pkpk.util.ImageUtils;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 个人信息编辑
 */
public class UpdateUserInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView mAccount;
	private EditText mNickName;
	private EditText mIntroduce;
	private RadioGroup mRadioGroup;
	private ImageView mHeadShow;
	private RadioButton mMale, mFemale;
	/**
	 * Non-null only after a crop result, which marks that an avatar upload is due.
	 */
	private Bitmap mBmp = null;
	/**
	 * Edited gender; 1 checks the male button when shown.
	 */
	int mySex;
	private String nickname;
	private String summary;
	AccountManager accountManager;
	private View userInfoLayout;
	private ResponseHandler<AccountInfoResponse> accountInfoHandler;

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.compile_usr_material;
	}

	@Override
	protected void initViews() {
		mAccount = (TextView) findViewById(R.id.tv_account);
		mNickName = (EditText) findViewById(R.id.mod_nickname_et);
		mIntroduce = (EditText) findViewById(R.id.personal_introduce_et);
		mRadioGroup = (RadioGroup) findViewById(R.id.radiogroup_sex);
		mHeadShow = (ImageView) findViewById(R.id.usr_head_image);
		mMale = (RadioButton) findViewById(R.id.sex_male);
		mFemale = (RadioButton) findViewById(R.id.sex_female);
		userInfoLayout = findViewById(R.id.user_info_layout_lay);
	}

	@Override
	protected void initData() {
		accountManager = AccountManager.getInstance(context);

		showAccountInfo();

		mRadioGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

		userInfoLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled pick or crop, are only passed to
		// super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: // 相册
				cropImage(data.getData());
				break;

			case 2:
				// Crops the fixed file user-photo.jpg in the public pictures directory.
				cropImage(Uri.fromFile(getPhotoFile("user-photo" + ".jpg")));
				break;

			case 3: // 裁剪结果
				// A crop result with no intent saves nothing.
				if (data != null) {
					saveCroppedHead(data);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_info_layout_lay:
		case R.id.usr_head_image:
			showAvatarSourceDialog();
			break;
		}
	}

	void showAccountInfo() {
		loadAvatar();

		String account = accountManager.getAccount();
		if (!$.isEmpty(account)) {
			mAccount.setText(account);
		}
		nickname = accountManager.getNickname();
		// Null stored values become empty strings so isInfoChanged can call equals on them.
		nickname = (nickname == null) ? "" : nickname;
		mNickName.setText(nickname);
		// Places the cursor after the last character of the nickname.
		mNickName.setSelection(nickname.length());
		summary = accountManager.getSummary();
		summary = (summary == null) ? "" : summary;
		mIntroduce.setText(summary);
		mySex = accountManager.getGender();
		// Any gender other than 1 checks the female button.
		if (mySex == 1) {
			mMale.setChecked(true);
		} else {
			mFemale.setChecked(true);
		}
	}

	/**
	 * 弹出头像来源选择框
	 */
	private void showAvatarSourceDialog() {
		String[] array = { getResources().getString(R.string.local_picture), getResources().getString(R.string.take_photos) };
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.set_head_show))
				.setItems(array, new AvatarSourceListener(this))
				.setNegativeButton(getResources().getString(R.string.cancel),
						new DismissDialogListener(this)).show();
	}

	/**
	 * 提交头像
	 */
	private void uploadHeadPhoto() {
		if (this.checkNetwork()) {
			this.showProgress(this.getString(R.string.save_accountInfo_process));
			AccountApi accountApi = AccountApi.getInstance();
			ApiParams params = new ApiParams(this.context);
			
			try {
				// The upload reads the cropped file saved by saveCroppedHead. If it cannot be
				// found, the progress is dismissed and nothing is sent.
				params.put("photo", getPhotoFile("user-thumb.jpg"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				this.dismissProgress();
				return;
			}
			
			accountApi.uploadAvatar(params, new UploadAvatarCallback(this,
					context, UploadPhotoResponse.class));
		}
	}

	// 发送资料已修改的广播
	final void notifyInfoChanged() {
		Intent notifyIntent = new Intent("com.garveno.pkpk.ACTION_CHANGE_INFO");
		this.context.sendBroadcast(notifyIntent);
	}

	// 提交所有信息
	private void saveAccountInfo() {
		if (this.checkNetwork()) {
			this.showProgress(this.getString(R.string.save_accountInfo_process));

			// The handler is created on first save and reused for later saves.
			if (accountInfoHandler == null) {
				accountInfoHandler = new AccountInfoCallback(this, context,
						AccountInfoResponse.class);
			}
			AccountApi api = AccountApi.getInstance();
			DeviceInfo info = new DeviceInfoCollector(context).collect();
			String imei = info.uniqueId;
			String telePhone = info.imei;

			ApiParams params = new ApiParams(context);
			// The imei param carries info.uniqueId and the telphone param carries info.imei.
			params.put("nickname", nickname);
			params.put("summary", summary);
			params.put("gender", mySex);
			params.put("imei", imei);
			params.put("telphone", telePhone);
			
			api.updateAccount(params, this.accountInfoHandler);
		}
	}

	// 判断数据是否改变
	private boolean isInfoChanged() {
		boolean infoChanged = false;
		// Any one differing field counts as a change, and a null stored nickname or summary always
		// differs from the edited string. Example: the same nickname and summary, with gender 1
		// stored and 2 edited, returns true.
		if (!(nickname.equals(accountManager.getNickname())))
			infoChanged = true;
		if (mySex != accountManager.getGender())
			infoChanged = true;
		if (!(summary.equals(accountManager.getSummary())))
			infoChanged = true;
		return infoChanged;
	}

	@SuppressLint("NewApi")
	private void saveCroppedHead(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// The crop returns its bitmap under the data extra because cropImage asks for
			// return-data.
			mBmp = (Bitmap) extras.getParcelable("data");

			File head = getPhotoFile("user-thumb.jpg");
			ImageUtils.saveBitmap(head, mBmp);

			mHeadShow.setImageBitmap(mBmp);
		}
	}

	// 图片目录下的文件, 目录不存在时创建
	File getPhotoFile(String name) {
		File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// mkdirs creates the directory and its parents when absent and leaves an existing one
		// alone.
		picturesDir.mkdirs();
		return new File(picturesDir, name);
	}

	private void saveChanges() {
		nickname = mNickName.getEditableText().toString();
		// An empty nickname stops the save with a toast before the summary is read.
		if (nickname.length() == 0) {
			this.showToastRes(R.string.nick_name_null);
		} else {
			summary = mIntroduce.getEditableText().toString();
			boolean changeInfo = isInfoChanged();
			boolean hasNewAvatar = (mBmp != null);

			// When both have changed, the account update and the avatar upload are sent one after
			// the other, each with its own progress call.
			if (changeInfo || hasNewAvatar) {
				if (changeInfo) {
					saveAccountInfo();
				}
				if (hasNewAvatar) {
					uploadHeadPhoto();
				}
			} else {
				this.showToast(this.getString(R.string.repeat_commit));
			}
		}
	}

	private void loadAvatar() {
		String headShow = accountManager.getHeadShow();
		// With no stored avatar URL the image view keeps its layout default.
		if (headShow == null || headShow.length() == 0) {
			return;
		}
		this.loadThumb(headShow, mHeadShow);
	}

	/**
	 * 调用系统的裁剪
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		int dim = getResources().getDimensionPixelSize(
				R.dimen.crop_image_width);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Asks the crop screen for a square of dim by dim pixels returned as bitmap data; for
		// example, a 200 px dimension yields a 200 by 200 bitmap.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", dim);
		intent.putExtra("outputY", dim);
		intent.putExtra("return-data", true);
		try {
			// If no activity handles the crop action, the exception is caught and a failure toast
			// is shown instead.
			startActivityForResult(intent, 3);
		} catch (Exception e) {
			this.showToast("裁切图片失败");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fragment_updateuser, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;

		switch (item.getItemId()) {
		// Only the save item is handled here; any other item goes to super.
		case R.id.action_save:
			saveChanges();
			ret = true;
			break;
		}

		if (!ret) {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
}
