/*
 * Runs BillActivity against the test server. With the signed-in merchant, the bill list gets one
 * header and rows whose fields match the first bill, and the hotline only dials after the confirm
 * dialog. With an unknown merchant, no adapter or header is set.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ServerTestBase;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest extends ServerTestBase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void billsListedUnderTheHeaderAndHotlineDialsAfterConfirm() {
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        ListView list = bill.findViewById(R.id.lv_bill_list);
        await("bills", () -> list.getAdapter() != null);

        assertEquals(1, list.getHeaderViewsCount());
        // With a header, the ListView wraps its adapter, so this count includes the header row.
        assertEquals(4, list.getAdapter().getCount());
        // Position 0 is the header, so position 1 is the first row after it.
        View first = list.getAdapter().getView(1, null, list);
        // The expected date is computed at run time, so the first bill must carry today's date.
        assertEquals(LocalDate.now().toString(), text(first, R.id.tv_content_item_date));
        assertEquals("10:02", text(first, R.id.tv_content_item_time));
        assertEquals("+88.00", text(first, R.id.tv_content_item_money));
        assertEquals("139****0001", text(first, R.id.tv_content_item_phone));

        bill.findViewById(R.id.tv_bill_list_call).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要拨打电话吗？", shadowOf(ask).getTitle().toString());
        // Nothing is started before the dialog is confirmed.
        assertNull(shadowOf(bill).getNextStartedActivity());

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(bill).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-0000000", call.getDataString());
    }

    @Test
    public void unknownMerchantGetsNoList() {
        // Overrides the signed-in merchant's custId with one the server has no bills for.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("custId", "99999").commit();
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        ListView list = bill.findViewById(R.id.lv_bill_list);
        // the loading dialog closes once the answer is handled
        await("answer handled", () -> !ShadowDialog.getLatestDialog().isShowing());
        // This is checked only after the dialog closes, so a null adapter means the answer was
        // handled without building a list.
        assertNull(list.getAdapter());
        assertEquals(0, list.getHeaderViewsCount());
    }
}
