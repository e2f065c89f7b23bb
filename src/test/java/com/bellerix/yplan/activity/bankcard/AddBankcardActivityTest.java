/*
 * Binds a bank card through AddBankcardActivity against the backend Store, choosing the bank,
 * province and city on their picker activities and checking the card row that gets written. setUp
 * logs in, opens the form with from set to banklist, and waits for its bank info before any test
 * uses the form. pick performs the startActivityForResult round trip by hand: the form's started
 * intent builds the picker, a row is clicked, and the picker's result is fed back into the form.
 * The second test checks that mismatched card numbers stop the submission.
 */
package com.bellerix.yplan.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.setting.AccountTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Bind a bank card through the native form, opened as the card centre opens it ("from" banklist),
 * with the bank, province and city chosen on their picker screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBankcardActivityTest extends AccountTestSupport {
    private AddBankcardActivity form;

    @Before
    public void setUp() {
        startLoggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankcardActivity.class).putExtra("from", "banklist");
        form = Robolectric.buildActivity(AddBankcardActivity.class, intent).setup().get();
        // Tests start only once bankInfo is non-null, that is, after the form has loaded it.
        assertTrue(await(() -> form.bankInfo != null));
    }

    /** Clicks a picker button of the form, picks row on the started screen and hands its result back. */
    private <T extends Activity> void pick(int button, Class<T> picker, int row) {
        click(form.findViewById(button));
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        T screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // The row's view, position and id are handed over as a tap would hand them. The picker
        // must then be finishing, and receiveResult delivers its result code and intent to the
        // form.
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        assertTrue(screen.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void fill(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void submit() {
        long now = SystemClock.uptimeMillis();
        // The confirm button is driven by a single ACTION_UP touch event at (0, 0), with down time
        // and event time both now, rather than by performClick.
        form.findViewById(R.id.addcard_confirm_btn).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void bindsACardWithBankProvinceAndCityFromThePickers() {
        pick(R.id.addcard_bank_btn, BankNameActivity.class, 0);
        // Rows 0, 9 and 4 of the three pickers are expected to yield the bank, province and city
        // asserted below.
        pick(R.id.addcard_province_btn, ProvinceActivity.class, 9);
        pick(R.id.addcard_city_btn, CityActivity.class, 4);
        fill(R.id.addcard_num_edit, "6222020200112233445");
        fill(R.id.addcard_re_num_edit, "6222020200112233445");
        fill(R.id.addcard_bankname_edit, "苏州分行");
        fill(R.id.addcard_username_edit, "张三");
        fill(R.id.addcard_usercard_edit, "320102199001011234");
        fill(R.id.addcard_phonename_edit, PHONE);
        submit();
        // The form finishing marks a successful bind, after which exactly one card row must exist.
        assertTrue(await(form::isFinishing));
        List<Map<String, Object>> cards = store.table("cards").all();
        assertEquals(1, cards.size());
        assertEquals("中国工商银行", cards.get(0).get("bank_name"));
        assertEquals("江苏", cards.get(0).get("bank_province"));
        assertEquals("苏州", cards.get(0).get("bank_city"));
    }

    @Test
    public void twoDifferentCardNumbersAreRefused() {
        pick(R.id.addcard_bank_btn, BankNameActivity.class, 0);
        fill(R.id.addcard_num_edit, "6222020200112233445");
        // The two numbers differ only in their last digit. The toast is checked at once, with no
        // await, and no card row may be written.
        fill(R.id.addcard_re_num_edit, "6222020200112233446");
        submit();
        assertEquals("您输入的两次银行卡号不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.table("cards").all().size());
    }
}
