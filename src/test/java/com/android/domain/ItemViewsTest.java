/*
 * Inflates the two list row types directly, without an adapter. A LabelItem shows its own text and
 * is not clickable. A ContentItem built from an empty BillList still provides the date, time,
 * money and phone fields, and is clickable.
 */
package com.android.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.dspartner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemViewsTest {

    @Test
    public void labelShowsItsTextAndContentRowHasItsFields() {
        Context ctx = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        LabelItem label = new LabelItem("2024年05月");
        // Passing null as the convert view checks that the item can produce a view with nothing to
        // reuse.
        View v = label.getView(ctx, null, inflater);
        assertEquals("2024年05月", ((TextView) v.findViewById(R.id.tv_label_item)).getText().toString());
        assertFalse(label.isClickable());

        // An empty BillList checks that the row inflates even when no field has data.
        ContentItem row = new ContentItem(new BillList());
        v = row.getView(ctx, null, inflater);
        assertNotNull(v.findViewById(R.id.tv_content_item_date));
        assertNotNull(v.findViewById(R.id.tv_content_item_time));
        assertNotNull(v.findViewById(R.id.tv_content_item_money));
        assertNotNull(v.findViewById(R.id.tv_content_item_phone));
        assertTrue(row.isClickable());
    }
}
