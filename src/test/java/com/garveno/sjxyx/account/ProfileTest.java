/*
 * Drives UpdateUserInfoActivity against TestServer. Gender and nickname edits saved through the
 * save menu item reach AccountManager and the drawer header, and survive a logout and a fresh
 * login. An unchanged or empty nickname is refused locally with a toast. An avatar taken from the
 * album or the camera goes through a crop request and is uploaded, after which the account's head
 * URL points under the server's upload path. Tests that write to the server register a fresh
 * account first.
 */
package com.garveno.sjxyx.account;

import static com.garveno.sjxyx.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.provider.*;
import android.widget.*;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.*;
import com.garveno.sjxyx.app.personal.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Profile edits reach the server, are stored and announced; the avatar is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void start() throws Exception {
        ready();
    }

    private static UpdateUserInfoActivity edit() {
        // Opens the edit screen directly, without the user page, for checks that need no
        // navigation.
        return open(UpdateUserInfoActivity.class, new Intent(app(), UpdateUserInfoActivity.class));
    }

    @Test
    public void genderAndNicknameEditsReachServerAndShowInDrawer() throws Exception {
        String name = registerNew();
        MainActivity main = main();
        UserActivity user = open(UserActivity.class, drawer(main, 0));
        // Tapping the profile row of the user page starts the edit screen. The test opens that
        // exact started intent.
        user.findViewById(R.id.compile_matirial_lay).performClick();
        UpdateUserInfoActivity edit = open(UpdateUserInfoActivity.class, shadowOf(user).getNextStartedActivity());
        edit.findViewById(R.id.sex_male).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Saving male must set the stored gender to 1.
        TestServer.await(() -> account().getGender() == 1);
        // A newly opened edit screen shows male checked, so the saved value, not the old screen's
        // state, is what it displays.
        assertTrue(((RadioButton) edit().findViewById(R.id.sex_male)).isChecked());
        ((EditText) edit.findViewById(R.id.mod_nickname_et)).setText("新名字");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        TestServer.await(() -> "新名字".equals(drawerName(main)));
        // Logging out and back in makes the final checks read what the server returns at login,
        // not the values kept locally after the edit.
        account().logout();
        loginDone(name, "abc12345");
        assertEquals("新名字", account().getNickname());
        assertEquals(1, account().getGender());
    }

    @Test
    public void unchangedOrEmptyNicknameIsNotSent() {
        UpdateUserInfoActivity edit = edit();
        // Saving with the nickname untouched gives the repeat_commit toast. Clearing it and saving
        // gives nick_name_null.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(edit.getString(R.string.repeat_commit), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.mod_nickname_et)).setText("");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(edit.getString(R.string.nick_name_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarFromAlbumOrCameraIsCroppedAndUploaded() throws Exception {
        registerNew();
        UpdateUserInfoActivity edit = edit();
        ShadowActivity shadow = shadowOf(edit);
        edit.findViewById(R.id.user_info_layout_lay).performClick();
        // Dialog item 0 leads to the album pick. Item 1, below, leads to the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A picked image uri must lead straight to a crop request.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals("com.android.camera.action.CROP", shadow.getNextStartedActivityForResult().intent.getAction());
        edit.findViewById(R.id.user_info_layout_lay).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data intent, yet the app still goes on to a crop request.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Bitmap head = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The crop result carries a 100 by 100 bitmap under data, which the save then uploads.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", head));
        shadow.clickMenuItem(R.id.action_save);
        // The uploaded avatar's URL must start with files/up/ under the server's base URL.
        String uploads = TestServer.start().baseUrl() + "files/up/";
        TestServer.await(() -> account().getHeadShow() != null && account().getHeadShow().startsWith(uploads));
    }
}
