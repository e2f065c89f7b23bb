/*
 * Opens the first stored loan's details screen, taps its calculator entry and builds the
 * calculator from the Intent that tap started. The tests fill the amount, rate and term fields.
 * They check that the button enables only once all three are set, that a term over 36 is rewritten
 * to 36, and that a press shows the period count and earnings.
 */
package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.CalculatorActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The income calculator, from a loan's details: inputs in range enable the button, and a press shows the server's result. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends InvestTestSupport {

    /** A loan's details (opened as a 散标 row opens them) and its 计算器 entry. */
    private CalculatorActivity open() {
        startLoggedIn();
        Object loan = stub.server.Store.get().table("dpe").all().get(0).get("id");
        ScatterdDetailsActivity details = Robolectric.buildActivity(ScatterdDetailsActivity.class,
                new android.content.Intent().putExtra("dpeId", String.valueOf(loan))).setup().get();
        click(details.findViewById(R.id.ll_calculator));
        // nextStarted yields only the Intent, and the calculator is built from it, so its extras
        // are those the details screen sent.
        return Robolectric.buildActivity(CalculatorActivity.class, nextStarted(details, CalculatorActivity.class)).setup().get();
    }

    @Test
    public void calculatesEqualInstalments() {
        CalculatorActivity activity = open();
        View button = activity.findViewById(R.id.btn_calculate);
        ((EditText) activity.findViewById(R.id.et_investment_amount)).setText("10000");
        ((EditText) activity.findViewById(R.id.et_rate_of_return)).setText("12");
        // With the term still empty the button stays off; filling it enables the button.
        assertFalse(button.isEnabled());
        ((EditText) activity.findViewById(R.id.et_investment_horizon)).setText("12");
        assertTrue(button.isEnabled());

        click(button);
        View panel = activity.findViewById(R.id.ll_results_panel);
        assertTrue(await(() -> panel.getVisibility() == View.VISIBLE));
        assertEquals("共12期", ((TextView) activity.findViewById(R.id.tv_periods)).getText().toString());
        // 10000 at 12% a year over 12 monthly periods gives equal payments of about 888.49, about
        // 10661.86 in total, so the earnings are 661.86, shown after "¥" and a no-break space.
        assertEquals("\u00a5 661.86", ((TextView) activity.findViewById(R.id.tv_prospective_earnings)).getText().toString());
    }

    @Test
    public void termOverThirtySixMonthsIsCapped() {
        CalculatorActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_investment_amount)).setText("10000");
        ((EditText) activity.findViewById(R.id.et_rate_of_return)).setText("12");
        EditText horizon = activity.findViewById(R.id.et_investment_horizon);
        // Typing 37 is rewritten at once to 36, and the capped value still counts as filled, so
        // the button enables.
        horizon.setText("37");
        assertEquals("36", horizon.getText().toString());
        assertTrue(activity.findViewById(R.id.btn_calculate).isEnabled());
    }
}
