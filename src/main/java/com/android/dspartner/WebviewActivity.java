/*
 * Shows one of two web pages under a header title, picked by the launching intent, and closes the
 * activity when the header back control is tapped.
 */
package com.android.dspartner;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.base.BaseActivity;

public class WebviewActivity extends BaseActivity {


    @BindView(R.id.iv_webview_back)
    TextView ivWebviewBack;
    @BindView(R.id.tv_title_webview)
    TextView tvTitleWebview;
    @BindView(R.id.rl_my_account_head)
    RelativeLayout rlMyAccountHead;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_webview);
        // Binding must come after setContentView so that the annotated fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The intent must carry a "data" string extra; "tips1" picks the agreement title and page,
        // and every other value picks the policy title and page.
        if(getIntent().getStringExtra("data").equals("tips1")){
            tvTitleWebview.setText("用户协议");
            webview.loadUrl("http://admin.webapp.example/app/agreement.html");
        }else{
            tvTitleWebview.setText("隐私政策");
            webview.loadUrl("http://admin.webapp.example/app/policy.html");

        }
    }


    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.iv_webview_back)
    public void onViewClicked() {
        finish();
    }


}
