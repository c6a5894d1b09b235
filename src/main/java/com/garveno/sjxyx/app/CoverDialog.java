/*
 * Shows a full-width cover image in a dialog over an activity. The constructor inflates the layout
 * and shows the dialog at once, so creating the object puts it on screen. showCover then fills the
 * image and arms both a tap handler and a three-second timer, and both close the dialog through
 * dismissDialog. The activity and dialog fields are package-visible so that the timer can check
 * them before dismissing.
 */
package com.garveno.sjxyx.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.widget.Gallery;
import com.garveno.sjxyx.R;

public class CoverDialog {
	Activity activity;
	
	Dialog dialog;	

	/** 覆盖层 */
	private View coverView;

	/** 覆盖层图片 */
	private ImageView coverImage;

	/** 清单 */
	private Gallery gallery;
	
	public CoverDialog(Activity activity) {
		this.activity = activity;
		initViews();
		showDialog();
	}
	

	private void initViews() {
		coverView = LayoutInflater.from(activity).inflate(R.layout.cover_main, null);
		coverImage = (ImageView) coverView.findViewById(R.id.ivCover);
		gallery = (Gallery) coverView.findViewById(R.id.cover);
	}

	private void showDialog() {
		// 获取可以展示的区域高度：高度 = 全屏高度 - 状态栏高度
		View decorView = activity.getWindow().getDecorView();
		Rect rect = new Rect();
		decorView.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;// 状态栏高度
		Point screenPoint = $.getScreenWH(activity);
		int screenWidth = screenPoint.x;// 屏幕宽度
		int screenHeight = screenPoint.y;// 屏幕高度

		int width = screenWidth;
		// The dialog height is the screen height minus the top inset of the visible frame. For
		// example, a 1920 px screen with a 75 px status bar gives 1845.
		int height = screenHeight - statusBarHeight;

		dialog = new Dialog(activity, R.style.update_dialog);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		dialog.addContentView(coverView, params);

		dialog.show();
	}
	
	/**
	 * Any exception from dismiss is caught and only logged, so a tap or timer that arrives after
	 * the dialog or window is gone does not crash. Both callers rely on this.
	 */
	final void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			Logger.debug(e.getMessage());
		}
	}
	
	public void showCover() {
		// 启动覆盖页面，3秒后消失。
		coverImage.setVisibility(View.VISIBLE);
		coverImage.setImageResource(R.drawable.cover);
		coverImage.setOnClickListener(new CoverClickListener(this));
		// The runnable fires after 3000 ms and dismisses only if the dialog is still showing, so
		// an earlier tap turns it into a no-op.
		coverImage.postDelayed(new CoverDismissRunnable(this), 3000);
	}
}
