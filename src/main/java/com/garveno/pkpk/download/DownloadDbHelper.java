/*
 * Opens the pkpk.db database at schema version 4 and builds the download_list table that
 * DownloadDao reads and writes. Creation drops any existing table first, and onUpgrade simply
 * reruns creation, so moving to a new version discards every stored download row.
 */
package com.garveno.pkpk.download;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.providers.downloads.util.DownloadLog;

final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        super(context, "pkpk.db", null, 4);
    }


    private void createTable(SQLiteDatabase db) {

        try {

            // Dropping first lets the same method serve both first creation and upgrade.
            db.execSQL("DROP TABLE IF EXISTS download_list");

            db.execSQL("CREATE TABLE download_list(_id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT, "
                    + "gameId INTEGER, "
                    + "gameName TEXT, "
                    + "icon TEXT, "
                    + "packageName TEXT, "
                    + "versionCode INTEGER, "
                    + "versionName TEXT, "
                    + "uri TEXT, "
                    + "apkUri TEXT, "
                    + "dataUri TEXT, "
                    + "apkDownloadId INTEGER, "
                    + "dataDownloadId INTEGER, "
                    + "downloadId INTEGER); ");
        } catch (SQLException ex) {
            // Rethrown after logging so opening the database fails instead of going on without the
            // table.
            DownloadLog.e("couldn't create table in pkpk database");
            throw ex;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
    
}
