/*
 * Shows a paged list of venue orders for a chosen date range, loaded from the merchant orderlist
 * endpoint. initRequestVo fills the two date fields with six days ago and today and builds the
 * first encrypted, signed POST request. init binds the refresh view and list and sends that
 * request. setListeners wires the date pickers, the search button and the pull gestures, so the
 * shared view fields are set only if these three run in that order. Later requests go through
 * getVo, and orderListCallback appends each returned page to orderInfos, which the adapter and the
 * row click handler share.
 */
package com.android.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.DongSportApp;
import com.android.adapter.WaterDropListOrderAdapter;
import com.android.base.BaseFragment;
import com.android.codes.EncryptUtils;
import com.android.cusview.XRefreshView.CustomFootrView;
import com.android.cusview.XRefreshView.CustomHeaderView;
import com.android.domain.OrderInfo;
import com.android.domain.OrderListData;
import com.android.dspartner.OrderDetailActivity;
import com.android.dspartner.R;
import com.android.net.RequestVo;
import com.android.parser.OrderListParse;
import com.android.utils.ActivityUtils;
import com.android.utils.ConstantsDongSport;
import com.android.utils.DES;
import com.andview.refreshview.XRefreshView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetOrderFragment extends BaseFragment {

    private TextView tv_order_startdate;
    private TextView tv_order_enddate;
    private TextView tv_order_search;
    private TextView tv_order_account;

    /**
     * Holds every page loaded so far. Search and pull-down clear it, and each successful reply
     * grows it. The adapter gets this same list, so row positions index into it.
     */
    private ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
    private WaterDropListOrderAdapter adapter;
    /**
     * The page number sent in the request starts at 1. Search and refresh reset it to 1, and load
     * more recomputes it from the list size.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private RequestVo orderListVo;
    private BaseFragment.DataCallback<com.android.domain.OrderListData> orderListCallback;


    private Calendar calendar;


    private XRefreshView xrv_order;
    private String sign;
    private String data;
    private ListView lv_order;
    /**
     * Keeps the latest reply, including a failed one, so onLoadMore can compare the loaded count
     * with its total.
     */
    private OrderListData orderList;
    /**
     * Read back into the refresh view in setListeners so its header can show the previous refresh
     * time.
     */
    private long lastRefreshTime;


    // 1: 下拉刷新结束, 2: 加载更多结束
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    xrv_order.stopRefresh();
                    // Saved so restoreLastRefreshTime in setListeners has a value to reuse.
                    lastRefreshTime = xrv_order.getLastRefreshTime();
                    break;
                case 2:
                    xrv_order.stopLoadMore();
                    break;
            }
        }
    };

    @Override
    protected int setMyContentView() {
        return R.layout.fragment_net_order;
    }

    @Override
    protected void initRequestVo() {
        // The date fields are looked up here rather than in init because the request body below
        // reads their text, and setListeners later needs both fields.
        tv_order_startdate = (TextView) rootView.findViewById(R.id.tv_order_startdate);
        tv_order_enddate = (TextView) rootView.findViewById(R.id.tv_order_enddate);
        // The default range is six days back through today, seven days counting both ends.
        tv_order_startdate.setText(getPastDate(6));
        tv_order_enddate.setText(getPastDate(0));
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("startDate", tv_order_startdate.getText().toString());
            jsonObj.put("endDate", tv_order_enddate.getText().toString());
            // Customer and user ids come from the app's shared preferences and default to empty
            // strings when absent.
            jsonObj.put("custId", DongSportApp.mApp.sp.getString("custId", ""));
            jsonObj.put("userId", DongSportApp.mApp.sp.getString("userId", ""));
            jsonObj.put("pageNo", pageNo);
            jsonObj.put("pageSize", pageSize);

            // The JSON body is DES-encrypted. The signature comes from EncryptUtils.getSHA1Hex
            // over app id, secret, ConstantsDongSport.timestamp and the encrypted data, and the
            // same timestamp goes into the URL query. If either step throws, the exception is only
            // printed, and data and sign keep whatever they held before.
            data = DES.encryptDES(jsonObj.toString(), "YOUR_DES_KEY");
            sign = EncryptUtils.getSHA1Hex("YOUR_APP_ID",
                    "YOUR_APP_SECRET", ConstantsDongSport.timestamp,
                    data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // App id and timestamp travel in the query string, while sign and data go in the POST
        // params.
        String orderListUrl = ConstantsDongSport.OPEN
                + "/app/merchant/venue/orderlist" + "?appId="
                + "YOUR_APP_ID" + "&"
                + "timestamp" + "="
                + ConstantsDongSport.timestamp;

        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", sign);
        params.put("data", data);

        // Only this logged line escapes '+' as %2B; the params map holds the raw data.
        Log.d("NetOrderFragment",
                "orderListUrl===" + orderListUrl + "&data=" + data.replace("+", "%2B") + "&sign=" + sign);
        // The request is built here but not sent; init sends it once the list view is bound.
        orderListVo = new RequestVo(orderListUrl, getActivity(), params, new OrderListParse());
        orderListVo.setType("post");
    }

    @Override
    protected void initDataCallback() {
        // Both branches post a handler message, so the pending refresh or load-more gesture ends
        // whether the reply succeeds, fails or is null.
        orderListCallback = new BaseFragment.DataCallback<OrderListData>() {
            @Override
            public void processData(OrderListData result) {

                if (result != null && result.getCode() == 1) {
                    // mPullRefreshing is true when this reply answers a pull-down, which gets
                    // message 1. The first load, a search or a load more gets message 2.
                    if (xrv_order.mPullRefreshing == true) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                    orderList = result;

                    if (result.getBody() != null) {

                        // Pages are appended, so any caller wanting a fresh list must clear
                        // orderInfos before asking for page 1.
                        orderInfos.addAll(result.getBody());
                    }
                    if (orderInfos != null) {
                        // The adapter is created on the first success, or on the first success
                        // after a failure has nulled it. Later successes hand it the same list and
                        // redraw.
                        if (adapter == null) {

                            adapter = new WaterDropListOrderAdapter(
                                    orderInfos, getActivity());
                            lv_order.setAdapter(adapter);
                            lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Opens the detail screen with the clicked order's id, reading
                                    // orderInfos directly at the row position.
                                    ActivityUtils.startActivityForData(getActivity(),
                                            OrderDetailActivity.class, orderInfos.get(position).getOrderId());
                                }
                            });
                        } else {
                            adapter.setList(orderInfos);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    orderList = result;
                    if (xrv_order.mPullRefreshing == true) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                    // Detaching the adapter empties the visible rows. Nulling it makes the next
                    // success rebuild the adapter and its click listener.
                    lv_order.setAdapter(null);
                    adapter = null;
                    if (result != null) {
                        // Shows the server's message; a null reply only ends the gesture.
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        xrv_order = (XRefreshView) rootView.findViewById(R.id.xrv_order);
        xrv_order.setCustomFooterView(new CustomFootrView(getActivity()));
        xrv_order.setCustomHeaderView(new CustomHeaderView(getActivity()));
        tv_order_search = (TextView) rootView.findViewById(R.id.tv_order_search);
        lv_order = (ListView) rootView.findViewById(R.id.lv_order);
        getDataForServer(orderListVo, orderListCallback);

    }

    @Override
    protected void setListeners() {
        tv_order_startdate.setOnClickListener(this);
        tv_order_enddate.setOnClickListener(this);
        xrv_order.setPullLoadEnable(true);
        tv_order_search.setOnClickListener(this);
        xrv_order.setPullRefreshEnable(true);
        xrv_order.setPullLoadEnable(true);
        xrv_order.restoreLastRefreshTime(lastRefreshTime);
        xrv_order.setMoveHeadWhenDisablePullRefresh(true);
        // With auto refresh off, the only initial load is the one init sends.
        xrv_order.setAutoRefresh(false);

        xrv_order.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down restarts at page 1 with an emptied list; removeAll on the list itself
                // drops every element.
                pageNo = 1;
                orderInfos.removeAll(orderInfos);
                getVo();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load more stops in three cases: there is no reply, there is no total, or the
                // list already holds total items. In each it then ends the footer with message 2.
                // The total arrives as a string and is parsed as an int.
                if (orderList == null || orderList.getTotal() == null
                        || orderInfos.size() == Integer.parseInt(orderList.getTotal())) {
                    Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessage(2);
                } else {
                    // The next page is derived from the count already loaded: 20 orders with
                    // pageSize 10 give 20 / 10 + 1 = 3.
                    pageNo = orderInfos.size() / pageSize + 1;
                    getVo();
                }
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_startdate:
                showCalender(tv_order_startdate);
                break;
            case R.id.tv_order_enddate:
                showCalender(tv_order_enddate);
                break;
            case R.id.tv_order_search:
                // Search reads whatever dates the two fields now show and restarts at page 1 with
                // an empty list.
                pageNo = 1;
                orderInfos.removeAll(orderInfos);
                getVo();
                break;
            default:
                break;

        }

    }

    /**
     * Opens a year-month-day picker preset to the given field's date and writes the pick back as
     * yyyy-MM-dd. The new date is used only on the next search or refresh.
     */
    private void showCalender(final TextView textview) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so 0 here is January and 11 below is December. The
        // selectable range therefore ends on the last day of the current year.
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), 11, 31);
       new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textview.setText(getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(getDate(textview.getText().toString()))//弹出时以文本中的日期为当前选中日期
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .build()
                .show();

    }
    

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    
    /**
     * Parses yyyy-MM-dd text into a Calendar to preset the picker. It relies on the field text
     * staying in that form, which getTime and getPastDate produce.
     */
    private Calendar getDate(String date){
        Calendar calendar = new GregorianCalendar();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
        Date date2 = null;
		try {
			date2 = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        calendar.setTime(date2);
        return calendar;
    }

    /**
     * Rebuilds the body from the current field dates and pageNo, re-encrypts and re-signs it, and
     * sends it. These are the same steps as initRequestVo plus the send, so any change to the
     * request format has to be made in both places.
     */
    private void getVo() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("startDate", tv_order_startdate.getText().toString());
            jsonObj.put("endDate", tv_order_enddate.getText().toString());
            jsonObj.put("custId", DongSportApp.mApp.sp.getString("custId", ""));
            jsonObj.put("userId", DongSportApp.mApp.sp.getString("userId", ""));
            jsonObj.put("pageNo", pageNo);
            jsonObj.put("pageSize", pageSize);

            data = DES.encryptDES(jsonObj.toString(), "YOUR_DES_KEY");
            sign = EncryptUtils.getSHA1Hex("YOUR_APP_ID",
                    "YOUR_APP_SECRET", ConstantsDongSport.timestamp,
                    data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String orderListUrl = ConstantsDongSport.OPEN
                + "/app/merchant/venue/orderlist" + "?appId="
                + "YOUR_APP_ID" + "&"
                + "timestamp" + "="
                + ConstantsDongSport.timestamp;

        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", sign);
        params.put("data", data);

        Log.d("FieldManageActivity",
                "orderListUrl===" + orderListUrl + "&data=" + data.replace("+", "%2B") + "&sign=" + sign);
        orderListVo = new RequestVo(orderListUrl, getActivity(), params, new OrderListParse());
        orderListVo.setType("post");
        getDataForServer(orderListVo, orderListCallback);
    }

    public static int year;
    public static String date = "";

    /**
     * Returns the date past days before today as yyyy-MM-dd. A default Calendar is lenient, so a
     * negative day of year rolls into the prior year. For example, day 3 minus 6 is -3, which
     * becomes December 28 of the year before.
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(today);
        return result;
    }

}
