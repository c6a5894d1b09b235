/*
 * Base activity that runs a fixed creation sequence for subclasses: window hook, optional download
 * manager, exit-broadcast registration, optional swipe-back, action bar, layout inflation, then
 * initViews, initData and onAfterCreate. Subclasses fill these hooks rather than override
 * onCreate. Through hasSearch and hasDownload they opt into search and download action items. With
 * downloads on, the activity listens on the default EventBus between onStart and onStop and
 * switches the download icon to a dotted drawable whenever the manager has tasks. Starts through
 * startActivity or startActivityForResult, and finish, play fade transitions.
 */
package com.garveno.sjxyx.app.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStateEvent;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.util.Logger;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.AppApplication;
import com.garveno.sjxyx.app.DownloadManagerActivity;
import com.garveno.sjxyx.app.receiver.AppExitReceiver;
import com.garveno.sjxyx.app.search.SearchGamesActivity;

import de.greenrobot.event.EventBus;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

@SuppressWarnings("unchecked")
public abstract class BaseActivity extends AppCompatActivity {

	protected AppApplication app;
	public AppCompatActivity context;
	protected View contentView;
	/**
	 * Registered in onCreate and unregistered in onDestroy; when the exit broadcast arrives it
	 * calls closeActivity.
	 */
	private AppExitReceiver exitReceiver = new ActivityExitReceiver(this);
	protected me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper swipeBackHelper;
	protected GameDownloadManager downloadHelper;
	private MenuItem downloadMenuItem;
	/**
	 * Icon currently on the download item; updateDownloadIcon compares against it so an unchanged
	 * state is not redrawn.
	 */
	private int downloadIconRes = R.drawable.ic_get_app_white;
	/**
	 * Created by the first showProgress and reused afterwards, with only its message replaced.
	 */
	private ProgressDialog progressDialog;

	private void unregisterExitReceiver() {
		unregisterReceiver(exitReceiver);
	}

	/**
	 * True while the download manager reports any task; getDownloadHelper creates the manager on
	 * demand, so this works even before onCreate fetched it.
	 */
	private boolean isDownloading() {
		return getDownloadHelper().hasTasks();
	}

	private void updateDownloadIcon(int newIcon) {
		// No-op until onCreateOptionsMenu has found the download item, and whenever newIcon equals
		// the icon already shown.
		if (downloadMenuItem != null && downloadIconRes != newIcon) {
			this.downloadIconRes = newIcon;
			showDownloadIcon();
		}
	}

	/**
	 * The download item shows its title (layout action_download), with the icon beside it.
	 */
	private void showDownloadIcon() {
		// The drawable goes on both the item and its action view to keep them in step; the cast
		// requires the action view to be a TextView.
		downloadMenuItem.setIcon(downloadIconRes);
		((TextView) downloadMenuItem.getActionView()).setCompoundDrawablesWithIntrinsicBounds(downloadIconRes, 0, 0, 0);
	}

	/**
	 * A tap on the download item's title (android:onClick in layout action_download).
	 */
	public void openDownloads(View view) {
		openActivity(DownloadManagerActivity.class);
	}

	/**
	 * Called from onStart to catch up on task changes made while the activity was stopped and not
	 * receiving events.
	 */
	private void refreshDownloadIcon() {
		updateDownloadIcon(isDownloading() ? R.drawable.ic_get_app_white_dot
				: R.drawable.ic_get_app_white);
	}

	private void registerExitReceiver() {
		IntentFilter intentFilter = new IntentFilter("com.garveno.pkpk.APP_EXIT");
		registerReceiver(exitReceiver, intentFilter);
	}

	/**
	 * Return 0 or less to skip inflation and set the content some other way.
	 */
	protected abstract int getLayoutRes();

	/**
	 * Runs before super.onCreate, so window settings made here apply before any content is set.
	 */
	protected void onConfigureWindow(Window window) {

	}

	protected void onAfterCreate(Bundle savedInstanceState) {
	}

	public void openActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}

	public void loadThumb(String thumb, ImageView logoView) {
		if ($.isEmpty(thumb))
			logoView.setImageResource(R.drawable.app_default_icon);
		else {
			Logger.verbose("thumb: " + thumb);
			ImageLoaderHelper.displayImage(thumb, logoView);
		}
	}

	public void showToast(String msg) {
		$.toastS(this, msg);
	}

	/**
	 * Read in onCreate: when true, the swipe-back helper is created and the action bar shows an Up
	 * arrow, which onOptionsItemSelected routes to goBack.
	 */
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	public void setSwipeBackEnabled(boolean enabled) {
		// The helper exists only if swipe-back was enabled at creation; otherwise the call is
		// ignored.
		if (swipeBackHelper != null) {
			getSwipeBackLayout().setEnableGesture(enabled);
		}
	}

	protected void showProgress(String msg) {
		// Skipped while finishing so no dialog is shown on a closing window; relies on context,
		// which is set in onCreate.
		if (!isFinishing()) {
			if (progressDialog == null)
				progressDialog = $.showProgress(context, null, msg);
			else {
				progressDialog.setMessage(msg);
				progressDialog.show();
			}
		}
	}

	protected boolean hasSearch() {
		return false;
	}

	protected boolean hasDownload() {
		return false;
	}

	@SuppressWarnings("rawtypes")
	protected GameDownloadManager getDownloadHelper() {
		// Fetched once and cached; onCreate calls this early when hasDownload is true.
		if (downloadHelper == null)
			downloadHelper = GameDownloadManager.getInstance(this);
		return downloadHelper;
	}

	protected void openSearch() {
		openActivity(SearchGamesActivity.class);
	}

	protected <T> T findView(int viewId) {
		// Unchecked cast: a wrong type argument fails with ClassCastException at the caller's
		// assignment, not here.
		return (T) findViewById(viewId);
	}
	
	public void showToastRes(int res) {
		$.toastS(this, res);
	}
	
	
	/**
	 * Called by the exit receiver; subclasses can override it to do more than finish.
	 */
	protected void closeActivity() {
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Must follow super.finish so this animation replaces the default exit transition.
		overridePendingTransition(R.anim.hold, R.anim.abc_fade_out);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
	}

	protected void goBack() {
		finish();
	}

	protected void setupActionBar() {
		// Requires a theme that provides a support action bar, as the result is used without a
		// null check.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0.0F);
		actionBar.setDisplayShowTitleEnabled(true);
		if (isSwipeBackEnabled())
			actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onConfigureWindow(getWindow());
		super.onCreate(savedInstanceState);
		if (hasDownload()) {
			getDownloadHelper();
		}
		// Registered whatever the subclass options are; onDestroy undoes it.
		registerExitReceiver();
		this.app = AppApplication.getInstance();
		// Set after super.onCreate; showProgress depends on it.
		this.context = this;

		if (isSwipeBackEnabled()) {
			swipeBackHelper = new me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper(this);
			swipeBackHelper.onActivityCreate();
		}

		setupActionBar();

		int layoutId = getLayoutRes();
		if (layoutId > 0) {
			// Inflated without a parent, so the root's own layout params are dropped and
			// setContentView supplies defaults.
			contentView = getLayoutInflater().inflate(layoutId, null);
			setContentView(contentView);
		}

		// Views exist before initData runs, and onAfterCreate sees both.
		initViews();
		initData();
		onAfterCreate(savedInstanceState);
	}

	protected abstract void initViews();

	protected abstract void initData();

	public boolean checkNetwork() {
		if (!$.isNetworkAvailable(this)) {
			showToastRes(R.string.network_unavailable);
			return false;
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean search = hasSearch();
		boolean download = hasDownload();
		int menuRes = 0;

		// For example, hasSearch true and hasDownload false inflates R.menu.search and returns
		// true; with both false the superclass menu handling is used.
		if (search && download) {
			menuRes = R.menu.search_download;
		} else if (download) {
			menuRes = R.menu.download;
		} else if (search) {
			menuRes = R.menu.search;
		}

		if (menuRes != 0) {
			getMenuInflater().inflate(menuRes, menu);
			if (download) {
				// Set directly because updateDownloadIcon does nothing until downloadMenuItem is
				// assigned.
				downloadIconRes = isDownloading() ? R.drawable.ic_get_app_white_dot
						: R.drawable.ic_get_app_white;
				downloadMenuItem = menu.findItem(R.id.action_download);
				showDownloadIcon();
			}
			return true;
		} else
			return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterExitReceiver();
	}

	/**
	 * Per-download progress is ignored here; subclasses can override it.
	 */
	public void onEventMainThread(DownloadInfo downloadEvent) {
	}

	/**
	 * Delivered on the main thread only while registered, between onStart and onStop.
	 */
	public void onEventMainThread(DownloadStateEvent downloadStateEvent) {
		if (isDownloading()) {
			updateDownloadIcon(R.drawable.ic_get_app_white_dot);
		} else {
			updateDownloadIcon(R.drawable.ic_get_app_white);
		}
	}

	public SwipeBackLayout getSwipeBackLayout() {
		// Null when swipe-back is off.
		return swipeBackHelper == null ? null : swipeBackHelper
				.getSwipeBackLayout();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Download and Up consume the event; search opens the search screen and still returns the
		// superclass result.
		switch (item.getItemId()) {
		case R.id.action_download:
			openActivity(DownloadManagerActivity.class);
			break;
		case android.R.id.home:
			goBack();
			break;
		case R.id.action_search:
			openSearch();
			// search also falls through to the default handling
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public void dismissProgress() {
		if (!isFinishing() && progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Exceptions from the statistics call are ignored so they do not interrupt pausing.
		try{
		com.tencent.stat.StatService.onPause(this);
		}catch(Exception ex){}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try{
		com.tencent.stat.StatService.onResume(this);
		}catch(Exception ex){}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (hasDownload()) {
			// hasDownload must give the same answer here and in onStop, or registration and
			// unregistration fall out of step.
			EventBus.getDefault().register(this);
			refreshDownloadIcon();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (hasDownload()) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The helper exists only when swipe-back was enabled in onCreate.
		if (swipeBackHelper != null)
			swipeBackHelper.onPostCreate();
	}
}
