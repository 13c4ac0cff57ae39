/*
 * Builds a header in code: a centred LinearLayout with 10dp padding on every side, holding one
 * TextView.
 */
package com.android.cusview.XRefreshView;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header set into an XRefreshView: one centred line, "下拉刷新".
 */
public class CustomHeaderView extends LinearLayout {

    public CustomHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp times the density, then truncated: density 1.5 gives exactly 15px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText("下拉刷新");
        addView(text);
    }
}
