/*
 * Test Application that resets the process-wide singletons by reflection and starts the shared
 * TestServer before AppApplication.onCreate runs. After the base start-up it clears the upgrade
 * caches. The default uncaught exception handler found on the first run is saved in a static and
 * put back on every later run, so whatever handler an earlier start-up installed is replaced
 * before this one begins.
 */
package com.garveno.sjxyx;

import com.android.providers.downloads.DownloadManager;
import com.garveno.pkpk.download.DownloadDao;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.game.GameUpgradeManager;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.AudioPlayer;
import com.garveno.pkpk.util.CrashHandler;
import com.garveno.pkpk.util.UpdateManager;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.app.AppApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * The app's own Application, with the server stand-in started before the app's first request. Robolectric gives
 * each test a new Application in one JVM, while the app keeps AccountManager, CrashHandler, the download managers,
 * the voice player, the running update check and the installed and upgradable games once per process: they are
 * made anew here, as on a fresh start of the app.
 */
public class TestApplication extends AppApplication {
    private static Thread.UncaughtExceptionHandler systemHandler;

    @Override
    public void onCreate() {
        try {
            // Only the first run records the handler; later runs must not capture a handler set by
            // an earlier test's start-up.
            if (systemHandler == null) {
                systemHandler = Thread.getDefaultUncaughtExceptionHandler();
                if (systemHandler == null) {
                    // where the platform's handler would end the process, the crash is only printed
                    systemHandler = (thread, ex) -> ex.printStackTrace();
                }
            }
            Thread.setDefaultUncaughtExceptionHandler(systemHandler);
            // AccountManager gets a fresh instance through its private constructor, rather than
            // being set to null like the others.
            Constructor<AccountManager> c = AccountManager.class.getDeclaredConstructor();
            c.setAccessible(true);
            set(AccountManager.class, "instance", c.newInstance());
            set(CrashHandler.class, "instance", null);
            set(UpdateManager.class, "task", null);
            set(AudioPlayer.class, "instance", null);
            set(DownloadManager.class, "instance", null);
            set(DownloadDao.class, "instance", null);
            // GameDownloadManager keeps its INSTANCE, and only that instance's context field is
            // cleared, so it holds no context from a previous run.
            Field manager = GameDownloadManager.class.getDeclaredField("INSTANCE");
            manager.setAccessible(true);
            Field context = GameDownloadManager.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(manager.get(null), null);
        } catch (Exception e) {
            // Any reflection failure, such as a renamed field, stops start-up with this exception.
            throw new IllegalStateException(e);
        }
        TestServer.start();
        super.onCreate();
        // These caches are cleared after super.onCreate, so anything filled during start-up is
        // dropped as well.
        UpgradeNotifier.clearCache();
        GameUpgradeManager.clearCache();
    }

    /**
     * Writes a static field regardless of its access modifier; a null value clears it.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
