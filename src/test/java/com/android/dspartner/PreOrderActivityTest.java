/*
 * Robolectric tests of the pre-order screen: a new-orders list with accept and refuse, an ordered
 * tab, a verified tab with a VIP sub-tab, and a VIP card dialog. All of it is backed by
 * PartnerServer, whose order and card statuses the tests read back. The pre and list fields are
 * set by open() or directly in a test, and the row, tab and wait helpers read them. row() makes a
 * fresh row view from the adapter, so no scroll or layout is needed to read any position. The
 * tests expect accepted orders to read "1", refused ones "2" and cancelled accepted ones "4". A
 * passed card reads "1" and a refused card "2".
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.ServerTestBase;
import com.android.adapter.OrderListAdapter;
import com.android.domain.OrderInfo;
import com.android.server.PartnerServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreOrderActivityTest extends ServerTestBase {

    private PreOrderActivity pre;
    private ListView list;

    /** Opens the screen the way HomeActivity does (a plain intent) and waits for the new orders. */
    private void open() {
        pre = Robolectric.buildActivity(PreOrderActivity.class).setup().get();
        list = pre.findViewById(R.id.rfl_preorder_lv);
        // Three new orders are expected: V101 (venue), V102 (ticket) and V103 (member).
        awaitRows(3);
    }

    private void awaitRows(int n) {
        // The count must equal n exactly.
        await(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
    }

    /** Switches tab and waits until the list shows the given first name. */
    private void tab(int id, String firstName) {
        pre.findViewById(id).performClick();
        // The wait matches the first name, not only a count, because the previous tab's rows could
        // satisfy a count check.
        await(firstName, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && firstName.equals(text(row(0), R.id.tv_preorder_item_userName)));
    }

    private View row(int position) {
        // A null convertView makes the adapter inflate a new row, so the view reflects the
        // adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void newOrdersListedAndTabsSwitchTheList() {
        open();
        View venue = row(0);
        assertEquals("王先生", text(venue, R.id.tv_preorder_item_userName));
        assertEquals(LocalDate.now().plusDays(1).toString(),
                text(venue, R.id.tv_preorder_item_orderDate));
        View slot = ((ViewGroup) venue.findViewById(R.id.ll_preorder_item_time_venue)).getChildAt(0);
        assertEquals("9:00-11:00", text(slot, R.id.tv_preorder_item_orderTime));
        assertEquals("2块场地", text(slot, R.id.tv_preorder_item_venueNum));
        View ticket = ((ViewGroup) row(1).findViewById(R.id.ll_preorder_item_time_venue)).getChildAt(0);
        // A ticket row puts the product name and ticket count into the venue-count text.
        assertEquals("游泳单次票  3张", text(ticket, R.id.tv_preorder_item_venueNum));
        View vip = row(2);
        // An order whose member card is not yet verified shows the verify control and hides the
        // accept and refuse layout.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.rl_vip_verify).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.rl_clickOrder_layout).getVisibility());

        tab(R.id.rb_preorder_ordered, "孙先生");
        assertEquals(2, list.getAdapter().getCount());
        // On the ordered tab, the same two buttons read 验证 and 取消预约.
        assertEquals("验证", text(row(0), R.id.tv_preorder_item_acceptorder));
        assertEquals("取消预约", text(row(0), R.id.tv_preorder_item_refuse));

        tab(R.id.rb_preorder_verified, "吴先生");
        // The verified tab shows the sub-tab bar that holds the VIP entry.
        assertEquals(View.VISIBLE, pre.findViewById(R.id.rl_verified_item).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        tab(R.id.tv_pre_verify_viporder, "郑女士");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void acceptAndRefuseNewOrdersAndRejectVipCard() {
        open();
        row(0).findViewById(R.id.tv_preorder_item_acceptorder).performClick();
        // The negative button leaves all three orders listed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(3, list.getAdapter().getCount());

        row(0).findViewById(R.id.tv_preorder_item_acceptorder).performClick();
        confirm();
        awaitRows(2);
        await("accept", () -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", PartnerServer.orderStatus("V101"));

        row(0).findViewById(R.id.tv_preorder_item_refuse).performClick();
        confirm();
        awaitRows(1);
        await("refuse", () -> "已拒绝此单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", PartnerServer.orderStatus("V102"));

        // With V101 accepted and V102 refused, the member order V103 is now row 0.
        row(0).findViewById(R.id.rl_vip_verify).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.tv_vip_info_error).performClick();
        await("card refused", () -> list.getAdapter().getCount() == 0);
        assertEquals("2", PartnerServer.cardStatus("C301"));
        // Refusing the card removes the order from the list but leaves its server status at "0".
        assertEquals("0", PartnerServer.orderStatus("V103"));
    }

    @Test
    public void passedVipCardLetsItsOrderBeAccepted() {
        open();
        row(2).findViewById(R.id.rl_vip_verify).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("会员卡验证", ((TextView) card.findViewById(R.id.tv_vipcard_info_title)).getText().toString());
        assertEquals("VIP8800301", ((TextView) card.findViewById(R.id.tv_vipcard_info_cardNo)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_vipcard_info_bottom).getVisibility());

        card.findViewById(R.id.tv_vip_pass_verify).performClick();
        // After the card passes, the list reloads with V103 still third and its accept layout now
        // shown.
        await("reload with passed card", () -> list.getAdapter().getCount() == 3
                && row(2).findViewById(R.id.rl_clickOrder_layout).getVisibility() == View.VISIBLE);
        assertEquals("1", PartnerServer.cardStatus("C301"));

        row(2).findViewById(R.id.tv_preorder_item_acceptorder).performClick();
        confirm();
        await("accepted", () -> "1".equals(PartnerServer.orderStatus("V103")));
    }

    @Test
    public void acceptedOrdersVerifyOrCancelUntilTheEmptyViewShows() {
        open();
        tab(R.id.rb_preorder_ordered, "孙先生");
        row(0).findViewById(R.id.tv_preorder_item_acceptorder).performClick();
        startedNext(pre, VerifyActivity.class);

        // The wait below requires both V104 and V105 to be cancelled, so by the second click row 0
        // holds V105.
        row(0).findViewById(R.id.tv_preorder_item_refuse).performClick();
        confirm();
        row(0).findViewById(R.id.tv_preorder_item_refuse).performClick();
        confirm();
        await("both cancelled", () -> "4".equals(PartnerServer.orderStatus("V104"))
                && "4".equals(PartnerServer.orderStatus("V105")));
        assertEquals(0, list.getAdapter().getCount());

        // Clicking the tab again reloads it from the server, and the empty result shows the empty
        // view in place of the list.
        pre.findViewById(R.id.rb_preorder_ordered).performClick();
        View empty = pre.findViewById(R.id.tv_empty_show);
        await("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void acceptingTheLastNewOrderHidesTheScreensRedPoint() {
        // Every still-new venue order other than V101 is set to "2" in the server state, so V101
        // is the only new order.
        for (Object o : PartnerServer.state().getJSONArray("venueOrders")) {
            JSONObject order = (JSONObject) o;
            if (!"V101".equals(order.getString("orderId")) && "0".equals(order.getString("orderStatus"))) {
                order.put("orderStatus", "2");
            }
        }
        pre = Robolectric.buildActivity(PreOrderActivity.class).setup().get();
        list = pre.findViewById(R.id.rfl_preorder_lv);
        awaitRows(1);
        View point = pre.findViewById(R.id.iv_message_redPoint);
        assertEquals(View.VISIBLE, point.getVisibility());

        row(0).findViewById(R.id.tv_preorder_item_acceptorder).performClick();
        confirm();
        // The red point is checked right after the main looper idles, before the server status is
        // awaited.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, point.getVisibility());
        await("accepted", () -> "1".equals(PartnerServer.orderStatus("V101"))); // lands before the next reset
    }

    @Test
    public void recycledRowsDropTheLookOfTheirLastOrder() {
        open();
        // Binding row 2 and then rebinding the same view to row 0 exercises reuse through
        // convertView.
        View row = list.getAdapter().getView(2, null, list); // V103, a member's order
        list.getAdapter().getView(0, row, list); // now V101, a normal one
        // getCompoundDrawables()[0] is the left drawable. The member order's date text may carry
        // one, but after rebinding to V101 it must be null.
        assertNull(((TextView) row.findViewById(R.id.tv_preorder_item_orderDate)).getCompoundDrawables()[0]);

        OrderInfo member = (OrderInfo) list.getAdapter().getItem(2);
        // A second adapter with the third argument 3 lists the member order and then the normal
        // one.
        OrderListAdapter history = new OrderListAdapter(pre,
                new ArrayList<>(List.of(member, (OrderInfo) list.getAdapter().getItem(0))), 3);
        View past = history.getView(0, null, list);
        history.getView(1, past, list);
        // Rebinding the member's row to the normal order must hide the member block and drop the
        // date drawable.
        assertEquals(View.GONE, past.findViewById(R.id.rl_vip_order).getVisibility());
        assertNull(((TextView) past.findViewById(R.id.tv_preorder_item_orderDate)).getCompoundDrawables()[0]);
        history.getView(0, past, list);
        // Binding back to the member order must give the info layout a background again.
        assertNotNull(past.findViewById(R.id.rl_preorder_info_layout).getBackground());
    }

    @Test
    public void backWithoutHomeScreenFinishes() {
        // Clearing the static badge field stands for no home screen having been built; back must
        // still finish the screen.
        HomeActivity.orderNum = null;
        pre = Robolectric.buildActivity(PreOrderActivity.class).setup().get();
        pre.onBackPressed();
        assertTrue(pre.isFinishing());
    }
}
