/*
 * Checks the launch path. WelcomeActivity starts MainActivity during setup and finishes. A
 * MainActivity built from that same intent shows a drawer with one row per entry of the
 * main_menu_section array.
 */
package com.garveno.sjxyx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garveno.sjxyx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void welcomeOpensMainWithDrawerRows() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The start must already be recorded right after setup, with no wait.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        String[] rows = main.getResources().getStringArray(R.array.main_menu_section);
        assertNotNull(drawer);
        // The drawer's row count must equal the string array's length.
        assertEquals(rows.length, drawer.getAdapter().getCount());
    }
}
