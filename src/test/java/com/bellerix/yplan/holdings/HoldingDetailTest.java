/*
 * Opens one held scattered loan from the Mine tab and checks its figures and linked screens. The
 * income explanation is a web page whose trade-password request opens a popup. The creditor
 * agreement is an ACTION_VIEW intent whose address must answer HTTP 200. The repayment plan shows
 * one period, and its header button opens the income algorithm page with the user's token in the
 * address.
 */
package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.ScatterEarningsDetailsActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredPurchasedProductActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.activity.web.AlgorithmThatActivity;
import com.bellerix.yplan.activity.web.IncomeWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: view one holding (Mine -> 散标 -> a holding): its figures, its repayment plan with the income
 * entries, the income algorithm explanation and the creditor agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldingDetailTest extends HoldingsTestSupport {

    @Test
    public void showsTheHoldingItsPlanTheAlgorithmAndTheAgreement() throws Exception {
        holdScatteredLoan();
        ScatteredPurchasedProductActivity list = fromMineTab(R.id.rl_sanbiao, ScatteredPurchasedProductActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for the single holding's row before clicking it.
        rows(rows, 1, R.id.dingcun_item_copies_number);
        ((View) rows.findViewById(R.id.dingcun_item_copies_number).getParent()).performClick();

        ScatteredRecordInfoActivity info = next(list, ScatteredRecordInfoActivity.class);
        TextView amount = info.findViewById(R.id.dingcun_record_info_buyFund);
        // The bought amount is 1000.00, shown with the 元 suffix once the detail loads.
        assertTrue(await(() -> "1000.00元".contentEquals(amount.getText())));
        assertEquals(holding.get("name"), ((TextView) info.findViewById(R.id.dingcun_record_info_productName)).getText().toString());

        click(info.findViewById(R.id.tv_header_right)); // 收益说明
        IncomeWebActivity income = next(info, IncomeWebActivity.class);
        String incomeUrl = loadedUrl(income, R.id.helpcenter_webview);
        // The income page must load /Other/algorithm, and a link below that path is passed to
        // keepsOnlyOwnSiteLinks.
        assertTrue(incomeUrl, incomeUrl.endsWith("/Other/algorithm"));
        keepsOnlyOwnSiteLinks(income, R.id.helpcenter_webview, incomeUrl + "/more");
        jsFromBridgeThread(income, R.id.helpcenter_webview, "discovery", "getPassword"); // the page asks for the trade password
        // The trade-password request must open the income screen's popupWindow.
        assertTrue(((PopupWindow) field(income, "popupWindow")).isShowing());
        // The agreement leaves the app as an ACTION_VIEW intent, and its address is fetched to
        // confirm that the stub server serves it.
        click(info.findViewById(R.id.rl_creditor));
        Intent agreement = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertTrue(fetchStatus(agreement.getDataString()) == 200);

        click(info.findViewById(R.id.huankuanjihua));
        ScatterEarningsDetailsActivity plan = next(info, ScatterEarningsDetailsActivity.class);
        RecyclerView periods = plan.findViewById(R.id.listview);
        // One period: principal 1000.00 with income 5.83.
        assertEquals("本金 1000.00", rows(periods, 1, R.id.fund));
        assertEquals("收益 5.83", ((TextView) periods.findViewById(R.id.earning_number)).getText().toString());
        // The due date is compared with today plus one month in ISO form, so the expected value
        // follows the day the test runs.
        assertEquals(java.time.LocalDate.now().plusMonths(1).toString(), ((TextView) periods.findViewById(R.id.rebate_date)).getText().toString());

        click(plan.findViewById(R.id.tv_header_right));
        AlgorithmThatActivity algorithm = next(plan, AlgorithmThatActivity.class);
        String url = loadedUrl(algorithm, R.id.home_webview);
        // The algorithm page's address ends with the user's token after /mm/.
        assertTrue(url, url.endsWith("/appwebc/App/Other/algorithm/mm/" + user.token));
    }

    /**
     * Opens a connection and returns only its HTTP response code, without reading the body.
     */
    private static int fetchStatus(String url) throws Exception {
        return ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode();
    }
}
