/*
 * Checks unbinding a card in BankCenterActivity against the backend Store. setUp inserts one card
 * for the logged-in user, grants the storage permissions and waits until the card's number and
 * bank name are on screen. openUnbind opens the unbind dialog and requests an SMS code, waiting
 * until the store has issued one. Each test then enters either that code or one certain to differ
 * from it.
 */
package com.bellerix.yplan.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Response;

/**
 * The bank card centre: shows the bound card; unbinding asks for the SMS code sent to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCenterActivityTest extends AccountTestSupport {
    private BankCenterActivity centre;

    @Before
    public void setUp() {
        startLoggedIn();
        store.table("cards").insert(Response.map("user", PHONE, "bank_name", "中国工商银行", "card_no", "6222020200112233445", "real_name", "张三"));
        // The card is shown once the storage permission (for the card background) is granted.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        centre = Robolectric.setupActivity(BankCenterActivity.class);
        assertTrue(await(() -> "6222020200112233445".contentEquals(((TextView) centre.findViewById(R.id.banklist_item_code)).getText())));
        assertEquals("中国工商银行", ((TextView) centre.findViewById(R.id.banklist_item_title)).getText().toString());
    }

    private Dialog openUnbind() {
        click(centre.findViewById(R.id.applyunload_record_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_get_verify));
        // lastCode turns non-null only once the code request has reached the store, so the tests
        // never enter a code before it exists.
        assertTrue(await(() -> store.lastCode(PHONE) != null));
        return dialog;
    }

    @Test
    public void unbindsTheCardWithTheSmsCode() {
        Dialog dialog = openUnbind();
        ((EditText) dialog.findViewById(R.id.et_verify)).setText(store.lastCode(PHONE));
        click(dialog.findViewById(R.id.btn_sure));
        // Both the card's removal and the toast come after the request completes, so each one is
        // awaited.
        assertTrue(await(() -> store.table("cards").all().isEmpty()));
        assertTrue(await(() -> "解绑成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void aWrongCodeKeepsTheCard() {
        Dialog dialog = openUnbind();
        ((EditText) dialog.findViewById(R.id.et_verify)).setText("000000".equals(store.lastCode(PHONE)) ? "111111" : "000000");
        // The code entered above is 111111 when the issued code is 000000, and 000000 otherwise,
        // so it always differs from the real one.
        click(dialog.findViewById(R.id.btn_sure));
        assertTrue(await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(1, store.table("cards").all().size());
    }
}
