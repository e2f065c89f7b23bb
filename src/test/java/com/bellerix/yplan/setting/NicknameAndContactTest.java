/*
 * Exercises the nickname and emergency-contact screens, each built without extras after a
 * logged-in start. The result is checked on the user record held by the test support. A nickname
 * counts as taken because a second user who owns it is added to the store before the screen opens.
 */
package com.bellerix.yplan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.EditUserNameActivity;
import com.bellerix.yplan.activity.setting.EmergencyContactActivity;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The nickname and emergency contact screens, opened as the settings hub opens them (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class NicknameAndContactTest extends AccountTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
    }

    @Test
    public void changesTheNickname() {
        EditUserNameActivity a = Robolectric.setupActivity(EditUserNameActivity.class);
        ((EditText) a.findViewById(R.id.et_username)).setText("小明_01");
        // The nickname confirm button is driven by dispatching an ACTION_UP MotionEvent stamped
        // with the current uptime, instead of the click helper used elsewhere.
        long now = SystemClock.uptimeMillis();
        a.findViewById(R.id.btn_editusername_confirm).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(await(a::isFinishing));
        assertEquals("小明_01", user.username);
    }

    @Test
    public void aTakenNicknameIsRefused() {
        // A second account, phone "13900000001", already owns the nickname that the test then
        // enters.
        store.addUser("13900000001", PASSWORD).username = "小红";
        EditUserNameActivity a = Robolectric.setupActivity(EditUserNameActivity.class);
        ((EditText) a.findViewById(R.id.et_username)).setText("小红");
        long now = SystemClock.uptimeMillis();
        a.findViewById(R.id.btn_editusername_confirm).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(await(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        // UserInfoServiceImpl must still report the user's current username, so the refused
        // nickname was not written into the user info.
        assertEquals(user.username, new UserInfoServiceImpl(a).getUserInfo().getUsername());
    }

    @Test
    public void setsTheEmergencyContact() {
        EmergencyContactActivity a = Robolectric.setupActivity(EmergencyContactActivity.class);
        ((EditText) a.findViewById(R.id.et_friend_phonenumber_edit)).setText("13900000009");
        click(a.findViewById(R.id.btn_friend_phonenumber_confirm));
        assertTrue(await(a::isFinishing));
        // The saved contact appears on the user record under the "urgent" key of its extra map.
        assertEquals("13900000009", user.extra.get("urgent"));
    }

    @Test
    public void theUsersOwnNumberIsNotAnEmergencyContact() {
        Activity a = Robolectric.setupActivity(EmergencyContactActivity.class);
        ((EditText) a.findViewById(R.id.et_friend_phonenumber_edit)).setText(PHONE);
        click(a.findViewById(R.id.btn_friend_phonenumber_confirm));
        // Entering the user's own registered PHONE is refused with a toast checked at once, and no
        // "urgent" entry is written.
        assertEquals("不能与注册号码相同", ShadowToast.getTextOfLatestToast());
        assertFalse(user.extra.containsKey("urgent"));
    }
}
