/*
 * Checks the four tab screens under Robolectric: each one marks only its own tab as selected, and
 * tapping another tab starts that tab's screen and finishes the current one. Tapping a screen's
 * own tab starts nothing. A second test checks that screens hide the field-manage tab when the
 * stored venue flag is "0". The last test runs the verify screen's code check against the test
 * server, covering an empty code, first uses of two codes and a repeat of one.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ServerTestBase;
import com.android.server.PartnerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabScreensTest extends ServerTestBase {

    /**
     * TABS and SCREENS are parallel arrays: the tab at index i opens the screen at index i, and
     * both tests index them together, so their orders must stay matched.
     */
    private static final int[] TABS = { R.id.fieldmanage, R.id.verify, R.id.order, R.id.setting };
    private static final Class<?>[] SCREENS = { FieldManageActivity.class, VerifyActivity.class,
            FinanceActivity.class, SettingActivity.class };

    @Test
    public void eachTabScreenMarksItsTabAndSwitchesToTheOthers() {
        // A fresh screen is built for each of the four tabs, 16 builds in all, because a tap on
        // another tab finishes the screen.
        for (int own = 0; own < TABS.length; own++) {
            for (int tab = 0; tab < TABS.length; tab++) {
                Activity screen = Robolectric.buildActivity(SCREENS[own].asSubclass(Activity.class)).setup().get();
                String where = SCREENS[own].getSimpleName() + " tab " + tab;
                for (int t = 0; t < TABS.length; t++) {
                    assertEquals(where, t == own, screen.findViewById(TABS[t]).isSelected());
                }
                screen.findViewById(TABS[tab]).performClick();
                Intent next = shadowOf(screen).getNextStartedActivity();
                // Tapping the screen's own tab must start nothing and leave it open; any other tab
                // must start exactly the matching screen.
                if (tab == own) {
                    assertEquals(where, null, next);
                    assertFalse(where, screen.isFinishing());
                } else {
                    assertEquals(where, SCREENS[tab].getName(), next.getComponent().getClassName());
                    assertTrue(where, screen.isFinishing());
                }
            }
        }
    }

    @Test
    public void nonVenueMerchantSeesNoFieldManageTab() {
        // The flag is written to the "config" preferences before any screen is built, since each
        // screen reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("isVenue", "0").commit();
        // Starts at 1 because index 0 is the field-manage screen itself.
        for (int own = 1; own < SCREENS.length; own++) {
            Activity screen = Robolectric.buildActivity(SCREENS[own].asSubclass(Activity.class)).setup().get();
            assertEquals(SCREENS[own].getSimpleName(), View.GONE, screen.findViewById(R.id.fieldmanage).getVisibility());
        }
    }

    @Test
    public void verifyChecksEachCodeOnceAtTheServer() {
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        TextView result = verify.findViewById(R.id.tv_verify_result);

        verify.findViewById(R.id.tv_verify_submit).performClick();
        // Idling runs the posted work so the empty-code toast can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(PartnerServer.codeUsed("860001"));

        // Each row is a code and the result text expected for it; the third row repeats the first
        // code, so the rows must run in this order for the server to report it as already used.
        String[][] cases = { { "860001", "场地验证成功" }, { "860002", "门票验证成功" }, { "860001", "验证码已使用" } };
        for (String[] c : cases) {
            ((EditText) verify.findViewById(R.id.et_verify_code)).setText(c[0]);
            verify.findViewById(R.id.tv_verify_submit).performClick();
            await(c[0], () -> c[1].equals(result.getText().toString()));
            // The repeat leaves the code marked used, so this check holds for all three rows.
            assertTrue(PartnerServer.codeUsed(c[0]));
        }
        assertEquals("验证码已使用", ShadowToast.getTextOfLatestToast());
    }
}
