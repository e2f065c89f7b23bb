package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Store;

/**
 * Rule the transfer rests on, through the app's HTTP code: a holding put up for transfer and bought
 * in the market ends as transferred (off the holdings, on the ended tab) and its price goes to the seller.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimSoldTest extends HoldingsTestSupport {

    private String call(String method, String mm, Object... kv) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", mm);
        for (int i = 0; i < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
        String[] answer = new String[1];
        new HttpUtilsForYPlan(RuntimeEnvironment.getApplication()).sendJavaNoLoading(ObjectKeys.disperseObjectKey, method, params,
                new HttpUtilsForYPlan.HttpJavaCallBack() {
                    @Override
                    public void onHandleSuccess(String result) {
                        answer[0] = "ok";
                    }

                    @Override
                    public void onHandleFailure(String error) {
                        answer[0] = "fail:" + error;
                    }
                });
        await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void theBoughtClaimPaysTheSellerAndEnds() {
        holdScatteredLoan();
        BigDecimal before = user.balance;
        assertEquals("ok", call(ApiPaths.dpeTransOperation, user.token, "dpeId", holding.get("id"), "pay_password", "123456", "discount", 0));
        Map<String, Object> claim = store.table("trans").where(t -> holding.get("id").equals(t.get("order"))).get(0);

        Store.User buyer = logIn(store, "13800000009", "abc123");
        Ledger.credit(store, buyer, new BigDecimal("5000.00"), "recharge", "银行卡充值");
        assertEquals("ok", call(ApiPaths.depTransConfirm, buyer.token, "dpeId", claim.get("id")));
        assertEquals("1", holding.get("status"));
        assertEquals(0, before.add(new BigDecimal("1000.00")).compareTo(user.balance));
        assertTrue(call(ApiPaths.updateDpeTransRevoke, user.token, "dpeId", holding.get("id")).startsWith("fail:"));
    }
}
