/*
 * Screen steps shared by the gift tests: creating accounts through LoginActivity, opening the
 * codes screen from MainActivity's drawer, reading list rows as their adapters draw them, reading
 * the clipboard, faking installed games and sending API requests directly. Everything runs on
 * Robolectric's main looper. Server replies are awaited with TestServer, and later() advances the
 * clock for work the app posts with a delay. Several steps build on one another: account() needs
 * ready(), and tab() needs the FahaoFragment returned by fahao().
 */
package com.garveno.sjxyx.gift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.FahaoFragment;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.garveno.sjxyx.app.setting.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** Screen steps the gift tests share. */
final class Gifts {
    /** Lets the app's own delays of up to the given time pass on the main looper. */
    static void later(long millis) {
        // idleFor moves the main looper's clock forward and runs every task that falls due within
        // that time, so a delay longer than the argument stays pending.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static AccountManager account() {
        return AccountManager.getInstance(app());
    }

    /** Waits for the temporary account the app asks for when it starts without a token. */
    static void ready() throws Exception {
        // An account ID above zero marks the startup account as present; login and registration
        // below depend on it.
        TestServer.await(() -> account().getAccountID() > 0);
    }

    /** Logs in (is_login true) or registers (false) on the login screen as the drawer opens it. */
    static void account(boolean login, String name, String password) throws Exception {
        // The startup account must exist before the login screen is opened.
        ready();
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("is_login", login);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        text(screen, R.id.et_account, name);
        text(screen, R.id.et_password, password);
        if (!login) {
            text(screen, R.id.et_email, name + "@example.com");
        }
        screen.findViewById(login ? R.id.btn_login : R.id.btn_register).performClick();
        // Success is taken to be the screen finishing itself; a failed login or registration
        // leaves it open and the wait does not end.
        TestServer.await(screen::isFinishing);
    }

    /** Registers a new account: no reservations, an empty card box. */
    static void register() throws Exception {
        // nanoTime makes each name unique, so every call creates a new account with no
        // reservations and an empty box.
        account(false, "g" + System.nanoTime(), "abc12345");
    }

    static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** MainActivity with drawer row 3 (发号) tapped and the given tab shown. */
    static FahaoFragment fahao(MainActivity main, int tab) throws Exception {
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        // The row view comes from the drawer's adapter because performItemClick needs one; the
        // drawer must have at least four rows.
        drawer.performItemClick(drawer.getAdapter().getView(3, null, drawer), 3, 3);
        // Lets the fragment switch run before the fragment is looked up by its tag.
        TestServer.settle(100);
        FahaoFragment fahao = (FahaoFragment) main.getSupportFragmentManager().findFragmentByTag("fahao");
        fahao.setCurrentTab(tab);
        // Lets the tab change and its first load start before the caller reads the fragment.
        TestServer.settle(100);
        return fahao;
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The fragment shown on a tab of the codes screen. */
    @SuppressWarnings("unchecked")
    static <T extends BaseFragment> T tab(FahaoFragment fahao, int tab) {
        // The unchecked cast takes the caller's expected type; a mismatch surfaces as a
        // ClassCastException at the call site.
        return (T) ((com.garveno.pkpk.home.MainTabAdapter) fahao.viewPager.getAdapter()).getItemAt(tab);
    }

    /** The rows of a list as drawn by its adapter (headers and the loading footer left out). */
    static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // Unwrapping the header adapter makes the positions index only data rows.
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<View>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Items of view type 1 are taken to be the loading footer and are skipped.
            if (adapter.getItemViewType(i) != 1) {
                // Each row is drawn fresh with no view to reuse, so it is not the list's on-screen
                // child, but clicks on it still run the adapter's listeners.
                rows.add(adapter.getView(i, null, list));
            }
        }
        return rows;
    }

    /** The text of one view in each row. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (View row : rows(list)) {
            // Every row must contain a TextView with this id, or the cast or getText throws.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives null when nothing has been copied, otherwise the text of the clip's first item.
        return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Installs a game the launcher can start; the app's list of installed apps is read afresh. */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        // A bare PackageInfo is enough to make the package count as installed.
        info.applicationInfo.packageName = packageName;
        PackageManager pm = app().getPackageManager();
        shadowOf(pm).installPackage(info);
        // Registering a launcher activity lets the launch intent resolve, so the app can start the
        // game; its name is the package plus ".Main".
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new android.content.pm.ActivityInfo();
        ri.activityInfo.packageName = packageName;
        ri.activityInfo.name = packageName + ".Main";
        shadowOf(pm).addResolveInfoForIntent(launch, ri);
        // Cleared so the app reads the installed list afresh and sees the new game.
        UpgradeNotifier.clearCache();
    }

    /** Sends a request with the app's request class (as its screens fill it) and waits for the answer. */
    static void call(BiConsumer<ApiParams, ResponseHandler<EmptyResponse>> sender, String... params) throws Exception {
        ApiParams p = new ApiParams(app());
        p.setSignature();
        // Parameters come as key, value pairs, e.g. "packageid", "1003"; an odd count makes the
        // last key read past the array's end.
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        // A one-element array, so the anonymous handler can flip a flag the lambda below can read.
        final boolean[] done = {false};
        sender.accept(p, new ResponseHandler<EmptyResponse>(app(), EmptyResponse.class) {
            @Override
            public void onFinish() {
                // Only onFinish is overridden, so the wait ends on any reply and the response body
                // is never checked.
                done[0] = true;
            }
        });
        TestServer.await(() -> done[0]);
    }
}
