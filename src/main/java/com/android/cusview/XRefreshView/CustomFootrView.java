/*
 * Builds a footer in code: a centred LinearLayout with 10dp padding on every side, holding one
 * TextView.
 */
package com.android.cusview.XRefreshView;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The footer set into an XRefreshView: one centred line, "加载更多".
 */
public class CustomFootrView extends LinearLayout {

    public CustomFootrView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp times the screen density, then truncated: density 2.75 gives 27.5, stored as 27px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText("加载更多");
        addView(text);
    }
}
