package com.garveno.pkpk.download;

import android.os.Environment;

import java.io.File;

/**
 * convenient class to unzip package file.
 */
public class Unzipper {
	/**
	 * Every archive extracts into the external storage root. The path is read once, when the class
	 * loads.
	 */
	static File storageDir = Environment.getExternalStorageDirectory();
	File file;

	public Unzipper(File file) {
		this.file = file;
	}

	/**
	 * Subclass hooks. Both run on the main thread, called from UnzipTask's onPostExecute and
	 * onProgressUpdate.
	 */
	public void onFinished() {
	}

	public void onProgress(int progress) {
	}

	@SuppressWarnings("unchecked")
	public void start() {
		new UnzipTask(this).execute();
	}
}
