/*
 * Robolectric test of changing the avatar from the settings screen: it opens the action sheet,
 * picks the gallery entry, answers the gallery and crop requests itself through ShadowActivity
 * results, and writes the image file that the crop request names. The upload that follows must
 * show the success toast and change the avatar name on the user record.
 */
package com.bellerix.yplan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: change the avatar from the settings hub: pick from the gallery, crop, upload. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest extends AccountTestSupport {

    /**
     * Runs before each test: a fresh logged-in user, with external-storage write permission
     * granted before any screen opens.
     */
    @Before
    public void setUp() {
        startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Depth-first search for the first ListView under v, or null when there is none.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits until the activity has started something for a result, then takes that request off the
     * queue so the following call sees the next one.
     */
    private static ShadowActivity.IntentForResult next(Activity a) {
        assertTrue(await(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void picksCropsAndUploadsANewAvatar() throws Exception {
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.setting_icon_layout));
        Dialog sheet = null;
        // Keeps the last ActionSheetDialog among the shown dialogs; if none was shown, sheet stays
        // null and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ActionSheetDialog) sheet = d;
        ListView items = list(sheet.getWindow().getDecorView());
        items.performItemClick(null, 1, 1); // 从手机相册中选取

        ShadowActivity.IntentForResult gallery = next(hub);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Answers the gallery request with a media content URI, as a picker would; the app must
        // then ask for a crop.
        shadowOf(hub).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ShadowActivity.IntentForResult crop = next(hub);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request names its output file in EXTRA_OUTPUT; the test writes a 100 by 100 PNG
        // there in place of a cropper.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream f = new FileOutputStream(out)) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        String before = user.avatar;
        shadowOf(hub).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(ShadowToast.getTextOfLatestToast(), await(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast())));
        // The stored avatar name must change and end in .jpg, even though the file written was a
        // PNG.
        assertTrue(user.avatar, !user.avatar.equals(before) && user.avatar.endsWith(".jpg"));
    }
}
