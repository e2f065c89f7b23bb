package com.bellerix.yplan.oldproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.HistroryActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoFreePurchasedProductNewActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoFreeRecordNewActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoPurchasedProductNewActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoRecordNewActivity;
import com.bellerix.yplan.activity.oldproduct.HuoqibaoRecordNewActivity;
import com.bellerix.yplan.activity.oldproduct.PrivilegeNewRecordeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs: the old products' records from Mine -> 历史资产: 零钱计划, 特权金, and the 交易记录 of the 定存宝
 * and 定期随心存 holdings, each loaded as the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OldProductRecordsTest extends OldProductTestSupport {

    /** History's row of this id, then the screen it opens, shown. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        HistroryActivity history = historyFromMine(false);
        click(history.findViewById(row));
        return next(history, screen);
    }

    @Test
    public void dayloanRecordsShowTheHeldAmountAndTheBuyRow() {
        View root = open(R.id.asset_huoqi_btn, HuoqibaoRecordNewActivity.class).getWindow().getDecorView();
        assertTrue(settle(() -> shows(root, "1000.00")));
        // The header, the one buy record and the filler row.
        com.bellerix.yplan.widget.PullRecyclerView list = root.findViewById(R.id.recycle);
        assertEquals(3, list.getRefreshableView().getAdapter().getItemCount());
    }

    @Test
    public void privilegeRecordsShowTheHeldAmount() {
        View root = open(R.id.asset_privilege_btn, PrivilegeNewRecordeActivity.class).getWindow().getDecorView();
        assertTrue(settle(() -> shows(root, "¥200.00")));
        assertTrue(shows(root, "特权金"));
        assertTrue(shows(root, "200.00"));
    }

    /** The holdings screen's 交易记录, and the records screen it opens, shown. */
    private static View records(Activity holdings, Class<? extends Activity> screen) {
        click(holdings.findViewById(R.id.dingcun_purchased_product_business_record_btn));
        return next(holdings, screen).getWindow().getDecorView();
    }

    @Test
    public void depositRecordsListTheHoldingOnOpen() {
        View root = records(open(R.id.asset_dingcun_btn, DingcunbaoPurchasedProductNewActivity.class), DingcunbaoRecordNewActivity.class);
        // The first load is the screen's delayed setRefreshing(true): no filter is picked.
        assertTrue(settle(() -> shows(root, "定存宝90天")));
        assertTrue(shows(root, "¥3000.00"));
    }

    @Test
    public void freeDepositRecordsListTheHoldingOnOpen() {
        View root = records(open(R.id.assets_freedingcun_btn, DingcunbaoFreePurchasedProductNewActivity.class), DingcunbaoFreeRecordNewActivity.class);
        assertTrue(settle(() -> shows(root, "定期随心存")));
        assertTrue(shows(root, "投资"));
    }
}
