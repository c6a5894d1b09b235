/*
 * Presents a game's download links as a dialog of buttons. The static show method packs the game
 * and a mode flag into the fragment arguments. onCreate reads them back and picks either the
 * data-package link list or the APK link list. onCreateDialog then builds one button per link.
 * Every button shares one UrlClickListener, which reads the button's tag and either calls back
 * through the listener field or opens a web download page through startDownloadPage.
 */
package com.garveno.sjxyx.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.GameDetail;
import com.garveno.pkpk.model.GameUrl;
import com.garveno.sjxyx.R;

import java.util.List;

/**
 * 下载对话框。
 */
public class DownloadDialogFragment extends android.support.v4.app.DialogFragment {

	/**
	 * 功能：下载按钮的点击监听器。
	 */
	private View.OnClickListener urlClickListener = new UrlClickListener(
			this);

	public static void show(android.support.v4.app.FragmentActivity activity,
			Game game, boolean isData, DownloadDialogListener listener) {
		DownloadDialogFragment dialog = new DownloadDialogFragment();
		Bundle args = new Bundle();
		// These keys must match the ones read back in onCreate(Bundle).
		args.putSerializable("game_detail", game);
		args.putSerializable("is_data", isData);
		dialog.setArguments(args);
		// The listener is stored only on this instance, not in the arguments Bundle, so a fragment
		// rebuilt from its arguments alone has it unset.
		dialog.listener = listener;
		dialog.show(activity.getSupportFragmentManager(),
				"DownloadDialog");
	}

	private Game game;

	/**
	 * These are the links shown as buttons: the data links in data mode, otherwise the APK links.
	 * The list is set in onCreate before the dialog is built.
	 */
	private List<GameUrl> downloadUrls;

	private boolean isDataMode;

	/** 监听器。 */
	DownloadDialogListener listener;

	/** 关闭按钮的点击监听器 */
	private View.OnClickListener closeListener = new CloseClickListener(
			this);

	/**
	 * 功能：启动下载页面。
	 * 
	 * @param title 标题。
	 * @param url 链接。
	 */
	void startDownloadPage(String title, String url) {
		// 设置下载属性
		DownloadTask downloadTask = GameDownloadManager.createTask(game, null, null);
		// In data mode the task also records the first APK link as its original URL, so the game
		// needs at least one APK link or get(0) throws.
		if (isDataMode) {
			downloadTask.setOriginalUrl(game.getApkUrls().get(0).url);
		}
		
		// 打开下载页面
		Intent intent = new Intent(getActivity(), DownloadWebSiteActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("download_object", downloadTask);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		game = (Game) args.getSerializable("game_detail");
		// The flag was stored as a Boolean through putSerializable and getBoolean reads it back. A
		// missing key gives false, which means APK mode.
		isDataMode = args.getBoolean("is_data");
		// onCreate runs before onCreateDialog, so this list is set by the time the buttons are
		// built from it.
		downloadUrls = isDataMode ? game.getDataUrls() : game.getApkUrls();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		
		View view = inflater.inflate(R.layout.dialog_download, null);
		
		// 监听关闭事件
		view.findViewById(R.id.iv_close).setOnClickListener(
				closeListener);
		
		TextView introTextView = (TextView) view.findViewById(R.id.tv_introduction);
		TextView warnTextView = (TextView) view.findViewById(R.id.tv_warn);

		if (isDataMode) {
			// Data mode requires three times the package size in free space; for example, a 200 MB
			// package needs 600 MB. Casting before the multiplication keeps the product in long
			// range. A shortfall only shows the warning, and the links stay usable.
			long maxSize = (long) game.packageSize * 3L;
			boolean hasSpace = GameDownloadManager.getInstance(getActivity()).hasEnoughSpace(maxSize);
			if (!hasSpace) {
				warnTextView.setVisibility(View.VISIBLE);
			}
		}
		
		// The introduction line shows only for a GameDetail in data mode, built from the game name
		// and its data size. Every other case hides it.
		if (game instanceof GameDetail) {
			GameDetail detail = (GameDetail) game;
			if (isDataMode) {
				introTextView.setVisibility(View.VISIBLE);
				
				String intro = this.game.gameName + "含"
						+ detail.dataSize + "数据包，选择以下一种方式一键安装";
				introTextView.setText(intro);
			} else {
				introTextView.setVisibility(View.GONE);
			}
		} else {
			introTextView.setVisibility(View.GONE);
		}

		// 创建下载链接
		LinearLayout urlLayout = (LinearLayout) view.findViewById(R.id.layout_urls);
		// The layout's first child serves as a template. Its layout params are saved before all
		// children are removed, so the layout must contain a Button as its first child.
		ViewGroup.LayoutParams urlParams = ((Button) urlLayout.getChildAt(0)).getLayoutParams();
		urlLayout.removeAllViews();
		
		final int urlCount = downloadUrls.size();
		// One button is made per link, in list order. An empty list leaves the area with no
		// buttons.
		for (int i = 0; i < urlCount; i++) {
			GameUrl url = downloadUrls.get(i);
			Button urlView = (Button) inflater.inflate(
					R.layout.green_button, null);
			urlView.setText(url.title);
			// The tag carries the GameUrl that UrlClickListener reads on click.
			urlView.setTag(url);
			// All buttons share one listener instance, and the tag set above is how it tells them
			// apart.
			urlView.setOnClickListener(urlClickListener);
			urlLayout.addView(urlView, urlParams);
		}
		
		builder.setView(view);
		return builder.create();
	}
}
