/*
 * Static helpers used across the app: shared-preference reads and writes against one private file,
 * toasts, screen-unit conversion, package and network queries, file-suffix tests, hashing,
 * character-width conversion, and intents that open the app's screens or the system installer.
 * Every preference getter and setter goes through PREFS_NAME, so a value written by one caller,
 * such as the account fields AccountManager stores, is read back by any other, and clearPref
 * erases them all. Several helpers build on others: isLogin uses AccountManager, toastS and
 * showLogin; md5 feeds bytes2Hex; isApk, isZip and isZipOrApk rely on getSubfix.
 */
package com.garveno.pkpk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.DownloadManagerActivity;
import com.garveno.sjxyx.app.GameDetailActivity;
import com.garveno.sjxyx.app.GiftListActivity;
import com.garveno.sjxyx.app.SettingActivity;
import com.garveno.sjxyx.app.setting.LoginActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class $ {
    /**
     * The private constructor keeps the class from being instantiated, so every member is used
     * statically.
     */
    private $() {
    }

    /**
     * Names the single private preferences file behind every get*ByKey, save*ByKey and clearPref
     * call, so all of them share one key space.
     */
    private static final String PREFS_NAME = "prefs";

    /**
     * Copies in 1024-byte chunks until read returns -1. Returns false when an exception ended the
     * copy early. Neither stream is closed; the caller owns both.
     */
    public static boolean CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                // Writes only count bytes, because the last read may fill just part of the buffer.
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static boolean avaiableSDCard() {
        boolean flag = false;
        // Returns true only for the fully mounted state; a read-only mount reports a different
        // state and yields false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            flag = true;
        }
        return flag;
    }

    private static String bytes2Hex(byte[] bts) {
        StringBuffer des = new StringBuffer();

        String tmp = null;

        for (int i = 0; i < bts.length; i++) {
            // Bytes 0 to 15 would print as a single hex digit, so a zero is added first. Negative
            // bytes become two digits after masking with 0xFF. For example, 0x0A gives "0a" and -1
            // gives "ff".
            if (bts[i] >= 0 && bts[i] < 16) {
                des.append("0");
            }
            tmp = Integer.toHexString(bts[i] & 0xFF);
            des.append(tmp);
        }

        return des.toString();
    }

    public static boolean checkCameraHardware(Context mContext) {
        boolean flag = false;
        if (mContext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Performs the same mounted-state test as avaiableSDCard.
     */
    public static boolean checkSDCardIsAvailable() {
        boolean result = false;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            result = true;
        }
        return result;
    }

    /**
     * Wipes every key in the shared file, including the account fields and flags AccountManager
     * keeps there. commit writes synchronously before returning.
     */
    public static void clearPref(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            editor.clear().commit();
        }
    }

    public static void copyText(Activity activity, String text) {
        // Null or empty text copies nothing and shows no toast.
        if (!isEmpty(text)) {
            // Devices before HONEYCOMB only offer the older android.text.ClipboardManager, so the
            // branch picks the class by SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) activity
                        .getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, text);
                clipboard.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity
                        .getSystemService(Activity.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            }
            $.toastS(activity, R.string.copy_success_msg);
        }
    }

    public static int dip2px(Context mContext, float dipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values. For example, 3 dip
        // at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Returns the per-app memory class from ActivityManager in megabytes. The overload without
     * arguments returns the runtime's maximum heap in bytes.
     */
    public static int getAppMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getMemoryClass();
    }

    public static long getAppMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns 0 when the package lookup fails.
        return (packageInfo != null) ? packageInfo.versionCode : 0;
    }

    /**
     * Returns -1 when root does not exist and 0 when StatFs throws.
     */
    public static long getAvailableBytesInFileSystemAtGivenRoot(File root) {
        long availableBlocks;
        long blockSize;
        long availableBytes;

        try {
            if (!root.exists()) {
                return -1;
            }

            StatFs rootStat = new StatFs(root.getPath());
            // Four blocks are subtracted before multiplying. For example, 100 available blocks of
            // 4096 bytes give 96 × 4096 = 393216 bytes. With fewer than four blocks available, the
            // result is negative.
            availableBlocks = rootStat.getAvailableBlocks() - 4;
            blockSize = rootStat.getBlockSize();
            availableBytes = (availableBlocks * blockSize);
        } catch (Exception e) {
            availableBytes = 0;
        }
        return availableBytes;
    }

    /**
     * Absent keys and empty keys both read as false.
     */
    public static boolean getBooleanByKey(Context context, String key) {
        return getBooleanByKey(context, key, false);
    }

    public static boolean getBooleanByKey(Context context, String key,
                                          boolean defaultValue) {
        boolean result = defaultValue;
        // A null or empty key skips the preferences lookup and returns defaultValue unchanged.
        if (!isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                result = prefs.getBoolean(key, defaultValue);
            }
        }
        return result;
    }

    /**
     * Returns the active network's type name. When there is no ConnectivityManager or no active
     * network, it returns the fixed fallback label.
     */
    public static String getCurrentNetworkType(Context context) {
        String ret = "未知网络";
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null) {
                ret = info.getTypeName();
            }
        }
        return ret;
    }

    /**
     * Formats the current local time as year-month-day hours:minutes, without seconds; a new
     * formatter is built on each call.
     */
    public static String getCurrentTimeString() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sDateFormat.format(new Date());
    }

    /**
     * Used only by parseDateTime. Unlike getCurrentTimeString's format it includes seconds, and
     * this one instance serves every call.
     */
    private static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Returns -1 both for an empty key and for a key never saved. AccountManager treats an
     * AccountID of -1 as no account.
     */
    public static int getIntByKey(Context context, String key) {
        int result = -1;
        if (!isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                result = prefs.getInt(key, -1);
            }
        }
        return result;
    }

    /**
     * Follows the same -1 convention as getIntByKey.
     */
    public static long getLongByKey(Context context, String key) {
        long result = -1;
        if (!isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                result = prefs.getLong(key, -1);
            }
        }
        return result;
    }

    /**
     * Returns null in several cases: context or pkpkey is null, the package is not installed, it
     * has no meta-data bundle, or the key is absent. Bundle.getString also yields null when the
     * stored value is not a string.
     */
    public static String getMetaValue(Context context, String packageName,
                                      String pkpkey) {
        String ret = null;
        if (context != null && pkpkey != null) {
            try {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(packageName,
                                PackageManager.GET_META_DATA);
                if (null != ai) {
                    Bundle bundle = ai.metaData;
                    if (null != bundle) {
                        ret = bundle.getString(pkpkey);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return ret;
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static Point getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * A null or empty key returns null, but a key never saved returns an empty string, so callers
     * see two different values for nothing stored.
     */
    public static String getStringByKey(Context context, String key) {
        String result = null;
        if (!isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                result = prefs.getString(key, "");
            }
        }
        return result;
    }

    /**
     * Returns the lowercased text after the last dot: "Game.Setup.APK" gives "apk" and "file."
     * gives an empty string. A name without any dot gives null.
     */
    public static String getSubfix(String filename) {
        int position = filename.lastIndexOf(".");
        String subfix = null;
        if (-1 != position) {
            subfix = filename.substring(position + 1).toLowerCase();
        }
        return subfix;
    }

    public static void hideSoftInput(View view) {
        if (null != view) {
            Context context = view.getContext();
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard through the view's application window token, and only when the
            // input method manager reports itself active.
            boolean active = imm.isActive();
            if (active) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Does nothing when file is null or missing. The new-task flag lets a non-Activity context
     * start the installer screen.
     */
    public static void installAPK(final Context context, final File file) {
        if (null != file && file.exists()) {
            Uri uri = Uri.fromFile(file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }

    public static void installAPK(final Context context, final String filePath) {
        if (null != filePath) {
            Uri uri = Uri.parse(filePath);
            // A string with no scheme, such as "/sdcard/a.apk", is treated as a file path and
            // turned into a file URI. One with a scheme, such as a content URI, is passed through
            // as parsed.
            if (null==uri.getScheme()) {
                File file = new File(filePath);
                uri = Uri.fromFile(file);
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }

    /**
     * A name without a dot is never an APK here. The test is endsWith, so a suffix such as "xapk"
     * also passes; isZip and isZipOrApk follow the same pattern.
     */
    public static boolean isApk(String filename) {
        boolean ret = false;
        String subfix = getSubfix(filename);
        if (null != subfix) {
            ret = subfix.endsWith("apk");
        }
        return ret;
    }

    public static boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Each isEmpty overload treats null and zero length alike, and the preference helpers use it
     * to reject keys.
     */
    public static boolean isEmpty(final String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(final List<?> value) {
        return value == null || value.size() == 0;
    }

    public static boolean isEmpty(final Object[] value) {
        return value == null || value.length == 0;
    }

    /**
     * When the stored account ID is -1 or the logout flag is set, this shows the no-login toast,
     * opens the login screen and returns false. Otherwise it returns true without any UI.
     */
    public static boolean isLogin(Context context) {
        AccountManager am = AccountManager.getInstance(context);
        boolean result = true;
        if (-1 == am.getAccountID() || am.isLogout()) {
            $.toastS(context, R.string.no_login_hint);
            $.showLogin(context);
            result = false;
        }
        return result;
    }

    /**
     * Requires an active network that reports isConnected, so a network that exists but is still
     * connecting yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isConnected = false;
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    public static boolean isZip(String filename) {
        boolean ret = false;
        String subfix = getSubfix(filename);
        if (null != subfix) {
            ret = subfix.endsWith("zip");
        }
        return ret;
    }

    public static boolean isZipOrApk(String filename) {
        boolean ret = false;
        String subfix = getSubfix(filename);
        if (null != subfix) {
            ret = (subfix.endsWith("apk") || subfix.endsWith("zip"));
        }
        return ret;
    }

    /**
     * Shows a failure toast instead of starting anything when the package has no launch intent,
     * for example when it is not installed.
     */
    public static void launchApp(final Context context, final String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent lancher = pm.getLaunchIntentForPackage(packageName);
        if (null == lancher) {
            $.toastS(context, R.string.lauch_fail_msg);
        } else {
            context.startActivity(lancher);
        }
    }

    /**
     * Returns null for null or empty input. Otherwise it returns the lowercase 32-character hex
     * MD5 of the string's bytes in the platform default charset.
     */
    public static String md5(String origin) {
        String resultString = null;
        if (!isEmpty(origin)) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] bs = md.digest(origin.getBytes());
                resultString = bytes2Hex(bs);
            } catch (NoSuchAlgorithmException e) {

            }
        }
        return resultString;
    }

    /**
     * Works in whole seconds. For example, 125000 ms is 125 s, which is 2 min 5 s, so it gives
     * "02:05"; 45000 gives "00:45". Anything below 1000, including negatives, gives "00:00".
     * Minutes are not capped, so 3600000 gives "60:00".
     */
    public static String millisecondToTime(int mSecond) {
        String strTime = "";
        int second = mSecond / 1000;
        if (60 <= second) {
            int min = second / 60;
            second = second % 60;
            strTime = min >= 10 ? strTime + min : strTime + "0" + min;
            strTime += ":";
            strTime += second >= 10 ? "" + second : "0" + second;
        } else if (60 > second && second > 0) {
            strTime = "00:";
            strTime += second >= 10 ? "" + second : "0" + second;
        } else {
            strTime = "00:00";
        }
        return strTime;
    }

    /**
     * On a ParseException this returns the current time rather than null, so callers cannot tell a
     * malformed string from the present moment.
     */
    public static Date parseDateTime(String value) {
        Date date = null;
        try {
            date = DATE_TIME_FORMAT.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    /**
     * Applies the same rounding as dip2px in reverse. For example, 5 px at density 1.5 is 3.33 +
     * 0.5, which casts to 3. The density is logged on each call.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        Logger.info(scale + "");
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Returns the value passed in whether or not it was written, so an empty key still returns
     * value. commit writes synchronously.
     */
    public static boolean saveBooleanByKey(Context context, String key,
                                           boolean value) {
        if (!isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(key, value);
                editor.commit();
            }
        }
        return value;
    }

    public static void saveIntByKey(Context context, String key, int value) {
        if (!isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(key, value);
                editor.commit();
            }
        }
    }

    public static void saveLongByKey(Context context, String key, long value) {
        if (!isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(key, value);
                editor.commit();
            }
        }
    }

    public static void saveStringByKey(Context context, String key, String value) {
        if (!isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, value);
                editor.commit();
            }
        }
    }

    public static void setPerferedWifi(Context mContext) {
        ConnectivityManager conn = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        conn.setNetworkPreference(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Opens the system chooser, titled with the share string, so the user picks which app receives
     * the plain-text subject and body.
     */
    public static void share(final Context context, final String subject,
                             final String content) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(shareIntent,
                context.getString(R.string.share)));
    }

    public static void showDownload(final Context context) {
        context.startActivity(new Intent(context, DownloadManagerActivity.class));
    }

    /**
     * The gift list screen receives the game ID under the "game_id" extra, the same key
     * showGameDetail uses.
     */
    public static void showGameCards(Context context, int gameId) {
        Intent intent = new Intent(context, GiftListActivity.class);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
    }

    public static void showGameDetail(Context context, int gameId) {
        showGameDetail(context, gameId, null);
    }

    /**
     * The title extra is added only when title is non-empty, so the detail screen gets no title
     * extra when it is null or empty.
     */
    public static void showGameDetail(Context context, int gameId, String title) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("game_id", gameId);
        if (!isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    /**
     * showLogin and showRegister open the same LoginActivity and differ only in the "is_login"
     * extra: true here, false for registration.
     */
    public static void showLogin(final Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("is_login", true);
        context.startActivity(intent);
    }

    /**
     * The dialog is created and shown at once; the caller keeps the returned dialog in order to
     * dismiss it.
     */
    public static ProgressDialog showProgress(Context context, String title,
                                              String message) {
        return ProgressDialog.show(context, title, message);
    }

    public static void showRegister(final Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("is_login", false);
        context.startActivity(intent);
    }

    public static void showSetting(final Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    // Converts full-width characters to their half-width forms.
    public static String toDBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space (12288) maps to an ASCII space. Other full-width forms from
            // 65281 to 65374 shift down by 65248, so 65281 becomes 33, '!'.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    // Converts half-width characters to their full-width forms.
    public static String toSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ASCII space maps to the ideographic space 12288. Every other char below 127
            // shifts up by 65248, so 'A' (65) becomes 65313, while chars from 127 upward stay as
            // they are.
            if (c[i] == ' ') {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < '\177')
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    /**
     * Any exception from building or showing the toast is swallowed, so a message that cannot be
     * shown is dropped without error.
     */
    private static void toast(Context context, int msgId, int duration) {
        try {
            Toast.makeText(context, msgId, duration).show();
        } catch (Exception e) {
        }
    }

    private static void toast(Context context, String msg, int duration) {
        try {
            Toast.makeText(context, msg, duration).show();
        } catch (Exception e) {
        }
    }

    /**
     * toastL variants use the long duration and toastS variants the short one. Both route through
     * the exception-swallowing toast helpers.
     */
    public static void toastL(Context context, int msgId) {
        toast(context, msgId, Toast.LENGTH_LONG);
    }

    public static void toastL(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    public static void toastS(Context context, int msgId) {
        toast(context, msgId, Toast.LENGTH_SHORT);
    }

    public static void toastS(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Builds a "package:" URI from the name and opens the system uninstall screen. If starting
     * that screen fails, the exception is only printed.
     */
    public static void uninstallAPK(final Context context,
                                    final String packageName) {
        try {
            Uri packageURI = Uri.parse("package:" + packageName);
            Intent uninstall = new Intent(Intent.ACTION_DELETE, packageURI);
            context.startActivity(uninstall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
