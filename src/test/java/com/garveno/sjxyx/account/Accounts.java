/*
 * Static helpers that drive the account screens in Robolectric tests. They build activities, fill
 * the account, password and email fields, and tap the login or register button. TestServer.await
 * then waits until a screen finishes or the account has an id. Every helper reads the one
 * AccountManager of the test application, so a login, logout or registration made by one step is
 * what the next step sees. Call ready before steps that need an account id.
 */
package com.garveno.sjxyx.account;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.*;
import android.widget.*;
import com.garveno.pkpk.util.*;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.setting.LoginActivity;
import org.robolectric.*;

/** Shared screen steps of the account tests. */
public class Accounts {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for the temporary account the app asks for on a start without a token. */
    static void ready() throws Exception {
        // The wait ends only once the id is above zero, so an id of zero still counts as no
        // account.
        TestServer.await(() -> account().getAccountID() > 0);
    }

    static AccountManager account() {
        return AccountManager.getInstance(app());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the returned activity has its views laid out
        // and can take clicks at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent loginIntent(boolean login) {
        // login passes true and registerNew passes false, so the same LoginActivity serves both
        // flows in these tests.
        return new Intent(app(), LoginActivity.class).putExtra("is_login", login);
    }

    static LoginActivity login(String name, String password) {
        LoginActivity activity = open(LoginActivity.class, loginIntent(true));
        text(activity, R.id.et_account, name);
        text(activity, R.id.et_password, password);
        // The click only starts the request. Callers that need the outcome must wait, as loginDone
        // does.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    static void loginDone(String name, String password) throws Exception {
        // A finishing LoginActivity is taken as a successful login. A refused login leaves the
        // screen open, as LoginTest checks.
        TestServer.await(login(name, password)::isFinishing);
    }

    static LoginActivity register(Intent intent, String name, String password, String email) {
        LoginActivity activity = open(LoginActivity.class, intent);
        text(activity, R.id.et_account, name);
        text(activity, R.id.et_password, password);
        text(activity, R.id.et_email, email);
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    /** Registers a new account (password abc12345) and waits until the screen closes. */
    static String registerNew() throws Exception {
        // nanoTime makes each name unique, so repeated registrations in one run don't hit the
        // server's taken-name refusal.
        String name = "u" + System.nanoTime();
        TestServer.await(register(loginIntent(false), name, "abc12345", name + "@example.com")::isFinishing);
        return name;
    }

    static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a drawer row of MainActivity; gives the screen it started, if any. */
    static Intent drawer(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.navigation_drawer);
        // performItemClick needs a row view, so one is built from the adapter. The position is
        // also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Gives null when the tap started no activity, as with a row that only swaps a fragment.
        return shadowOf(main).getNextStartedActivity();
    }

    static String drawerName(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.navigation_drawer);
        // Row 0 is the header. Its tv_name holds the nickname, or a prompt while logged out.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString();
    }
}
