/*
 * Connects the views of a WebviewActivity to its annotated fields by id, and sends taps on the
 * back view to onViewClicked through a debouncing listener. A binding is made once from a root
 * view and undone by unbind, which clears the fields and the listener; calling unbind a second
 * time throws.
 */
package com.android.dspartner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebviewActivity_ViewBinding implements Unbinder {

    private WebviewActivity target;
    private View ivWebviewBackView;

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity activity) {
        // Uses the window's decor view as the root, so the whole activity view hierarchy is
        // searched for the ids.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WebviewActivity_ViewBinding(final WebviewActivity target, View view) {
        this.target = target;

        View ivWebviewBack = Utils.findRequiredView(view, R.id.iv_webview_back, "field 'ivWebviewBack' and method 'onViewClicked'");
        target.ivWebviewBack = Utils.castView(ivWebviewBack, R.id.iv_webview_back, "field 'ivWebviewBack'", TextView.class);
        // Kept so that unbind can detach the click listener after the target's field has been
        // cleared.
        ivWebviewBackView = ivWebviewBack;
        ivWebviewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitleWebview = Utils.findRequiredViewAsType(view, R.id.tv_title_webview, "field 'tvTitleWebview'", TextView.class);
        target.rlMyAccountHead = Utils.findRequiredViewAsType(view, R.id.rl_my_account_head, "field 'rlMyAccountHead'", RelativeLayout.class);
        target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewActivity target = this.target;
        // A null target marks an earlier unbind, because the target is set to null before the
        // views are released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivWebviewBack = null;
        target.tvTitleWebview = null;
        target.rlMyAccountHead = null;
        target.webview = null;

        ivWebviewBackView.setOnClickListener(null);
        ivWebviewBackView = null;
    }
}
