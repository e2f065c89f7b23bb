/*
 * Drives the change-login-password screen through Robolectric by filling the old and new password
 * fields and pressing submit. It then checks whether the screen finishes, the toast shown, and the
 * password held on the support class's user record. setUp logs a user in before each test, and
 * each test builds a fresh activity through open.
 */
package com.bellerix.yplan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.EditPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Change the login password, started as the settings hub starts it ("type" "1": a password is set).
 */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordActivityTest extends AccountTestSupport {

    /**
     * Builds the activity with the "type" extra set to "1", the value that marks a password as
     * already set, and runs it through create, start and resume via setup.
     */
    private EditPasswordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPasswordActivity.class).putExtra("type", "1");
        ActivityController<EditPasswordActivity> c = Robolectric.buildActivity(EditPasswordActivity.class, intent);
        return c.setup().get();
    }

    @Before
    public void setUp() {
        startLoggedIn();
    }

    @Test
    public void changesTheLoginPasswordOnTheServer() {
        EditPasswordActivity a = open();
        ((EditText) a.findViewById(R.id.et_old_passwd)).setText(PASSWORD);
        ((EditText) a.findViewById(R.id.et_new_passwd)).setText("xyz789");
        click(a.findViewById(R.id.edit_psd_submit_btn));
        // Submitting does not finish the screen at once, so finishing is awaited before the stored
        // password is compared with the new one.
        assertTrue(await(a::isFinishing));
        assertEquals("xyz789", user.password);
    }

    @Test
    public void aWrongOldPasswordKeepsTheScreenOpen() {
        EditPasswordActivity a = open();
        ((EditText) a.findViewById(R.id.et_old_passwd)).setText("wrong123");
        ((EditText) a.findViewById(R.id.et_new_passwd)).setText("xyz789");
        click(a.findViewById(R.id.edit_psd_submit_btn));
        // The refusal toast is awaited, and the test then checks that the screen stays open and
        // the stored password keeps its old value.
        assertTrue(await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertEquals(PASSWORD, user.password);
    }

    @Test
    public void aNewPasswordWithoutLettersIsRefusedBeforeSending() {
        EditPasswordActivity a = open();
        ((EditText) a.findViewById(R.id.et_old_passwd)).setText(PASSWORD);
        ((EditText) a.findViewById(R.id.et_new_passwd)).setText("123456");
        // "123456" has no letters; the toast is asserted without waiting, so the refusal is
        // expected on the click itself, and the stored password stays PASSWORD.
        click(a.findViewById(R.id.edit_psd_submit_btn));
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, user.password);
    }
}
