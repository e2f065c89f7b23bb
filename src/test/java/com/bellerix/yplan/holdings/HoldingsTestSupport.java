package com.bellerix.yplan.holdings;

import static org.robolectric.Shadows.shadowOf;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Ledger;

/** The holdings tests' start: a logged-in user who holds a scattered loan, and the Mine tab's entries (AccountTestSupport.fromMineTab). */
abstract class HoldingsTestSupport extends com.bellerix.yplan.web.WebTestSupport {
    protected Map<String, Object> holding;

    /** Logs in with trade password 123456 and buys 1000.00 of a scattered loan (the last one bought is the holding). */
    protected void holdScatteredLoan() {
        holdScatteredLoans(1);
    }

    protected void holdScatteredLoans(int count) {
        startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user.payPassword = "123456";
        Ledger.credit(store, user, new BigDecimal("5000.00"), "recharge", "银行卡充值");
        java.util.List<Map<String, Object>> open = store.table("dpe").where(p -> "0".equals(p.get("invest_state")));
        for (int i = 1; i <= count; i++) Ledger.invest(store, user, "dpe", open.get(i), new BigDecimal("1000.00"));
        holding = store.table("orders").all().get(store.table("orders").all().size() - 1);
    }

    /** A field of the screen (its popups), as the test reads it. */
    protected static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Runs the main looper, its clock moving on (the screens post delayed refreshes), until the condition holds. */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        com.bellerix.yplan.mine.StandInUser.idleUntil(condition);
        return condition.getAsBoolean();
    }

    /** Waits for the list's adapter to hold this many rows; the text the first row shows in this view. */
    protected static String rows(RecyclerView list, int count, int id) {
        await(() -> list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && list.findViewById(id) != null);
        org.junit.Assert.assertEquals(count, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        return ((android.widget.TextView) list.findViewById(id)).getText().toString();
    }
}
