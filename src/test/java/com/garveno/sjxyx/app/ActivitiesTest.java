/*
 * Starts every activity declared in the manifest with Robolectric. Each failure is collected as
 * its name and exception instead of stopping at the first, so one run lists every screen that
 * fails in create, start or resume. extras puts into one intent every extra that the various
 * callers pass, so each screen finds the keys it reads.
 */
package com.garveno.sjxyx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.model.TJ;
import com.garveno.pkpk.util.SlotType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOfTheManifestStarts() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against an empty or short activity list, which would let the loop pass without
        // testing anything.
        assertTrue(activities.length > 25);
        List<String> failed = new ArrayList<String>();
        for (ActivityInfo info : activities) {
            // Class.forName uses the manifest name as a full class name. A missing class lands in
            // the failure list like any crash.
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                Robolectric.buildActivity(type, extras(new Intent(context, type))).setup();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        // Comparing with an empty list makes the assertion message print every collected failure.
        assertEquals(new ArrayList<String>(), failed);
    }

    /** The extras each screen's callers put. */
    private static Intent extras(Intent intent) {
        TJ tj = new TJ();
        tj.title = "单机";
        tj.url = "http://127.0.0.1:9/service/?action=listPage&mid=48";
        SCard card = new SCard();
        card.id = 1;
        Subject comment = new Subject();
        ArrayList<String> images = new ArrayList<String>();
        images.add("http://127.0.0.1:9/files/shot1.png");
        // Keys are case-sensitive. data holds the TJ, while DATA holds the image list read
        // together with INDEX.
        return intent.putExtra("category_id", 1).putExtra("title", "休闲").putExtra("is_web", false)
                .putExtra("data", tj).putExtra("game_id", 1).putExtra("game_name", "测试游戏")
                .putExtra("card", card).putExtra("card_detail", SlotType.QIANGHAO)
                .putStringArrayListExtra("DATA", images).putExtra("INDEX", 0)
                .putExtra("comment", comment);
    }
}
