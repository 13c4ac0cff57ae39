/*
 * Robolectric tests of the settlement log list, its detail screen and the three link pages, run
 * against PartnerServer, whose state a test can edit. The first test pages through the list with
 * simulated finger drags on the XRefreshView. A downward drag reloads page 1. An upward drag at
 * the last row loads page 2, and another at the 12th row gives the no-more-data toast. The second
 * test opens detail screens for several rows and checks amounts, text colours, hidden blocks and
 * link targets. The third test makes the first request fail with an unknown custId and expects
 * pull-up to report no more data. The helpers idle the main looper before reading rows so queued
 * layout work has run.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.ServerTestBase;
import com.android.server.PartnerServer;
import com.andview.refreshview.XRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinanceLogActivityTest extends ServerTestBase {

    @Test
    public void pagesRefreshesAndOpensDetail() {
        FinanceLogActivity log = Robolectric.buildActivity(FinanceLogActivity.class).setup().get();
        ListView list = log.findViewById(R.id.lv_financelog);
        XRefreshView xrv = log.findViewById(R.id.xrv_financelog);
        await("first page", () -> list.getAdapter() != null);
        // Page 1 holds 10 settlements, and page 2 adds 2 more, which gives the 12 expected further
        // down.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("2024.06.17-2024.06.23", text(row(list, 0), R.id.tv_item_finance_period));
        assertEquals("1280.00", text(row(list, 0), R.id.tv_item_finance_money));
        assertEquals("未打款", text(row(list, 0), R.id.tv_item_finance_status));
        assertEquals("已打款", text(row(list, 1), R.id.tv_item_finance_status));

        // pull down: page 1 again, with what the server has now
        settlement(0).put("settleMoney", "1300.00");
        drag(xrv, 100, 400);
        // The wait also requires the count to be back at exactly 10, so a refresh that appended
        // rows instead of replacing page 1 would never satisfy it.
        await("refresh", () -> !xrv.mPullRefreshing && list.getAdapter().getCount() == 10
                && "1300.00".equals(text(row(list, 0), R.id.tv_item_finance_money)));

        // pull up at the last row: page 2, then nothing more
        list.setSelection(9);
        drag(xrv, 400, 100);
        await("page 2", () -> list.getAdapter().getCount() == 12);
        list.setSelection(11);
        // After the reset, the toast asserted below can only come from this second pull-up.
        ShadowToast.reset();
        drag(xrv, 400, 100);
        assertEquals("已经没有更多的数据了", ShadowToast.getTextOfLatestToast());
        // The count stays at 12, so the refused pull-up added no rows.
        assertEquals(12, list.getAdapter().getCount());

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position and id 1 select S011, the second settlement, whose period is the week before
        // row 0's.
        list.performItemClick(row(list, 1), 1, 1);
        FinanceDetailActivity detail = startedNext(log, FinanceDetailActivity.class);
        assertEquals("S011", text(detail, R.id.tv_financedetail_number));
        assertEquals("2024.06.10-2024.06.16", text(detail, R.id.tv_financedetail_period));
    }

    @Test
    public void detailShowsAmountsColoursWordsAndLinks() {
        FinanceLogActivity log = Robolectric.buildActivity(FinanceLogActivity.class).setup().get();
        ListView list = log.findViewById(R.id.lv_financelog);
        await("first page", () -> list.getAdapter() != null);

        // S012: all positive, no adjustment, no old debt
        FinanceDetailActivity d = detail(log, list, 0);
        // Positive amounts are expected in #ef4411. The checks below expect #0ecc1a for negatives
        // and #999999 for zero.
        assertAmount(d, R.id.tv_financedetail_income, "1280.00", "#ef4411");
        assertAmount(d, R.id.tv_financedetail_paymoney, "1276.16", "#ef4411");
        // The fee is shown negative, and income less fee gives the paid amount: 1280.00 − 3.84 =
        // 1276.16.
        assertAmount(d, R.id.tv_financedetail_fee, "-3.84", "#0ecc1a");
        assertEquals(View.GONE, d.findViewById(R.id.rl_financedetail_adjust).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rl_financedetail_charge).getVisibility());
        assertEquals("预定结算", text(d, R.id.tv_financedetail_type));
        assertEquals("未打款", text(d, R.id.tv_financedetail_status));

        // S011: a negative adjustment is shown in green
        d = detail(log, list, 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_financedetail_adjust).getVisibility());
        assertAmount(d, R.id.tv_financedetail_adjust, "-50.00", "#0ecc1a");
        assertEquals("已打款", text(d, R.id.tv_financedetail_status));

        // S010: old debt shown, cashless settlement
        d = detail(log, list, 2);
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_financedetail_charge).getVisibility());
        assertAmount(d, R.id.tv_financedetail_cutpay, "20.00", "#ef4411");
        assertEquals("无现金结算", text(d, R.id.tv_financedetail_type));

        // S008: zero amounts in grey
        d = detail(log, list, 4);
        assertAmount(d, R.id.tv_financedetail_income, "0.00", "#999999");
        assertAmount(d, R.id.tv_financedetail_fee, "0.00", "#999999");

        // the three links of S011
        d = detail(log, list, 1);
        assertLink(d, R.id.tv_financedetail_incomedetail, CurrentIncomeActivity.class, "当前收入", "960.00");
        assertLink(d, R.id.tv_financedetail_adjustdetail, CurrentAdjustmentActivity.class, "当前调整", "-50.00");
        assertLink(d, R.id.tv_financedetail_cutpaydetail, TochargeActivity.class, "转待收欠款", "0.00");
    }

    @Test
    public void pullUpAfterARefusedFirstPageSaysNoMore() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("custId", "99999").commit();
        FinanceLogActivity log = Robolectric.buildActivity(FinanceLogActivity.class).setup().get();
        await("refusal", () -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
        drag(log.findViewById(R.id.xrv_financelog), 400, 100);
        assertEquals("已经没有更多的数据了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the row at this adapter position and returns the detail activity that the click
     * started.
     */
    private static FinanceDetailActivity detail(FinanceLogActivity log, ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        return startedNext(log, FinanceDetailActivity.class);
    }

    private static void assertAmount(FinanceDetailActivity d, int id, String amount, String colour) {
        TextView v = d.findViewById(id);
        assertEquals(amount, v.getText().toString());
        // getCurrentTextColor returns an ARGB int, so the expected hex string is parsed to the
        // same form.
        assertEquals(Color.parseColor(colour), v.getCurrentTextColor());
    }

    /**
     * The bound requires all three targets to be CurrentIncomeActivity or a subclass, so one set
     * of view ids (title, number, money) serves every link page.
     */
    private static void assertLink(FinanceDetailActivity d, int id, Class<? extends CurrentIncomeActivity> cls,
            String title, String money) {
        d.findViewById(id).performClick();
        CurrentIncomeActivity page = startedNext(d, cls);
        assertEquals(title, text(page, R.id.tv_current_title));
        // Every link is opened from S011's detail, so the number line is the same each time.
        assertEquals("结算单号：S011", text(page, R.id.tv_current_number));
        assertEquals("金额：" + money, text(page, R.id.tv_current_money));
    }

    private static JSONObject settlement(int i) {
        // Reads settlement i from the server state's settlements array, for a test to edit before
        // a refresh.
        return PartnerServer.state().getJSONArray("settlements").getJSONObject(i);
    }

    /** A finger drag on the pull-to-refresh view from y0 to y1, in several moves. */
    private static void drag(XRefreshView xrv, float y0, float y1) {
        // Idling first lets layout run, so the view has a width whose centre can be used as x.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = xrv.getWidth() / 2f;
        xrv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // There are five MOVE steps 10 ms apart. From 100 to 400 each step adds 60: 160, 220, 280,
        // 340, 400. The UP at t+60 follows the last move at t+50.
        for (int i = 1; i <= 5; i++) {
            float y = y0 + (y1 - y0) * i / 5;
            xrv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        xrv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y1, 0));
    }

    private static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes visible children only, so the adapter position is shifted by the
        // first visible one; position 11 with row 8 first visible is child 3.
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        // A row scrolled off screen fails here with its position named, rather than as a null cast
        // later.
        assertFalse("row " + position + " not shown", v == null);
        return v;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Activity is not a View, so it needs its own overload.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
