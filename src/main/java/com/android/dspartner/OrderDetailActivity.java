/*
 * Shows one network order's details. The order id from the data extra is appended to
 * ORDER_DETAIL_URL, and OrderInfoParser turns the response into an OrderInfo. The callback writes
 * the id, amount, phone, travel date, status and creation time into labeled text views. init binds
 * all six views before calling getDataForServer, because the callback writes into them.
 */
package com.android.dspartner;

import android.view.View;
import android.widget.TextView;

import com.android.base.BaseActivity;
import com.android.domain.OrderInfo;
import com.android.net.RequestVo;
import com.android.parser.OrderInfoParser;
import com.android.utils.ConstantsDongSport;
import com.android.utils.MiscUtil;

/**
 * 网络订单详情（"data" 为订单编号）
 */
public class OrderDetailActivity extends BaseActivity {

    private TextView tv_orderdetail_orderid, tv_orderdetail_money, tv_orderdetail_mobile,
            tv_orderdetail_traveldate, tv_orderdetail_status, tv_orderdetail_ctime;
    private RequestVo orderDetailVo;
    private DataCallback<OrderInfo> orderDetailCallback;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initRequestVo() {
        // No ? or & is added here, so ORDER_DETAIL_URL must already end with one for orderId to
        // arrive as a query parameter.
        String url = ConstantsDongSport.ORDER_DETAIL_URL + "orderId=" + getIntent().getStringExtra("data");
        orderDetailVo = new RequestVo(url, this, null, new OrderInfoParser());
    }

    @Override
    protected void initDataCallback() {
        orderDetailCallback = new DataCallback<OrderInfo>() {
            @Override
            public void processData(OrderInfo info) {
                tv_orderdetail_orderid.setText("订单编号：" + info.getOrderId());
                tv_orderdetail_money.setText("订单金额：" + info.getOrderMoney());
                tv_orderdetail_mobile.setText("联系电话：" + info.getLinkPhone());
                tv_orderdetail_traveldate.setText("出行时间：" + info.getTravelDate());
                // 与订单列表相同：状态码转中文
                tv_orderdetail_status.setText("订单状态：" + MiscUtil.getOrderStatus(Integer.parseInt(info.getOrderStatus())));
                tv_orderdetail_ctime.setText("下单时间：" + info.getCreateTime());
            }
        };
    }

    @Override
    protected void init() {
        tv_orderdetail_orderid = (TextView) findViewById(R.id.tv_orderdetail_orderid);
        tv_orderdetail_money = (TextView) findViewById(R.id.tv_orderdetail_money);
        tv_orderdetail_mobile = (TextView) findViewById(R.id.tv_orderdetail_mobile);
        tv_orderdetail_traveldate = (TextView) findViewById(R.id.tv_orderdetail_traveldate);
        tv_orderdetail_status = (TextView) findViewById(R.id.tv_orderdetail_status);
        tv_orderdetail_ctime = (TextView) findViewById(R.id.tv_orderdetail_ctime);
        getDataForServer(orderDetailVo, orderDetailCallback);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_orderdetail_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_orderdetail_back:
                finish();
                break;
        }
    }
}
