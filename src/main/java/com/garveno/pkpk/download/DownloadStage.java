package com.garveno.pkpk.download;

/**
 * States a download task can report, from transfer and unpacking through install, plus pause,
 * resume, retry and error.
 */
public enum DownloadStage {
	/**
	 * 下载中
	 */
	DOWNLOAD,
	/**
	 * 解压中
	 */
	UNZIP,
	/**
	 * 升级中
	 */
	UPGRADE,
	/**
	 * 安装中
	 */
	INSTALL,
	LAUNCH,
	PREPARE,
	RETRY,
	/**
	 * 暂停下载
	 */
	PAUSE,
	RESUME,
	/**
	 * 下载出错
	 */
	ERROR
}
