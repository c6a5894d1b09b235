/*
 * Runs the login and register screens against TestServer, after ready has given the app its
 * temporary account. Steps go through the Accounts helpers. TestServer.await waits for a screen to
 * finish or a toast to appear, and ShadowLooper.idleMainLooper lets the drawer and user page
 * refresh from AccountManager. The assertions depend on the tester account with password 123456
 * that TestServer answers for.
 */
package com.garveno.sjxyx.account;

import static com.garveno.sjxyx.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.*;
import com.garveno.sjxyx.app.setting.LoginActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/**
 * Login, register, logout and the drawer header: RequestSender reaches the server with the native sign,
 * ResponseHandler parses the answer, and a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void start() throws Exception {
        ready();
    }

    @Test
    public void loginFromDrawerShowsAccountInDrawerAndUserPageAndLogoutClearsIt() throws Exception {
        MainActivity main = main();
        // Logs out first so the drawer starts logged out, whatever the temporary account would
        // show.
        account().logout();
        ShadowLooper.idleMainLooper();
        assertEquals("请登录", drawerName(main));
        // While logged out, the header row starts LoginActivity. After login the same row starts
        // UserActivity.
        Intent loginIntent = drawer(main, 0);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, loginIntent);
        text(login, R.id.et_account, "tester");
        text(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        TestServer.await(login::isFinishing);
        // Drains the looper so the drawer header re-reads the account after the login screen
        // closes.
        ShadowLooper.idleMainLooper();
        assertEquals("测试玩家", drawerName(main));
        UserActivity user = open(UserActivity.class, drawer(main, 0));
        assertEquals("测试玩家", ((TextView) user.findViewById(R.id.usr_name_tv)).getText().toString());
        assertEquals(View.GONE, user.findViewById(R.id.btn_bind_account).getVisibility());
        ListView menu = (ListView) user.findViewById(R.id.listview);
        // The logout row is the fourth item after the header views. With one header view it is
        // position 4.
        int logoutRow = menu.getHeaderViewsCount() + 3;
        menu.performItemClick(null, logoutRow, logoutRow);
        ShadowLooper.idleMainLooper();
        assertTrue(user.isFinishing());
        // Logout closes the user page and starts LoginActivity. The drawer header then returns to
        // the logged-out prompt.
        assertEquals(LoginActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请登录", drawerName(main));
        assertEquals(LoginActivity.class.getName(), drawer(main, 0).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() throws Exception {
        LoginActivity activity = login("tester", "654321");
        // Waits for any toast, since the reply arrives asynchronously. Then checks that its text
        // is the server's refusal and that the screen stays open.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void formsRefuseEmptyOrBadFieldsWithoutSending() throws Exception {
        // Each case fails a local check, so the field error is set at once without a wait. The
        // cases are an empty account, a five-digit password, an email without mail form, and an
        // empty register password.
        LoginActivity login = login("", "123456");
        assertNotNull(((EditText) login.findViewById(R.id.et_account)).getError());
        login = login("tester", "12345");
        assertNotNull(((EditText) login.findViewById(R.id.et_password)).getError());
        LoginActivity register = register(loginIntent(false), "someone", "abc12345", "not-a-mail");
        assertNotNull(((EditText) register.findViewById(R.id.et_email)).getError());
        register = register(loginIntent(false), "someone", "", "a@example.com");
        assertNotNull(((EditText) register.findViewById(R.id.et_password)).getError());
        // Gives any wrongly sent request 300 ms to answer. No toast and no finished screen show
        // that nothing reached the server.
        TestServer.settle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing() || register.isFinishing());
    }

    @Test
    public void registerCreatesFormalAccountAndServerRefusesTakenName() throws Exception {
        String name = registerNew();
        assertEquals(name, account().getAccount());
        assertFalse(account().getIsTemp());
        // Registering the same name again, with a different email, must be refused by the server
        // and keep the form open.
        LoginActivity again = register(loginIntent(false), name, "abc12345", "b@example.com");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
