/*
 * Robolectric tests of the finance screen against the server that ServerTestBase provides. The
 * first test builds the screen and waits for the total cash text. It then checks the two balances
 * and the field-management entry, and clicks each link to see which activity it starts. The second
 * test writes isVenue "0" into the "config" preferences before building the screen and expects the
 * field-management entry to be gone.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinanceActivityTest extends ServerTestBase {

    @Test
    public void showsBalancesAndOpensLinksAndTabs() {
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        TextView money = finance.findViewById(R.id.tv_finance_money);
        // The total 3520.50 is the 3000.00 business balance plus the 520.50 pay balance checked
        // next, so all three values come from one answer.
        await("cash/list", () -> "3520.50".equals(money.getText().toString()));
        assertEquals("3000.00", text(finance, R.id.tv_finance_businessbalance));
        assertEquals("520.50", text(finance, R.id.tv_finance_paybalance));
        assertEquals(View.VISIBLE, finance.findViewById(R.id.fieldmanage).getVisibility());

        assertOpens(finance, R.id.tv_finance_order, OrderActivity.class);
        assertOpens(finance, R.id.tv_finance_payment, FinanceLogActivity.class);
        assertOpens(finance, R.id.tv_finance_withdraw, WithdrawLogActivity.class);
        assertOpens(finance, R.id.fieldmanage, FieldManageActivity.class);
        assertOpens(finance, R.id.verify, VerifyActivity.class);
        assertOpens(finance, R.id.setting, SettingActivity.class);
        // This is checked only after all six clicks, so it shows that at least one of them
        // finished the screen, not which one.
        assertTrue("a tab replaces the screen", finance.isFinishing());
    }

    @Test
    public void ticketOnlyMerchantHasNoFieldManagementTab() {
        // commit writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("isVenue", "0").commit();
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        assertEquals(View.GONE, finance.findViewById(R.id.fieldmanage).getVisibility());
    }

    /**
     * The Robolectric shadow hands back queued started intents oldest first. With one click per
     * call, each check sees the intent its own click produced.
     */
    private static void assertOpens(Activity from, int id, Class<? extends Activity> cls) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened by " + cls.getSimpleName() + "'s link", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
