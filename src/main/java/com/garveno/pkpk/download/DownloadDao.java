/*
 * Stores and reads download tasks in the download_list SQLite table through one shared instance.
 * toContentValues writes thirteen columns and readDownloads reads the same thirteen back plus _id,
 * which SQLite assigns on insert. update and delete apply a raw where clause with bound args to
 * the same table. Every call opens the writable database through the helper.
 */
package com.garveno.pkpk.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

	/**
	 * Built once by getInstance and held here for as long as the class stays loaded.
	 */
	private static DownloadDao instance;
	private Context context;

	private DownloadDbHelper dbHelper;

	/**
	 * Private so callers go through getInstance; the helper is created here, but it opens the
	 * database file only on the first getWritableDatabase call.
	 */
	private DownloadDao(Context ctx) {
		this.context = ctx;
		dbHelper = new DownloadDbHelper(ctx);
	}

	/**
	 * Looks the index up by name on each read, so the order of columns in the table does not
	 * matter.
	 */
	private int getIntColumn(Cursor c, String key) {
		return c.getInt(c.getColumnIndex(key));
	}

	/**
	 * Synchronized so two threads can't both see null and build two instances; the context from
	 * the first call is kept and later ones are ignored.
	 */
	public static synchronized DownloadDao getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadDao(context);
		}
		return instance;
	}

	/**
	 * Walks the cursor from its current position to the end, one task per row, and closes it
	 * before returning, so callers must not reuse the cursor; a table with no rows yields an empty
	 * list.
	 */
	private List<DownloadTask> readDownloads(Cursor c) {
		List<DownloadTask> results = new ArrayList<DownloadTask>();
		while (c.moveToNext()) {
			DownloadTask download = new DownloadTask();

			download.dbId = getLongColumn(c, "_id");
			download.key = getStringColumn(c, "key");
			download.gid = getIntColumn(c, "gameId");
			download.gameName = getStringColumn(c, "gameName");
			download.icoUrl = getStringColumn(c, "icon");
			download.packageName = getStringColumn(c, "packageName");
			download.versionCode = getIntColumn(c, "versionCode");
			download.versions = getStringColumn(c, "versionName");

			download.url = getStringColumn(c, "uri");
			download.originalUrl = getStringColumn(c, "apkUri");
			download.dataUrl = getStringColumn(c, "dataUri");
			download.downloadId = getLongColumn(c, "downloadId");
			// apk下载任务id
			download.apkDownloadId = getLongColumn(c, "apkDownloadId");
			// data下载任务id
			download.dataDownloadId = getLongColumn(c, "dataDownloadId");

			results.add(download);
		}
		c.close();
		return results;
	}

	private long getLongColumn(Cursor c, String key) {
		return c.getLong(c.getColumnIndex(key));
	}

	private ContentValues toContentValues(DownloadTask download) {
		ContentValues values = new ContentValues();
		values.put("key", download.key);
		values.put("gameId", download.gid);
		values.put("gameName", download.gameName);
		values.put("icon", download.icoUrl);
		values.put("packageName", download.packageName);
		values.put("versionCode", download.versionCode);
		values.put("versionName", download.versions);
		values.put("uri", download.url);
		values.put("apkUri", download.originalUrl);
		values.put("dataUri", download.dataUrl);
		values.put("downloadId", download.downloadId);
		values.put("apkDownloadId", download.apkDownloadId);
		values.put("dataDownloadId", download.dataDownloadId);
		return values;
	}

	private SQLiteDatabase getDatabase() {
		return dbHelper.getWritableDatabase();
	}

	private String getStringColumn(Cursor c, String key) {
		return c.getString(c.getColumnIndex(key));
	}

	/**
	 * Returns the number of rows changed; a null where clause applies the values to every row.
	 */
	public int update(ContentValues values, String where, String[] args) {
		return dbHelper.getWritableDatabase().update("download_list", values, where, args);
	}

	/**
	 * Returns the number of rows removed; a null where clause removes every row.
	 */
	public int delete(String where, String[] args) {
		return dbHelper.getWritableDatabase().delete("download_list", where, args);
	}

	/**
	 * Returns the new row id, which readDownloads later exposes as dbId, or -1 when SQLite rejects
	 * the row.
	 */
	public long insert(DownloadTask item) {
		SQLiteDatabase db = this.getDatabase();

		return db.insert("download_list", null, toContentValues(item));
	}

	/**
	 * Reads every row with no filter or sort order.
	 */
	public List<DownloadTask> queryAll() {
		Cursor c = getDatabase().query("download_list", null, null, null, null, null, null);

		// An empty table gives a fresh empty list rather than null; readDownloads closes the cursor.
		return c != null ? readDownloads(c) : new ArrayList<DownloadTask>();
	}


	/**
	 * The static instance field keeps this object reachable, so the helper is closed here only if
	 * that reference is dropped and the object is collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (dbHelper != null) {
			dbHelper.close();
		}
		super.finalize();
	}

}
