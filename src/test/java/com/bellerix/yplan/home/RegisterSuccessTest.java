package com.bellerix.yplan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.RegisterSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;
import stub.server.Store;

/**
 * The register-success page Home opens after registering: it shows the stand-in's welcome text,
 * and the newbie button answers result 1, which sends Home on to the depository check.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterSuccessTest {

    @Test
    public void showsWelcomeAndNewbieButtonAnswersResultOne() throws InterruptedException {
        BackendServer.start();
        Store.reset();
        RegisterSuccessActivity activity = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.text);
        assertTrue(com.bellerix.yplan.setting.AccountTestSupport.await(() -> text.getText().length() > 0));
        assertEquals("恭喜您注册成功", text.getText().toString());

        Thread.sleep(350); // xUtils drops a click within 300 ms of the one before
        activity.findViewById(R.id.register_success_novice_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf((Activity) activity).getResultCode());
    }
}
