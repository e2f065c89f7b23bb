package com.bellerix.yplan.auto;

import static org.junit.Assert.assertEquals;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.automaitc.AutomaticInvestmentActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: automatic investment in transfers, opened from the Home tab's 投资接力 shortcut: saved settings, switched on and off with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class AutoTransferTest extends AutoSettingsTestSupport {
    public AutoTransferTest() {
        super(AutomaticInvestmentActivity.class, "auto_trans", R.id.button2, R.id.auto_transfer, "自动投资", "自动投资转让说明", "autoBuyTransfer");
    }

    @Override
    void checkOtherSavedSettings() {
        // Both transfer kinds (scattered-loan and transfer claims) stay picked.
        assertEquals("0", saved().get("tmcstatus"));
    }
}
