/*
 * Shared steps for the download tests: taking the manager once the account exists, building Game
 * records, switching the reported network, installing fake packages through Robolectric's package
 * manager shadow and opening a game's detail screen. Others read the stub server's state:
 * serverDownloads over HTTP, versionCheck and reports from its recorded request lists while
 * holding the server object's lock. findText and awaitText search and wait on shown views, and
 * awaitText turns a timeout into a message naming both texts.
 */
package com.garveno.sjxyx.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.download.Unzipper;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.GameDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared steps of the download tests. */
final class Downloads {

    /** The download manager of this test's start, once the app's temporary account has come. */
    static GameDownloadManager fresh() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only the account id is awaited here, not the token.
        TestServer.await(() -> AccountManager.getInstance(app).getAccountID() > 0);
        return GameDownloadManager.getInstance(app);
    }

    static Game game(int gid, String name, String packageName, String versionNumber) {
        // Only id, name, package and version are set; every other field keeps its default, such as
        // the download URL that callers fill in.
        Game game = new Game();
        game.gid = gid;
        game.gameName = name;
        game.packageName = packageName;
        game.versionNumber = versionNumber;
        return game;
    }

    /** The storage root the unpacker read when it loaded. */
    static File unzipRoot() throws Exception {
        // Reads a private static field by reflection; it holds the value set when Unzipper loaded,
        // so a later storage change is not seen.
        Field f = Unzipper.class.getDeclaredField("storageDir");
        f.setAccessible(true);
        return (File) f.get(null);
    }

    static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a connected one of type Wi-Fi or mobile, so false means
        // mobile data rather than no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Installs a package the launcher can start, and tells the app as the system does. */
    static void install(String packageName, int versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A fixed prefix plus the last dotted segment, so com.example.sanguo gets the sanguo
        // suffix that tests compare with row titles.
        info.applicationInfo.nonLocalizedLabel = "装好的" + packageName.substring(packageName.lastIndexOf('.') + 1);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);
        // A launcher resolve entry for the package lets the app find a launch intent for it.
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = packageName;
        main.activityInfo.name = packageName + ".Main";
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName), main);
        // The added broadcast is sent and the main looper idled, so the app's receivers have run
        // when install returns.
        packageEvent(Intent.ACTION_PACKAGE_ADDED, packageName);
        ShadowLooper.idleMainLooper();
    }

    /** The server's download count of the game (through the search endpoint). */
    static int serverDownloads(String normalName) throws Exception {
        InputStream in = new URL(TestServer.start().baseUrl() + "service//searchGame/?mid=75&k=" + normalName).openStream();
        try {
            // The \A delimiter makes next() return the whole body as one token.
            String text = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Takes the downloads count of the first row only, so the name must make that game
            // come first.
            return new com.google.gson.JsonParser().parse(text).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonArray("Rows").get(0).getAsJsonObject().get("downloads").getAsInt();
        } finally {
            in.close();
        }
    }

    /** The last version check (S23) the server got with rtype and isfull, naming the package (awaited). */
    static Map<String, String> versionCheck(final String rtype, final String isfull, final String packageName) throws Exception {
        // A one-element array carries the result out of the lambda, which cannot assign a local.
        final Map<String, String>[] found = new Map[1];
        TestServer.await(() -> {
            // Reads the list under the server object's lock, the same lock reports takes.
            synchronized (TestServer.start()) {
                for (Map<String, String> check : TestServer.start().versionChecks) {
                    // The apps field is matched as text containing the quoted packageName pair, so
                    // only JSON with no spaces around that colon matches.
                    if (rtype.equals(check.get("rtype")) && isfull.equals(check.get("isfull")) && String.valueOf(check.get("apps"))
                            .contains("\"packageName\":\"" + packageName + "\"")) {
                        // Later matches overwrite earlier ones, so the last matching check is
                        // returned.
                        found[0] = check;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The shown text view (or button) with this text under view, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Depth-first, returning the first shown match in child order; a hidden parent hides its
        // whole subtree because isShown checks ancestors.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Sends the system's package broadcast (added, removed, replaced). */
    static void packageEvent(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
    }

    /** The game's detail screen as a game row opens it, once its download button is bound. */
    static GameDetailActivity detail(int gid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("game_id", gid);
        final GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // Waits until the button exists, is enabled and has non-empty text, which is when the
        // game's data has bound it.
        TestServer.await(() -> button(activity) != null && button(activity).isEnabled()
                && button(activity).getText().length() > 0);
        return activity;
    }

    static Button button(Activity activity) {
        return (Button) activity.findViewById(R.id.download_btn);
    }

    static void awaitText(final TextView view, final String text) throws Exception {
        try {
            TestServer.await(() -> text.equals(view.getText().toString()));
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + text + "\", shows \"" + view.getText() + "\"");
        }
    }

    /** Download reports (S7) the server received for the game. */
    static List<Map<String, String>> reports(int gid) {
        // A new list is returned, so reports arriving later do not change it.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        synchronized (TestServer.start()) {
            for (Map<String, String> o : TestServer.start().opinions) {
                // Game ids are compared as strings against the gameid field.
                if (String.valueOf(gid).equals(o.get("gameid"))) {
                    list.add(o);
                }
            }
        }
        return list;
    }
}
