/*
 * Checks the customer-service action sheet on LoginActivity and on the register screen reached
 * from its link, and which activity each sheet item starts. setUp gives every test a running
 * BackendServer, a reset Store, granted phone permissions and a freshly built LoginActivity. pick
 * opens a sheet, taps an item by position and expects the sheet to close. find digs the sheet's
 * list out of its view tree, and each started intent is read back from the opening activity's
 * shadow. Item 0 starts a call and item 1 starts the chat screen. When the SMS-code limit is
 * reached, a dialog offers a call to a different number.
 */
package com.bellerix.yplan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MQChatActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.login.RegiestActivity;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.dialog.SmsLimitDialog;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.BackendServer;
import stub.server.Store;

/** The customer-service sheet of the log-in and register screens: call the hotline or chat (Meiqia stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends AccountTestSupport {

    /**
     * The phone number for the SMS-limit test. Codes are sent to it straight through the Store
     * before the register screen asks for one.
     */
    private static final String NEW_PHONE = "13900000002";
    private Activity login;

    @Before
    public void setUp() {
        BackendServer.start();
        store = Store.reset();
        // Granted before LoginActivity is built, so any permission check made during setup or on
        // the call item passes under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable when the tests look them up.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /** Opens the sheet with the given view and taps its item at position. */
    private static void pick(View opener, int position) {
        click(opener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The view must open an ActionSheetDialog that is showing; any other latest dialog fails
        // here, before the list lookup.
        assertTrue(sheet instanceof ActionSheetDialog && sheet.isShowing());
        // find returns null when the sheet's window holds no ListView, and the item click on the
        // next line would then throw.
        ListView items = find(sheet.getWindow().getDecorView());
        // No row view is passed; the position doubles as the row id, so item 0 is the first row of
        // the sheet.
        items.performItemClick(null, position, position);
        // Tapping an item must also dismiss the sheet.
        assertTrue(!sheet.isShowing());
    }

    /**
     * Depth-first search through ViewGroup children. It returns the first ListView met in
     * pre-order, or null if the tree has none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void logInScreenCallsTheHotline() {
        pick(login.findViewById(R.id.ll_kefu_btn), 0);
        // getNextStartedActivity removes the intent it returns, so each test reads its own started
        // intent exactly once.
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void logInScreenOpensAChatAsTheDeviceWhenNoOneIsLoggedIn() {
        pick(login.findViewById(R.id.ll_kefu_btn), 1);
        Intent chat = shadowOf(login).getNextStartedActivity();
        assertEquals(MQChatActivity.class.getName(), chat.getComponent().getClassName());
        // With nobody logged in, the chat is keyed by the device serial from
        // Utils.getMobileSerial.
        assertEquals(Utils.getMobileSerial(), chat.getStringExtra(MQConversationActivity.CUSTOMIZED_ID));
        // Building MQChatActivity from the captured intent checks that the chat screen can start
        // from it without throwing.
        Robolectric.buildActivity(MQChatActivity.class, chat).setup();
    }

    /**
     * Taps LoginActivity's register link and builds RegiestActivity from the intent that tap
     * started.
     */
    private Activity register() {
        click(login.findViewById(R.id.tv_regiest));
        return Robolectric.buildActivity(RegiestActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void registerScreenCallsTheHotline() {
        Activity reg = register();
        pick(reg.findViewById(R.id.tv_customer_service_hotline), 0);
        Intent call = shadowOf(reg).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void tooManyRegisterCodesOfferACallToTheServersServiceNumber() {
        // Five register codes are recorded for the number beforehand, so the screen's own request
        // is the sixth.
        for (int i = 0; i < 5; i++) store.sendCode(NEW_PHONE, "register");
        Activity reg = register();
        ((EditText) reg.findViewById(R.id.et_phonenumber)).setText(NEW_PHONE);
        click(reg.findViewById(R.id.txt_countdown));
        // The code request is answered asynchronously, so the test waits until the SmsLimitDialog
        // is the latest dialog and is showing.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof SmsLimitDialog && ShadowDialog.getLatestDialog().isShowing()));
        // The outbox still holds the five earlier codes, so the refused request added none.
        assertEquals(5, store.outbox().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        Intent call = shadowOf(reg).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // This number differs from the hotline that the sheet's call item uses.
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
