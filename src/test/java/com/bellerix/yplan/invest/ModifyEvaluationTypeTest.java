package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/** Changing the risk evaluation type: the stored type is shown, and saving another one moves the user's risk level. */
@RunWith(RobolectricTestRunner.class)
public class ModifyEvaluationTypeTest extends InvestTestSupport {

    @Test
    public void savesAnotherType() {
        Store.User user = startLoggedIn();
        user.extra.put("risk_type", 1);
        user.extra.put("risk_level", 1);
        ModifyEvaluationTypeActivity activity = Robolectric.buildActivity(ModifyEvaluationTypeActivity.class).setup().get();
        TextView current = activity.findViewById(R.id.tv_current_type);
        assertTrue(await(() -> "保守型".contentEquals(current.getText())));
        // the stored type is selected, so there is nothing to save yet
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());

        click(activity.findViewById(R.id.ll_type_3));
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());
        click(activity.findViewById(R.id.btn_save));
        assertTrue(await(activity::isFinishing));
        assertEquals(3, user.extra.get("risk_type"));
        assertEquals(5, user.extra.get("risk_level"));
    }
}
