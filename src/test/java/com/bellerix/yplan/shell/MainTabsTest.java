/*
 * Starts MainActivity for a logged-in user and clicks each tab bar entry in turn. After each
 * click, shown reports which tab fragment is visible. shown scans the support fragment manager and
 * counts a fragment only if it is one of the four tab classes, added and not hidden. It fails the
 * test if two such fragments qualify.
 */
package com.bellerix.yplan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.fragment.discovery.NewDiscoveryFragment;
import com.bellerix.yplan.fragment.home.HomenewFragment;
import com.bellerix.yplan.fragment.investment.ProductFragment;
import com.bellerix.yplan.fragment.mine.MineFragment;
import com.bellerix.yplan.invest.InvestTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main shell: it opens on Home, and each tab button shows its own fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends InvestTestSupport {

    /**
     * Returns null when no tab fragment is visible; the inner assertion makes a second visible tab
     * fail the test instead of silently taking the later one.
     */
    private static Class<?> shown(MainActivity main) {
        Class<?> visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            boolean tab = f instanceof HomenewFragment || f instanceof ProductFragment
                    || f instanceof NewDiscoveryFragment || f instanceof MineFragment;
            if (tab && f.isAdded() && !f.isHidden()) {
                assertEquals("two tabs shown at once", null, visible);
                visible = f.getClass();
            }
        }
        return visible;
    }

    @Test
    public void opensOnHomeAndEachTabShowsItsFragment() {
        startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> true);
        assertEquals(HomenewFragment.class, shown(main));

        // Each switch is awaited rather than asserted at once, and ending on home_layout checks
        // that going back to an earlier tab shows it again.
        click(main.findViewById(R.id.product_layout));
        assertTrue(await(() -> shown(main) == ProductFragment.class));
        click(main.findViewById(R.id.discovery_layout));
        assertTrue(await(() -> shown(main) == NewDiscoveryFragment.class));
        click(main.findViewById(R.id.assets_layout));
        assertTrue(await(() -> shown(main) == MineFragment.class));
        click(main.findViewById(R.id.home_layout));
        assertTrue(await(() -> shown(main) == HomenewFragment.class));
    }
}
