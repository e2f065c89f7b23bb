/*
 * Covers the batch-transfer flow: two held scattered loans, the list's 批量转让 button, the
 * choose-bids web page, and cancelling all transfers from the 转让中 tab. Buttons and popups are read
 * from the activities' private fields through field(), and screen changes are awaited because the
 * lists load asynchronously. The web page's form is posted straight to the stub server, and the
 * store tables are then checked through offered() and market().
 */
package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatteredPurchasedProductActivity;
import com.bellerix.yplan.activity.web.ScantterMultipleActivity;
import com.bellerix.yplan.widget.PasswordView;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Jobs: batch-transfer held bids through the "choose bids" page (Mine -> 散标 -> 批量转让), and
 * cancel all transfers (the 转让中 tab -> 取消全部转让).
 */
@RunWith(RobolectricTestRunner.class)
public class BatchTransferTest extends HoldingsTestSupport {

    /**
     * Orders whose "trans" field is "3", the value the tests see on an order once its transfer has
     * been submitted.
     */
    private List<Map<String, Object>> offered() {
        return store.table("orders").where(o -> "3".equals(o.get("trans")));
    }

    /**
     * Open market rows: entries in "trans" that name an order and have status "0". Each submitted
     * bid adds one, and cancelling all of them brings the count back to 0.
     */
    private List<Map<String, Object>> market() {
        return store.table("trans").where(t -> t.containsKey("order") && "0".equals(t.get("status")));
    }

    @Test
    public void transfersTheChosenBidsAndCancelsThemAll() throws Exception {
        holdScatteredLoans(2);
        ScatteredPurchasedProductActivity list = fromMineTab(R.id.rl_sanbiao, ScatteredPurchasedProductActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TextView button = (TextView) field(list, "transferText"); // the empty view repeats the button's ids
        View transfer = (View) field(list, "transferButton");
        // The list loads asynchronously, so the test waits for a row before it reads the button's
        // label.
        assertTrue(await(() -> rows.findViewById(R.id.dingcun_item_copies_number) != null));
        assertEquals("批量转让", button.getText().toString());
        click(transfer);

        ScantterMultipleActivity web = next(list, ScantterMultipleActivity.class);
        String url = loadedUrl(web, R.id.helpcenter_webview);
        // The choose-bids address must carry the user segment after /mm/ and end with dealType 1.
        assertTrue(url, url.contains("/SingleBid/choiceBid/mm/") && url.endsWith("/dealType/1"));
        keepsOnlyOwnSiteLinks(web, R.id.helpcenter_webview, "https://www.lendingapp.example/appwebc/index.php/App/SingleBid/rule");
        // Fetches the page itself and requires every held order's id to appear as an input value,
        // so that each bid can be chosen.
        String page = fetch(url);
        List<Map<String, Object>> held = store.table("orders").all();
        for (Map<String, Object> o : held) assertTrue(page.contains("value=\"" + o.get("id") + "\""));

        // The page's button asks the app for the trade password, and the app hands it to the page's totransfer.
        jsFromBridgeThread(web, R.id.helpcenter_webview, "discovery", "getPassword");
        // Typing six digits into the popup's PasswordView should make the app load
        // javascript:totransfer with those digits, which becomes the web view's last loaded URL.
        PasswordPopup popup = (PasswordPopup) field(web, "passwordPopup");
        ((PasswordView) field(popup, "passwordView")).getEt_password().setText("123456");
        assertTrue(await(() -> "javascript:totransfer(\"123456\")".equals(loadedUrl(web, R.id.helpcenter_webview))));

        // Builds the comma-separated ids of both held bids and posts the form directly with a
        // discount of 10 and the trade password, as the page's own submission would.
        String ids = held.get(0).get("id") + "," + held.get(1).get("id");
        assertTrue(post(url, "mm", user.token, "discount", "10", "ids", ids, "pay_password", "123456").contains("转让申请已提交"));
        assertEquals(2, offered().size());
        assertEquals(2, market().size());
        // The page's "back" call through the bridge must finish the web screen.
        js(web, R.id.helpcenter_webview, "discovery", "back");
        assertTrue(await(web::isFinishing));

        // The 转让中 tab lists them; 取消全部转让 after the confirmation takes them all back.
        click(list.findViewById(R.id.tv_is_the_transfer));
        // Switches to the 转让中 tab and waits for its two rows.
        rows(rows, 2, R.id.dingcun_item_copies_number); // the tab's own rows (the old ones stay until the next layout)
        assertEquals("取消全部转让", button.getText().toString());
        click(transfer);
        // The confirmation is the list's popupWindow field; tapping its sure button sends the
        // cancel-all request.
        PopupWindow confirm = (PopupWindow) field(list, "popupWindow");
        confirm.getContentView().findViewById(R.id.btn_versionupdate_sure).performClick();
        // Cancelling completes asynchronously, so the test waits until no order is offered and
        // then checks that the market rows are gone too.
        assertTrue(await(() -> offered().isEmpty()));
        assertEquals(0, market().size());
    }
}
