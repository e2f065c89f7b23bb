/*
 * Runs the shared AutoSettingsTestSupport tests against the automatic bidding screen, with its
 * stored key, Home views, words and rules path. It adds one offline save test of its own. The
 * constructor's arguments feed every inherited test.
 */
package com.bellerix.yplan.auto;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.automaitc.AutomaticBidAvtivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: automatic bidding, opened from the Home tab's shortcut: saved settings, switched on and off with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class AutoBidTest extends AutoSettingsTestSupport {
    public AutoBidTest() {
        // Arguments follow the super constructor's order: screen, store key "auto_bid", Home state
        // view, Home shortcut, the name that prefixes the state text, the rules title and the
        // rules path.
        super(AutomaticBidAvtivity.class, "auto_bid", R.id.button, R.id.automaticbid, "自动投标", "自动投标说明", "autoBidRule");
    }

    @Test
    public void savingOfflineLeavesNoLoadingDialogUp() {
        startAssessedUser();
        // opened() returns only once the balance shows "5000.00", so the screen's load has
        // finished while still online.
        Activity bid = opened(new Intent(RuntimeEnvironment.getApplication(), AutomaticBidAvtivity.class));
        ((EditText) bid.findViewById(R.id.et_bid)).setText("500");
        ((EditText) bid.findViewById(R.id.et_reserve)).setText("100");
        // Going offline after the load means that only the save request fails.
        goOffline();
        click(bid.findViewById(R.id.tv_save));
        // Runs whatever the failed save posted to the main looper before the dialogs are
        // inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof AnimatedProgressDialog && d.isShowing());
    }
}
