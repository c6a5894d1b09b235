/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it appends a
 * record with time, app version and stack trace to a log file in the app's external files
 * directory, then hands the exception on to the handler that was installed before it. getInstance
 * must be called first to set the context, then init to install. The record is written
 * synchronously on the crashing thread before the previous handler runs.
 */
package com.garveno.pkpk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CrashHandler() {
    }

    /**
     * The context is stored only on the first call; later calls return the same instance and
     * ignore their argument.
     */
    public synchronized static CrashHandler getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            instance = new CrashHandler();
            instance.context = context;
            return instance;
        }
    }

    private String stackTraceToString(Throwable exception) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        exception.printStackTrace(pw);
        pw.close();
        return writer.toString();
    }

    /**
     * Appends by seeking to the file's current length. Returns false without writing when
     * $.avaiableSDCard() is false, when no log file is obtained, or when the write throws.
     */
    private boolean writeToFile(String message) {
        if ($.avaiableSDCard()) {
            File file = getLogFile();
            if (file != null) {
                try {
                    RandomAccessFile raf = new RandomAccessFile(file, "rw");
                    raf.seek(file.length());
                    raf.write(message.getBytes());
                    raf.close();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The file is created if absent; a creation failure is only printed, and the File is still
     * returned.
     */
    private File getLogFile() {
        if ($.avaiableSDCard()) {
            File dir = context.getExternalFilesDir(null);
            File file = new File(dir, "crash_log.txt");
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Start a new log once the current one reaches 1 GB
            if (file.exists() && file.length() >= 1024 * 1024 * 1024) {
                // After the delete, the recursive call recreates the file with length zero, so it
                // returns a fresh empty log.
                file.delete();
                return getLogFile();
            }
            return file;
        }
        return null;
    }

    private String getVersionName() {
        String versionName = "Unknown";
        try {
            PackageManager packageManager = context.getPackageManager();
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Keeps the previous default handler so uncaughtException can pass the crash on after logging.
     */
    public void init() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String version = "App Version: " + getVersionName();
        String info = stackTraceToString(ex);
        String datetime = "Crash Time: " + dateFormat.format(new Date());
        writeToFile("\n\n"
                + "=============================================================================================================\n"
                + datetime + "\n"
                + version + "\n"
                + "ERRORS: \n"
                + "-------------------------------------------------------------------------------------------------------------\n"
                + info);
        defaultHandler.uncaughtException(thread, ex);
    }

}
