/*
 * Extracts an archive into the external storage root on an AsyncTask and reports back through
 * hooks that subclasses override. Before extracting, each entry name is resolved against that
 * root, and the whole archive is rejected if any entry lands outside it. zip4j then extracts in
 * its own thread while the task polls its progress monitor and publishes each new percentage to
 * onProgress. The final result then picks onFinished or onFailed.
 */
package com.garveno.pkpk.download;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * convenient class to unzip package file.
 */
public class Unzipper {
	/**
	 * Shared by every instance; extraction always targets this directory, not a folder beside the
	 * archive.
	 */
	static File storageDir = Environment.getExternalStorageDirectory();
	File file;

	public Unzipper(File file) {
		this.file = file;
	}

	/**
	 * Subclass hooks. All run on the main thread, called from ExtractTask's onPostExecute and
	 * onProgressUpdate.
	 */
	public void onFinished() {
	}

	public void onFailed() {
	}

	public void onProgress(int progress) {
	}

	@SuppressWarnings("unchecked")
	public void start() {
		new ExtractTask(this).execute();
	}

	/**
	 * convenient class to unzip package file.
	 */
	static class ExtractTask extends AsyncTask<Void, Integer, String> {
		final Unzipper owner;

		ExtractTask(Unzipper owner) {
			this.owner = owner;
		}

		/**
		 * Canonical paths fold away '..' segments and links, so an entry that resolves above dest
		 * fails the prefix test; base ends with a separator so a sibling directory whose name
		 * merely starts with the same text does not pass as inside.
		 */
		private static void checkEntries(File archive, File destDir) throws IOException {
			String dest = destDir.getCanonicalPath();
			String base = dest.endsWith(File.separator) ? dest : dest + File.separator;
			// The Charset constructor exists only from API 24, so older devices decode entry names
			// with the default charset instead of GBK.
			ZipFile zip = Build.VERSION.SDK_INT >= 24
					? new ZipFile(archive, Charset.forName("gbk")) : new ZipFile(archive);
			try {
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					String name = entries.nextElement().getName();
					String path = new File(destDir, name).getCanonicalPath();
					if (!path.equals(dest) && !path.startsWith(base)) {
						throw new IOException("Entry outside target directory: " + name);
					}
				}
			} finally {
				zip.close();
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				int lastProgress = 0;
				checkEntries(owner.file, Unzipper.storageDir);
				net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(owner.file);
				zipFile.setFileNameCharset("gbk");
				// With run-in-thread set, extractAll returns at once and the polling loop below is
				// what waits for completion.
				zipFile.setRunInThread(true);
				zipFile.extractAll(Unzipper.storageDir.getAbsolutePath());
				ProgressMonitor progressMonitor = zipFile.getProgressMonitor();

				// poll the extraction state while it is busy
				while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
					// Example: readings 0, 0, 35 publish only 35; each unchanged reading below 90
					// sleeps 100 ms, while an unchanged reading at 90 or more polls again at once.
					int progress = progressMonitor.getPercentDone();
					if (progress == lastProgress) {
						try {
							synchronized (this) {
								if (progress<90) {
									wait(100);
								}
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
					publishProgress(progress);
					// Stops at 100 even if the monitor still reports busy.
					if (progress >= 100) {
						break;
					}
					lastProgress = progress;
				}
				// Reached whether polling ended at 100 or because the monitor left the busy state;
				// an exception thrown before this leaves result null.
				result = "";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A failed extraction calls onFailed instead of onFinished.
			if (result != null)
				owner.onFinished();
			else
				owner.onFailed();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Only the first value is forwarded, since each publishProgress call passes one.
			owner.onProgress(values[0]);
		}
	}
}
