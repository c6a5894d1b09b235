/*
 * Base fragment that inflates a subclass layout, optionally wraps it in a shared loading layout
 * with a retry hook, and calls loadData once the host activity exists. The skipLoad flag lets a
 * tab be created without loading; loadSkipped or reload start it later. Data can be cached in an
 * app-wide FileCache keyed by getRequestUrl. Progress dialogs, toasts and activity starts go
 * through activity, which is only set in onActivityCreated.
 */
package com.garveno.sjxyx.app.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garveno.pkpk.cache.FileCache;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.widget.CenterLoadingLayout;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.AppApplication;

import java.lang.reflect.Type;

public abstract class BaseFragment extends Fragment {
	protected View contentView;
	public LayoutInflater inflater;
	public FragmentActivity activity;
	/**
	 * Checked in onActivityCreated; addTab sets it to defer loading until the tab is shown.
	 */
	public boolean skipLoad = false;
	protected AppApplication app;
	private ProgressDialog progressDialog;
	public String tabTitle;
	public CenterLoadingLayout loadingLayout;
	public static FileCache fileCache;
	static {
		// One cache shared by every fragment, fetched when the class is first loaded, so the
		// application instance must exist by then.
		fileCache = AppApplication.getInstance().getFileCache();
	}

	public static void showThumb(String thumb, ImageView logoView) {
		if ($.isEmpty(thumb))
			logoView.setImageResource(R.drawable.app_default_icon);
		else {
			Logger.verbose("thumb: " + thumb);
			ImageLoaderHelper.displayImage(thumb, logoView);
		}
	}

	public static void showThumbNoPlaceholder(String thumb, ImageView logoView) {
		// Leaves the view's current image when thumb is empty, unlike showThumb.
		if (!$.isEmpty(thumb)) {
			Logger.verbose("thumb: " + thumb);
			ImageLoaderHelper.displayWithDefault(thumb, logoView);
		}
	}

	public boolean isContentEmpty() {
		// Needs usesLoadingLayout to return true; otherwise loadingLayout is null here.
		loadingLayout.hide();
		return false;
	}

	/**
	 * Clearing skipLoad lets later onActivityCreated(Bundle) calls load as well.
	 */
	public void reload() {
		// loadData runs before the flag is cleared, so a loadData that reads skipLoad still sees
		// the old value.
		loadData();
		skipLoad = false;
	}

	/**
	 * Loads a tab added with skipLoad, once, when its pager shows it (MainTabAdapter). Unlike
	 * reload, which tabs may override to refresh, this always runs loadData.
	 */
	public final void loadSkipped() {
		skipLoad = false;
		loadData();
	}

	/**
	 * When true, onCreateView nests the layout in fragment_base under a CenterLoadingLayout, which
	 * isContentEmpty and retry depend on.
	 */
	protected boolean usesLoadingLayout() {
		return false;
	}
	
	public void dismissProgress() {
		if (activity!=null&&!activity.isFinishing()&&progressDialog != null)
			progressDialog.dismiss();
	}
	
	protected boolean checkNetwork() {
		if (!$.isNetworkAvailable(activity)) {
			showToastRes(R.string.network_unavailable);
			return false;
		}
		return true;
	}

	/**
	 * Called by the loading layout's retry through RetryListener, and by BaseRefreshFragment on
	 * pull-to-refresh.
	 */
	protected void onRetry() {
	}

	public <T> T getData(Type type) {
		// The cache key is getRequestUrl, which is null unless a subclass overrides it.
		return fileCache.getObjectByType(getRequestUrl(), type);
	}

	public void saveData(String json) {
		fileCache.saveString(getRequestUrl(), json);
	}

	public String getRequestUrl() {
		return null;
	}

	protected abstract void loadData();

	protected abstract void initView(View contentView);

	protected abstract int getLayoutRes();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View rootView = null;
		app = AppApplication.getInstance();
		int resId = getLayoutRes();
		// A layout id of 0 or less leaves contentView null, so findView cannot be used.
		if (resId > 0)
			contentView = this.inflater.inflate(resId, null);
		if (usesLoadingLayout()) {
			// Inflated against container for its layout params but not attached; the returned view
			// is attached by the fragment manager.
			rootView = this.inflater.inflate(R.layout.fragment_base, container,
					false);
			loadingLayout = (CenterLoadingLayout) rootView
					.findViewById(R.id.layout_loading);
			loadingLayout.setOnRetryListener(new RetryListener(this));
			ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			((RelativeLayout) rootView).addView(contentView, 0, matchParent);
			// initView gets the wrapper root here but the plain content below; findView always
			// searches contentView.
			initView(rootView);
		} else {
			rootView = contentView;
			initView(contentView);
		}
		return rootView;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// getActivity must be non-null, so call only while attached.
		getActivity().overridePendingTransition(R.anim.abc_fade_in,
				R.anim.hold);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(R.anim.abc_fade_in,
				R.anim.hold);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void openActivity(Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		startActivity(intent);
	}

	public void openActivity(Class<?> cls, Bundle args) {
		Intent intent = new Intent(activity, cls);
		// Copies the entries of args into the intent's extras.
		intent.putExtras(args);
		startActivity(intent);
	}

	public void showToast(String msg) {
		$.toastS(activity, msg);
	}

	public void showProgress(String msg) {
		if (activity != null && !activity.isFinishing()) {
			if (progressDialog == null)
				progressDialog = $.showProgress(activity, null, msg);
			else {
				progressDialog.setMessage(msg);
				progressDialog.show();
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected <T> T findView(int viewId) {
		return (T) contentView.findViewById(viewId);
	}

	public void showToastRes(int res) {
		$.toastS(activity, res);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here, before loadData, so loads and the UI helpers can use it; it is null before
		// this point.
		activity = getActivity();
		if (!skipLoad)
			loadData();
	}
}
