/*
 * Lists settlement records page by page inside a pull-to-refresh view, and opens a detail screen
 * for a tapped row. Each page request has custId, pageNo and pageSize DES-encrypted and signed,
 * and is posted with the result going to financeListCallback. Successful pages are appended to
 * financeListInfos, which the adapter shares. Pull-to-refresh clears that list and restarts at
 * page 1. Load-more works out the next page from how many rows are already held, and stops once
 * the server's total is reached. A Handler ends the refresh or load-more animation after each
 * response.
 */
package com.android.dspartner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.DongSportApp;
import com.android.adapter.FinanceListAdapter;
import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.cusview.XRefreshView.CustomFootrView;
import com.android.cusview.XRefreshView.CustomHeaderView;
import com.android.domain.FinanceData;
import com.android.domain.FinanceListData;
import com.android.net.RequestVo;
import com.android.parser.FinanceParser;
import com.android.utils.ActivityUtils;
import com.android.utils.ConstantsDongSport;
import com.android.utils.DES;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: FinanceLogActivity
 * @Package: com.android.dspartner
 * @Note: <功能描述> 款项记录
 */

public class FinanceLogActivity extends BaseActivity {

    private ListView lv_financelog;
    private int mPosition;

    private XRefreshView xrv_financelog;
    /**
     * Read from the view when a refresh finishes. It is passed to restoreLastRefreshTime once,
     * while listeners are set up.
     */
    private long lastRefreshTime;
    private int pageSize = 10;
    /**
     * The one list that holds every loaded row. The adapter gets this same reference, so appending
     * to it and notifying the adapter is enough to show new rows.
     */
    private ArrayList<FinanceListData> financeListInfos = new ArrayList<>();
    private int pageNo = 1;
    private FinanceListAdapter adapter;
    private String financeData;
    private String sign;

    private DataCallback<FinanceData> financeListCallback;
    private RequestVo financeListVo;
    /**
     * The last successful response. Its total tells load-more when to stop, and it stays null
     * until the first success.
     */
    private FinanceData financeList;



    /**
     * what 1 ends a pull-to-refresh and records its time. what 2 ends a load-more. The callback
     * and the no-more-data branch post these messages.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    xrv_financelog.stopRefresh();
                    lastRefreshTime = xrv_financelog.getLastRefreshTime();
                    break;
                case 2:
                    xrv_financelog.stopLoadMore();
                    break;
            }
        }
    };

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_finance_log);
    }

    /**
     * Builds the first-page request that init sends. Later pages go through getVo.
     */
    @Override
    protected void initRequestVo() {

        JSONObject financeData1 = new JSONObject();
        try {
            financeData1.put("custId", DongSportApp.mApp.sp.getString("custId", ""));
            financeData1.put("pageNo", pageNo);
            financeData1.put("pageSize", pageSize);
            financeData = DES.encryptDES(financeData1.toString(), "YOUR_DES_KEY");
            sign = EncryptUtils.getSHA1Hex("YOUR_APP_ID", "YOUR_APP_SECRET",
                    ConstantsDongSport.timestamp, financeData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String financeListUrl = ConstantsDongSport.OPEN + "/app/merchant/finance/list?appId=" + "YOUR_APP_ID" +
                "&timestamp=" + ConstantsDongSport.timestamp;
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", financeData);

        Log.d("FinanceLogActivity", "financeListUrl===" + financeListUrl + "&data=" +
                financeData.replace("+", "%2B") + "&sign=" + sign);
        financeListVo = new RequestVo(financeListUrl, this, params, new FinanceParser());
        financeListVo.setType("post");
    }

    @Override
    protected void initDataCallback() {

        financeListCallback = new DataCallback<FinanceData>() {
            @Override
            public void processData(FinanceData data) {

                if (data != null && data.getCode() == 1) {

                    // The view's mPullRefreshing flag tells whether this response answers a
                    // pull-to-refresh or a load-more, and so which animation to stop.
                    if (xrv_financelog.mPullRefreshing) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }

                    financeList = data;

                    // Rows are appended, not replaced. Refresh empties the list before it asks for
                    // page 1 again.
                    if (data.getBody() != null) {
                        financeListInfos.addAll(data.getBody());
                    }

                    if (financeListInfos != null) {
                        // The adapter and the item-click listener are created on the first success
                        // only. Later pages just notify the existing adapter.
                        if (adapter == null) {
                            adapter = new FinanceListAdapter(financeListInfos, FinanceLogActivity.this);
                            lv_financelog.setAdapter(adapter);
                            lv_financelog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // These keys are the ones FinanceDetailActivity reads. All
                                    // values are passed as strings.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("settleMoney", financeListInfos.get(position).getSettleMoney());
                                    bundle.putString("curDebtMoney", financeListInfos.get(position).getCurDebtMoney());
                                    bundle.putString("oldDebtMoney", financeListInfos.get(position).getOldDebtMoney());
                                    bundle.putString("payMoney", financeListInfos.get(position).getPayMoney());
                                    bundle.putString("id", financeListInfos.get(position).getId());
                                    bundle.putString("settlementPeriod", financeListInfos.get(position).getSettlementPeriod());
                                    bundle.putString("settleType", financeListInfos.get(position).getSettleType());
                                    bundle.putString("status", financeListInfos.get(position).getStatus());
                                    bundle.putString("settleFee", financeListInfos.get(position).getSettleFee());
                                    ActivityUtils.startActivityForExtras(FinanceLogActivity.this, FinanceDetailActivity.class, bundle);
                                }
                            });
                        } else {
                            // The list passed here is the same instance the adapter already holds.
                            // The call keeps the adapter pointing at it before the redraw.
                            adapter.setList(financeListInfos);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (xrv_financelog.mPullRefreshing) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }

                    // On failure the list view is cleared and the adapter dropped, so the next
                    // success builds a new adapter and registers the click listener again. The
                    // rows in financeListInfos stay in place.
                    lv_financelog.setAdapter(null);
                    adapter = null;
                    if (data != null) {
                        Toast.makeText(FinanceLogActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }
    @Override
    protected void init() {
        lv_financelog = (ListView) findViewById(R.id.lv_financelog);
        xrv_financelog = (XRefreshView) findViewById(R.id.xrv_financelog);

        xrv_financelog.setCustomFooterView(new CustomFootrView(this));
        xrv_financelog.setCustomHeaderView(new CustomHeaderView(this));

        // Loads page 1 using the request and callback built earlier. This needs initRequestVo and
        // initDataCallback to have run before init.
        getDataForServer(financeListVo, financeListCallback);
    }

    @Override
    protected void initListener() {

        findViewById(R.id.iv_financelog_back).setOnClickListener(this);

        xrv_financelog.setPullLoadEnable(true);
        xrv_financelog.setPullRefreshEnable(true);
        xrv_financelog.setPullLoadEnable(true);
        xrv_financelog.restoreLastRefreshTime(lastRefreshTime);
        xrv_financelog.setMoveHeadWhenDisablePullRefresh(true);
        // Auto refresh is off, so the first page comes only from the request in init.
        xrv_financelog.setAutoRefresh(false);

        xrv_financelog.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean pullToRefresh) {
                // removeAll on the list itself empties it. pageNo is reset because it is part of
                // the encrypted payload that getVo rebuilds.
                pageNo = 1;
                financeListInfos.removeAll(financeListInfos);
                getVo();
            }

            @Override
            public void onLoadMore(boolean pullToRefresh) {
                // Load-more stops when nothing has loaded yet, or when the row count equals the
                // server total. For example, with total "23" and 23 rows held, the toast is shown
                // and message 2 ends the animation.
                if (financeList == null || financeListInfos.size() == Integer.parseInt(financeList.getTotal())) {

                    Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessage(2);
                } else {
                    // The next page comes from the rows held. With 20 rows and a page size of 10,
                    // pageNo becomes 20/10+1 = 3.
                    pageNo = financeListInfos.size() / pageSize + 1;
                    getVo();
                }
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });

    }

    /**
     * The request has to be rebuilt for each page because pageNo sits inside the encrypted data,
     * and the sign is computed over that ciphertext.
     */
    private void getVo() {

        try {
            JSONObject financeData1 = new JSONObject();
            financeData1.put("custId", DongSportApp.mApp.sp.getString("custId", ""));
            financeData1.put("pageNo", pageNo);
            financeData1.put("pageSize", pageSize);
            financeData = DES.encryptDES(financeData1.toString(), "YOUR_DES_KEY");
            sign = EncryptUtils.getSHA1Hex("YOUR_APP_ID", "YOUR_APP_SECRET",
                    ConstantsDongSport.timestamp, financeData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String financeListUrl = ConstantsDongSport.OPEN + "/app/merchant/finance/list?appId=" + "YOUR_APP_ID" +
                "&timestamp=" + ConstantsDongSport.timestamp;
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", financeData);

        financeListVo = new RequestVo(financeListUrl, this, params, new FinanceParser());
        financeListVo.setType("post");
        // The response goes to the same callback, so it is appended to the list and ends whichever
        // animation is running.
        getDataForServer(financeListVo, financeListCallback);
    }

    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener, and every other id falls to the
        // default branch, which does nothing.
        switch (v.getId()) {
            case R.id.iv_financelog_back:
                finish();
                break;
            default:
                break;
        }

    }
}
