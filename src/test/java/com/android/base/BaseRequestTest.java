/*
 * Checks the shared request plumbing through real screens against the test server. GET and POST
 * answers reach their callbacks and close the loading dialog. Server failures, an unknown merchant
 * and a missing network each produce a toast. An answer that arrives after its screen is destroyed
 * is ignored, and a touch outside the focused EditText hides the keyboard.
 */
package com.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.ServerTestBase;
import com.android.dspartner.FinanceActivity;
import com.android.dspartner.MyAccountActivity;
import com.android.dspartner.OrderActivity;
import com.android.dspartner.R;
import com.android.dspartner.VerifyActivity;
import com.android.server.PartnerServer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest extends ServerTestBase {

    @Test
    public void getAndPostAnswersReachTheCallbackAndCloseTheLoadingDialog() {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Taken right after setup, so this is the loading dialog the request opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        TextView alipay = account.findViewById(R.id.tv_myaccount_alipay);
        // Waits until the account GET has filled the alipay field with the seeded address.
        await("GET account", () -> alipay.getText().toString().contains("zhang@example.com"));
        assertFalse(loading.isShowing());

        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        TextView money = finance.findViewById(R.id.tv_finance_money);
        // The seeded balance appears only after the POST answer is parsed and bound.
        await("POST cash/list", () -> "3520.50".equals(money.getText().toString()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failuresAndNoNetworkAreToastedByActivityAndFragment() {
        PartnerServer.state().remove("balance"); // cash/list now fails with HTTP 500
        Robolectric.buildActivity(FinanceActivity.class).setup();
        // The activity's text ends with an exclamation mark and the fragment's does not, so each
        // await tells which one reported.
        awaitToast("亲,获取数据失败了!");
        PartnerServer.state().remove("netOrders"); // the fragment's venue/orderlist too
        Robolectric.buildActivity(OrderActivity.class).setup();
        awaitToast("亲,获取数据失败了");

        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("custId", "99999").commit();
        Robolectric.buildActivity(MyAccountActivity.class).setup(); // refused: no account parsed
        awaitToast("亲,获取数据失败了");

        // Clearing the active network is what drives the no-network toast for both screens below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MyAccountActivity.class).setup();
        awaitToast("亲,无网络请检查网络连接");
        Robolectric.buildActivity(OrderActivity.class).setup();
        awaitToast("亲,无网络请检查网络连接");
    }

    @Test
    public void anAnswerForAFragmentWhoseScreenIsGoneIsDropped() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) { // the pool's three threads wait, and the request behind them
            DongSportApp.mApp.threadPoolManager.addTask(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        // Its request is queued behind the three held tasks, so no answer can arrive before the
        // screen is destroyed.
        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class).setup();
        ListView orders = order.get().findViewById(R.id.lv_order);
        order.pause().stop().destroy();
        // The tasks are released only after destroy, so the request runs and answers for a screen
        // that is gone.
        hold.countDown();
        // Twenty rounds of looper idling and short sleeps give the background answer time to be
        // posted and handled.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A null adapter shows the answer was dropped instead of being bound to the destroyed
        // screen's list.
        assertNull(orders.getAdapter());
    }

    @Test
    public void touchOutsideTheFocusedEditTextHidesTheKeyboard() {
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        EditText code = verify.findViewById(R.id.et_verify_code);
        shadowOf(verify).setCurrentFocus(code); // Robolectric does not track window focus
        InputMethodManager imm = (InputMethodManager) verify.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the later assertions observe a change.
        imm.showSoftInput(code, 0);
        int[] at = new int[2];
        code.getLocationInWindow(at);

        // The centre of the field counts as inside.
        touch(verify, at[0] + code.getWidth() / 2f, at[1] + code.getHeight() / 2f);
        assertTrue("inside keeps it", shadowOf(imm).isSoftInputVisible());
        // Five pixels below the field's bottom edge is outside it.
        touch(verify, at[0] + code.getWidth() / 2f, at[1] + code.getHeight() + 5);
        assertFalse("outside hides it", shadowOf(imm).isSoftInputVisible());
    }

    private static void touch(VerifyActivity a, float x, float y) {
        // Builds an ACTION_DOWN at the given window coordinates with zero times and meta state;
        // recycle returns the event to the pool after dispatch.
        MotionEvent ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        a.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private static void awaitToast(String text) {
        // The reset matters: several steps expect the same toast text, and without it a later
        // await would match the earlier toast at once.
        await(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
