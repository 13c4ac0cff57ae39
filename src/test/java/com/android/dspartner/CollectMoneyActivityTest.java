/*
 * Drives the collect-money form against the test server. Each pay button asks the server for a pay
 * link built from the amount, the merchant's custId and the item name. Once the answer comes, the
 * screen starts the matching payment screen for a result and passes the link in the "data" extra.
 * An empty amount is refused with a toast, and finishing the payment screen clears the form.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.android.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectMoneyActivityTest extends ServerTestBase {

    private CollectMoneyActivity collect;

    @Test
    public void weixinOpensServerPayLinkAndDoneClearsForm() {
        collect = Robolectric.buildActivity(CollectMoneyActivity.class).setup().get();
        type(R.id.et_collect_money_inputmoney, "88.5");
        type(R.id.et_collect_money_inputphone, "13912345678");
        type(R.id.et_collect_money_thingsName, "球拍");

        IntentForResult started = pay(R.id.iv_collect_money_weixinpay);
        assertEquals(WXCMoneyActivity.class.getName(), started.intent.getComponent().getClassName());
        // Both pay screens are started with this same request code.
        assertEquals(1052688, started.requestCode);
        // The amount is formatted to two decimals, so 88.5 becomes 88.50. The custId comes from
        // the merchant signed in before each test, and the item name arrives UTF-8
        // percent-encoded.
        assertEquals("weixin://pay?money=88.50&custId=10086&payName=%E7%90%83%E6%8B%8D",
                started.intent.getStringExtra("data"));

        WXCMoneyActivity wx = Robolectric.buildActivity(WXCMoneyActivity.class, started.intent).setup().get();
        wx.findViewById(R.id.tv_cmoney_done).performClick();
        assertTrue(wx.isFinishing());
        // The Done button finishes with this result code, which the form answers below by clearing
        // its fields.
        assertEquals(1052689, shadowOf(wx).getResultCode());

        // Hands the payment screen's result back to the form, as its onActivityResult would
        // receive it.
        shadowOf(collect).receiveResult(started.intent, shadowOf(wx).getResultCode(), shadowOf(wx).getResultIntent());
        assertEquals("", text(R.id.et_collect_money_inputmoney));
        assertEquals("", text(R.id.et_collect_money_inputphone));
        assertEquals("", text(R.id.et_collect_money_thingsName));
    }

    @Test
    public void emptyAmountIsRefusedAndAlipayOpensItsScreen() {
        collect = Robolectric.buildActivity(CollectMoneyActivity.class).setup().get();
        collect.findViewById(R.id.iv_collect_money_zhifubaopay).performClick();
        // Runs pending main-looper work before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("应付金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(collect).getNextStartedActivity());

        type(R.id.et_collect_money_inputmoney, "30");
        IntentForResult started = pay(R.id.iv_collect_money_zhifubaopay);
        assertEquals(ZFBCMoneyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1052688, started.requestCode);
        // With no item name typed, the payName parameter is empty, and 30 becomes 30.00.
        assertEquals("alipay://pay?money=30.00&custId=10086&payName=", started.intent.getStringExtra("data"));
    }

    private IntentForResult pay(int button) {
        collect.findViewById(button).performClick();
        // peek leaves the started intent in place, so the get below still returns it.
        await("collect answer", () -> shadowOf(collect).peekNextStartedActivityForResult() != null);
        return shadowOf(collect).getNextStartedActivityForResult();
    }

    private void type(int id, String s) {
        ((EditText) collect.findViewById(id)).setText(s);
    }

    private String text(int id) {
        return ((EditText) collect.findViewById(id)).getText().toString();
    }
}
