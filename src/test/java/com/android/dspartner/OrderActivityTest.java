/*
 * Robolectric tests of the order screen's two tabs, net orders and offline payments, and of the
 * order and offline-payment detail screens, all fed by PartnerServer. By default each tab's range
 * ends today and lists 3 of the 4 seeded records; picking an earlier start date and searching
 * lists all 4. listOf waits for an exact row count and idles the main looper, so rows are laid out
 * before getChildAt. The pull-up helpers drag with real touch events and expect the no-more-data
 * toast after a full list, a failed request or a refusal. Expected dates are computed from
 * LocalDate.now().
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ServerTestBase;
import com.android.server.PartnerServer;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends ServerTestBase {

    @Test
    public void netOrdersShowVenueAndTicketRowsAndOpenDetail() {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The net-orders tab is the selected one on start.
        assertTrue(order.findViewById(R.id.tv_orderact_net).isSelected());
        ListView lv = listOf(order, 3); // N201..N203 were created in the last seven days, N204 not

        View venue = lv.getChildAt(0); // N201, type 1: one line per field after the venue name
        assertEquals("状态:已付款", text(venue, R.id.tv_wdlitem_status));
        assertEquals("金额:120.00", text(venue, R.id.tv_wdlitem_money));
        ViewGroup fields = venue.findViewById(R.id.ll_wdlitem_field);
        assertEquals(2, fields.getChildCount());
        // N201's field line carries tomorrow's date.
        assertEquals(LocalDate.now().plusDays(1).toString(), text(fields.getChildAt(0), R.id.tv_llitem_date));
        assertEquals("1号场 09:00-10:00", text(fields.getChildAt(0), R.id.tv_llitem_field));
        assertEquals("2号场 09:00-10:00", text(fields.getChildAt(1), R.id.tv_llitem_field));
        assertEquals(View.GONE, venue.findViewById(R.id.ll_orderdetail_ticket).getVisibility());

        View ticket = lv.getChildAt(1); // N202, type 3: the ticket block
        // A type-3 row hides the field list and shows the ticket block, the reverse of the type-1
        // row above.
        assertEquals(View.GONE, ticket.findViewById(R.id.ll_wdlitem_field).getVisibility());
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.ll_orderdetail_ticket).getVisibility());
        assertEquals("游泳单次票", text(ticket, R.id.tv_orderdetail_producttitle));
        assertEquals("2张", text(ticket, R.id.tv_orderdetail_ticketnum));

        // Position and id 1 pick N202. The detail screen fills its text after it starts, so the
        // order id is awaited before the other fields are read.
        lv.performItemClick(ticket, 1, 1);
        OrderDetailActivity detail = startedNext(order, OrderDetailActivity.class);
        await("order detail", () -> text(detail, R.id.tv_orderdetail_orderid).equals("订单编号：N202"));
        assertEquals("联系电话：13922220002", text(detail, R.id.tv_orderdetail_mobile));
        assertEquals("订单状态：已付款", text(detail, R.id.tv_orderdetail_status));
        // N202 was placed two days ago at 14:05:00.
        assertEquals("下单时间：" + LocalDate.now().minusDays(2) + " 14:05:00", text(detail, R.id.tv_orderdetail_ctime));
        assertEquals("订单金额：60.00", text(detail, R.id.tv_orderdetail_money));
    }

    @Test
    public void venueOrderDetailShowsItsFields() {
        // The order id travels in the "data" extra, the same key that the offline rows use.
        Intent n201 = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("data", "N201");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, n201).setup().get();
        await("venue order detail", () -> text(detail, R.id.tv_orderdetail_orderid).equals("订单编号：N201"));
        assertEquals("订单金额：120.00", text(detail, R.id.tv_orderdetail_money));
        assertEquals("出行时间：" + LocalDate.now().plusDays(1), text(detail, R.id.tv_orderdetail_traveldate));
    }

    @Test
    public void pickedStartDateWidensSearchAndPullUpAtTheEndSaysNoMore() {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        listOf(order, 3);

        order.findViewById(R.id.tv_order_startdate).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker dp = (DatePicker) shadowOf(picker).getView();
        // The picker opens on the start date shown, six days before today, and only its year is
        // compared.
        assertEquals(LocalDate.now().minusDays(6).getYear(), dp.getYear()); // opens on the start date shown
        // DatePicker months are zero-based, so month 11 is December and the field shows
        // 2019-12-01.
        dp.updateDate(2019, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any main-looper work queued by the confirm click before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2019-12-01", text(order, R.id.tv_order_startdate));

        // With the widened start, the search returns all 4 net orders, including N204, which lies
        // outside the default range.
        order.findViewById(R.id.tv_order_search).performClick();
        ListView lv = listOf(order, 4);
        // Scrolling to row 3 makes it the last visible child, which getChildCount() - 1 then
        // reads.
        lv.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号:13922220004", text(lv.getChildAt(lv.getChildCount() - 1), R.id.tv_wdlitem_phone));

        // No toast exists yet, so the one asserted after the drag comes from the pull-up itself.
        assertNull(ShadowToast.getTextOfLatestToast());
        pullUp(order.findViewById(R.id.xrv_order)); // all 4 of total 4 shown: no request, a toast
        assertEquals("已经没有更多的数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(4, lv.getAdapter().getCount());
    }

    @Test
    public void offlinePaymentsOpenTheirDetailFromRowAndDetailLink() {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        listOf(order, 3);
        // Switching tabs loads the payment list, and listOf below waits for its 3 rows.
        order.findViewById(R.id.tv_orderact_offline).performClick();
        assertTrue(order.findViewById(R.id.tv_orderact_offline).isSelected());
        assertFalse(order.findViewById(R.id.tv_orderact_net).isSelected());
        ListView lv = listOf(order, 3); // P301..P303 in the last seven days, P304 not

        assertEquals("状态:已支付", text(lv.getChildAt(0), R.id.tv_item_paylist_status));
        // An offline row passes its payment id in the "data" extra. Only that extra is checked
        // here, not the started class.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals("P301", shadowOf(order).getNextStartedActivity().getStringExtra("data"));

        lv.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        View refunded = lv.getChildAt(lv.getChildCount() - 1); // P303
        assertEquals("状态:已退款", text(refunded, R.id.tv_item_paylist_status));
        assertEquals("金额:30.00", text(refunded, R.id.tv_item_paylist_ordermoney));

        // The detail link inside the row opens the offline detail screen as well.
        refunded.findViewById(R.id.rl_item_paylist_detail).performClick();
        OffLineDetailActivity detail = startedNext(order, OffLineDetailActivity.class);
        await("offline detail", () -> text(detail, R.id.tv_offlinedetail_orderid).equals("订单编号：P303"));
        assertEquals("金额：30.00", text(detail, R.id.tv_offlinedetail_money));
        // P303 was paid four days ago at 08:12:00.
        assertEquals("支付时间：" + LocalDate.now().minusDays(4) + " 08:12:00", text(detail, R.id.tv_offlinedetail_paytime));
        assertEquals("状态：已退款", text(detail, R.id.tv_offlinedetail_status));

        order.findViewById(R.id.tv_orderact_back).performClick();
        assertTrue(order.isFinishing());
    }

    @Test
    public void serverRefusalsAreToasted() {
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), OffLineDetailActivity.class)
                .putExtra("data", "P999");
        // No payment P999 exists in the server data, so the request is refused.
        OffLineDetailActivity detail = Robolectric.buildActivity(OffLineDetailActivity.class, unknown).setup().get();
        await("unknown payment", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the order id field keeps its empty text.
        assertEquals("", text(detail, R.id.tv_offlinedetail_orderid));

        // custId 99999 is an unknown merchant. commit stores it before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("custId", "99999").commit();
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        await("net list refused", () -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused first request leaves the ListView with no adapter at all.
        assertNull(((ListView) order.findViewById(R.id.lv_order)).getAdapter());
    }

    @Test
    public void datePickersOfBothTabsReachToday() {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // On both tabs, the end date taken unchanged from its picker is today.
        assertEquals(LocalDate.now().toString(), endDateTakenAsShown(order));
        order.findViewById(R.id.tv_orderact_offline).performClick();
        assertEquals(LocalDate.now().toString(), endDateTakenAsShown(order));
    }

    @Test
    public void pullUpWithoutAListAnswerSaysNoMore() {
        PartnerServer.state().remove("netOrders"); // both list requests fail (HTTP 500): no answer object
        PartnerServer.state().remove("payments");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        pullUpAfter(order, "亲,获取数据失败了");
        order.findViewById(R.id.tv_orderact_offline).performClick();
        pullUpAfter(order, "亲,获取数据失败了");

        PartnerServer.reset(); // a refusal: an answer object without total
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("custId", "99999").commit();
        OrderActivity refused = Robolectric.buildActivity(OrderActivity.class).setup().get();
        pullUpAfter(refused, "商户不存在");
        refused.findViewById(R.id.tv_orderact_offline).performClick();
        pullUpAfter(refused, "商户不存在");
    }

    /** Waits for the tab's list, opens the end-date picker on the date shown and takes it as it is. */
    private static String endDateTakenAsShown(OrderActivity order) {
        listOf(order, 3);
        order.findViewById(R.id.tv_order_enddate).performClick();
        // Only the positive button is pressed, so the date taken is the picker's initial value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text(order, R.id.tv_order_enddate);
    }

    /** Waits for the toast that the shown tab's failed list request gives, then drags up. */
    private static void pullUpAfter(OrderActivity order, String toast) {
        // The drag starts only after the failure toast, so the list request has already answered.
        await(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        pullUp(order.findViewById(R.id.xrv_order));
        assertEquals("已经没有更多的数据了", ShadowToast.getTextOfLatestToast());
    }

    /** A drag up over the refresh view with real touch events. */
    private static void pullUp(View xrv) {
        long t = SystemClock.uptimeMillis();
        float x = xrv.getWidth() / 2f;
        float y = xrv.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Two moves of 60 px each drag 120 px upward from the view's middle, and UP is sent at the
        // last point.
        float[] ys = {y, y - 60, y - 120, y - 120};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent ev = MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            xrv.dispatchTouchEvent(ev);
            // Each obtained event goes back to the pool right after dispatch.
            ev.recycle();
        }
        // Idling lets the toast or other queued work appear before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listOf(OrderActivity order, int rows) {
        await(rows + " rows", () -> {
            ListView lv = order.findViewById(R.id.lv_order);
            // The count must match exactly; a partial or later page fails the wait.
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == rows;
        });
        // This idle lays out the children before callers use getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        return order.findViewById(R.id.lv_order);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Delegates to the View overload, searching from the window's decor view.
        return text(a.getWindow().getDecorView(), id);
    }
}
