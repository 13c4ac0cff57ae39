package com.android.dspartner;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.android.receiver.DSPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsBothEntriesWithBadgeHidden() {
        DSPushReceiver.orderNum = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_home_order).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_home_bill).getVisibility());
        assertEquals(View.GONE, HomeActivity.orderNum.getVisibility());
        assertEquals(View.GONE, HomeActivity.zdRedPoint.getVisibility());
    }
}
