/*
 * Screen that fetches a customer's bill list and shows it in a pull-to-refresh list whose header
 * holds a call link. initRequestVo builds the request and initDataCallback prepares its handler.
 * init needs both already set, since it hands them to getDataForServer, and initListener needs
 * init to have found the header's call link. When a reply with status "1" arrives, its bills are
 * appended to billInfos, and the header and a new adapter are attached to the list.
 */
package com.android.dspartner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.adapter.MyBillAdapter;
import com.android.base.BaseActivity;
import com.android.cusview.RefreshListView;
import com.android.domain.BillInfo;
import com.android.domain.BillList;
import com.android.net.RequestVo;
import com.android.parser.BillListParser;

import java.util.ArrayList;

public class BillActivity extends BaseActivity {
    private View headView;
    private RefreshListView billLv;
    private MyBillAdapter mAdapter;
    private TextView callPhone;
    private ArrayList<BillInfo> billInfos = new ArrayList<BillInfo>();

    private RequestVo billListVo;
    private BaseActivity.DataCallback<BillList> billListDataCallback;

    private int pageNum = 1;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_bill);
    }

    @Override
    protected void initRequestVo() {
        // custId comes from shared preferences and falls back to an empty string, so the request
        // is still sent with an empty id when none is stored.
        String url = "http://www.partner-api.example/api/enterprise/getBill.jsp?custId=" + DongSportApp.mApp.sp.getString("custId", "") +"&";
        billListVo = new RequestVo(url, BillActivity.this, null, new BillListParser());
    }

    @Override
    protected void initDataCallback() {
        billListDataCallback = new DataCallback<BillList>() {
            @Override
            public void processData(BillList data) {
                Log.d("BillActivity", "data.getData():"+(data != null ? data.getData() : null));
                // A null reply or any status other than "1" is dropped without a message;
                // getStatus must not return null, or equals throws.
                if(data!=null&&data.getStatus().equals("1")){
                    // Appends rather than replaces, so a second successful reply would add its
                    // bills after the first ones.
                    billInfos.addAll(data.getData());
                    // The header is added before setAdapter, so the list wraps the adapter
                    // together with it, which older ListView versions require.
                    billLv.addHeaderView(headView);
                    mAdapter = new MyBillAdapter(BillActivity.this, billInfos);
                    billLv.setAdapter(mAdapter);
                    billLv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
                        @Override
                        public void onLoadingMore() {
                        }

                        @Override
                        public void onPullDownRefresh() {
                        }
                    });
                }
            }
        };
    }


    @Override
    protected void init() {
        headView = getLayoutInflater().inflate(R.layout.bill_listview_headview, null);
        billLv = (RefreshListView) findViewById(R.id.lv_bill_list);
        getDataForServer(billListVo, billListDataCallback);

        // The call link lives in the inflated header, not in the activity layout, so it is looked
        // up through headView.
        callPhone = (TextView) headView.findViewById(R.id.tv_bill_list_call);

    }

    @Override
    protected void initListener() {
        callPhone.setOnClickListener(this);
        findViewById(R.id.tv_bill_headback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bill_list_call:
                callHotline();
                break;
            case R.id.tv_bill_headback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     *拨打客服电话
     */
    public void callHotline() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setTitle("确定要拨打电话吗？");
        alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials at once without opening the dialer, which requires the
                // CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000000"));
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }
}
