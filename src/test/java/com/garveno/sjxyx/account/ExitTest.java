/*
 * Checks two app-wide exit paths. Two back presses on MainActivity, spaced in real time, must
 * finish it and another open activity and stop ForegroundService. The default uncaught-exception
 * handler must write the exception message into crash_log.txt under the external files directory.
 */
package com.garveno.sjxyx.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Environment;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.receiver.ForegroundService;
import com.garveno.sjxyx.app.setting.AboutActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Exit by a double back press, and the crash log. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void doubleBackClosesEveryScreenAndStopsForegroundService() throws Exception {
        MainActivity main = Accounts.main();
        AboutActivity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String ask = main.getString(R.string.double_press_back_exit_msg);
        // Presses at most three times, stopping once the toast asking for a second press shows. Up
        // to that press the screen must still be open.
        for (int i = 0; i < 3 && !ask.equals(ShadowToast.getTextOfLatestToast()); i++) {
            main.onBackPressed();
        }
        assertFalse(main.isFinishing());
        // the second press counts 200 to 2000 ms (wall clock) after the first
        for (int i = 0; i < 5 && !main.isFinishing(); i++) {
            // Each try sleeps 250 ms, so the first lands past the 200 ms lower bound. Five tries
            // reach 1250 ms, still inside 2000 ms.
            Thread.sleep(250);
            main.onBackPressed();
        }
        // Runs posted work so the other activity's finish and the service stop are recorded before
        // the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing() && other.isFinishing());
        assertEquals(ForegroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void uncaughtCrashIsWrittenToCrashLog() throws Exception {
        // A mounted state makes external storage usable for the log file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Calls the installed handler directly instead of throwing, so the test thread keeps
        // running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("崩溃记录"));
        File log = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash_log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("崩溃记录"));
    }
}
