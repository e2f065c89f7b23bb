package com.bellerix.yplan.auto;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.automaitc.AutomaticBidAvtivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: automatic bidding, opened from the Home tab's shortcut: saved settings, switched on and off with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class AutoBidTest extends AutoSettingsTestSupport {
    public AutoBidTest() {
        super(AutomaticBidAvtivity.class, "auto_bid", R.id.button, R.id.automaticbid, "自动投标", "自动投标说明", "autoBidRule");
    }
}
