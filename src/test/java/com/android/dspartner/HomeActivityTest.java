/*
 * Robolectric tests of the home launcher screen. The new-order badge and the bill red point are
 * static views on HomeActivity. Each test first sets their sources, DSPushReceiver.orderNum and
 * the SpUtil red-point flag, and then builds the screen. The tests check that the badge shows the
 * count and clears after back on PreOrderActivity. They also check that the bill entry clears the
 * flag and opens BillActivity.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.ServerTestBase;
import com.android.receiver.DSPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends ServerTestBase {

    @Test
    public void launcherShowsBothEntriesWithBadgeHidden() {
        // orderNum is static and outlives a single test in the same JVM, so each test sets it
        // before building the screen.
        DSPushReceiver.orderNum = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_home_order).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_home_bill).getVisibility());
        assertEquals(View.GONE, HomeActivity.orderNum.getVisibility());
        assertEquals(View.GONE, HomeActivity.zdRedPoint.getVisibility());
    }

    @Test
    public void badgeShowsNewOrdersAndOrdersEntryOpensPreOrderWhoseBackClearsIt() {
        DSPushReceiver.orderNum = 3;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The badge view is held through the static field. Once back is pressed on the other
        // activity, the same object is checked again.
        TextView badge = HomeActivity.orderNum;
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        home.findViewById(R.id.rl_home_order).performClick();
        PreOrderActivity pre = startedNext(home, PreOrderActivity.class);
        // Back is pressed on the pre-order screen, not on home. That is what sets the count to 0
        // and hides home's badge.
        pre.onBackPressed();

        assertTrue(pre.isFinishing());
        assertEquals(0, DSPushReceiver.orderNum);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void billEntryClearsRedPointAndOpensBill() {
        DongSportApp.getInstance().getSpUtil().setZDRedPoint(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, HomeActivity.zdRedPoint.getVisibility());

        home.findViewById(R.id.rl_home_bill).performClick();

        // Reading the flag back from SpUtil shows the click cleared the stored value, not only the
        // view.
        assertFalse(DongSportApp.getInstance().getSpUtil().isZDRedPoint());
        assertEquals(View.GONE, HomeActivity.zdRedPoint.getVisibility());
        startedNext(home, BillActivity.class);
    }
}
