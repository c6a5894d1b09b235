package com.garveno.sjxyx.app;

/**
 * 下载对话框的监听器。
 */
public interface DownloadDialogListener {
	
	/**
	 * 选择了APK文件的链接。
	 * 
	 * @param url URL地址。
	 */
	void onApkSelected(String url);

	/**
	 * 选择了ZIP格式文件的链接。
	 * 
	 * @param url URL地址。
	 */
	void onZipSelected(String url);
}
