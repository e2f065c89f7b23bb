package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.fragment.investment.ProductTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invest tab -> 散标 page: the zone list comes from the stand-in; a row opens the loan's details. */
@RunWith(RobolectricTestRunner.class)
public class ScatterListAndDetailTest extends InvestTestSupport {

    /** The view of the first loan row (not a zone header), scrolled into place, or null. */
    static View productRow(RecyclerView list) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((com.bellerix.yplan.model.SpreadTheZoneInfo) adapter.getData().get(i)).isHeader) continue;
            int pos = adapter.getHeaderLayoutCount() + i;
            list.scrollToPosition(pos);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            return holder == null ? null : holder.itemView;
        }
        return null;
    }

    @Test
    public void scatterListLoadsAndARowOpensItsDetails() throws Exception {
        startLoggedIn();
        MainActivity main = openInvestPage(1); // the 散标 tab
        ProductTwoFragment two = ProductTwoFragment.getInstance();
        assertTrue(await(() -> two.getActivity() == main && two.getView() != null)); // getInstance() is one static fragment, reused by every pager
        RecyclerView list = two.getView().findViewById(R.id.recycler_view);
        assertTrue("no loan rows", await(() -> productRow(list) != null));
        View row = productRow(list);
        String name = ((TextView) row.findViewById(R.id.product_name)).getText().toString();
        click(row);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ScatterdDetailsActivity.class.getName(), open.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(ScatterdDetailsActivity.class, open).setup().get();
        TextView shown = details.findViewById(R.id.product_name);
        assertTrue("details: '" + shown.getText() + "' row: '" + name + "' toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), awaitTimed(() -> name.equals(shown.getText().toString())));

    }
}
