/*
 * Follows one temporary account from first start to binding. After ready the account is temporary,
 * and its id is stored for push in preferences. The drawer shows a name built from the id, and the
 * user page offers a bind button. Binding registers a name and password on the same id, and later
 * logins with that name return that id.
 */
package com.garveno.sjxyx.account;

import static com.garveno.sjxyx.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.*;
import com.garveno.sjxyx.app.setting.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A start without a token gets a temporary account, registered for push, which the user binds. */
@RunWith(RobolectricTestRunner.class)
public class TempAccountTest {

    @Test
    public void firstStartGetsTemporaryAccountWhichUserBinds() throws Exception {
        ready();
        int uid = account().getAccountID();
        assertTrue(account().getIsTemp());
        // The push registration stores the id as a string under account. For example, id 42 is
        // stored as "42".
        assertEquals("" + uid, app().getSharedPreferences("xg_push_stand_in", 0).getString("account", null));
        MainActivity main = main();
        // The drawer name is the fixed prefix followed by the id.
        assertEquals("玩家" + uid, drawerName(main));
        Intent header = drawer(main, 0);
        assertEquals(UserActivity.class.getName(), header.getComponent().getClassName());
        UserActivity user = open(UserActivity.class, header);
        View bind = user.findViewById(R.id.btn_bind_account);
        assertEquals(View.VISIBLE, bind.getVisibility());
        bind.performClick();
        Intent bindIntent = shadowOf(user).getNextStartedActivity();
        String name = "b" + System.nanoTime();
        // The bind intent opens the register form, whose title becomes bind_account.
        LoginActivity form = register(bindIntent, name, "abc12345", name + "@example.com");
        assertEquals(app().getString(R.string.bind_account), form.getTitle().toString());
        TestServer.await(form::isFinishing);
        // The id is unchanged after binding, so the temporary account became formal rather than
        // being replaced by a new one.
        assertEquals(uid, account().getAccountID());
        assertFalse(account().getIsTemp());
        account().logout();
        loginDone(name, "abc12345");
        // Logging in again with the new name returns the original temporary id.
        assertEquals(uid, account().getAccountID());
    }
}
