/*
 * Binds each OrderInfo of the held list to a recycled order row. Each row shows the contact phone,
 * a status label that MiscUtil derives from the numeric status, the creation time and the amount.
 * Depending on the order type it then shows either a stack of venue session rows or a ticket
 * block. Rows are reused through a ViewHolder kept as the view tag, so every bind must reset the
 * child views and the visibility it depends on. setList only swaps the list reference; the list
 * view shows the new data once notifyDataSetChanged is called.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.domain.OrderInfo;
import com.android.dspartner.R;
import com.android.utils.DensityUtil;
import com.android.utils.MiscUtil;

import java.util.ArrayList;

/**
 * @Description: 订单列表Adapter
 */
public class WaterDropListOrderAdapter extends BaseAdapter {

    private ArrayList<OrderInfo> list;
    private Context context;

    public WaterDropListOrderAdapter(ArrayList<OrderInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public ArrayList<OrderInfo> getList() {
        return list;
    }

    public void setList(ArrayList<OrderInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids stay stable only while the list order does.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            // Inflating against the parent without attaching keeps the row's XML layout params;
            // the list view attaches the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.order_wdl_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            // The holder rides on the tag so a recycled row skips the findViewById lookups; the
            // else branch reads it back.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 设置订单信息
        viewHolder.tv_wdlitem_phone.setText("手机号:" + list.get(i).getLinkPhone());
        // The stored status must be an integer string; Integer.parseInt throws
        // NumberFormatException for anything else, an empty value included.
        String orderStatus = MiscUtil.getOrderStatus(Integer.parseInt(list.get(i).getOrderStatus())); // 获取订单状态
        viewHolder.tv_wdlitem_status.setText("状态:" + orderStatus);
        viewHolder.tv_wdlitem_createtime.setText("下单时间:" + list.get(i).getCreateTime());
        viewHolder.tv_wdlitem_money.setText("金额:" + list.get(i).getOrderMoney());

        // 添加场次详情
        int filedHeight = DensityUtil.dip2px(context, 35);
        // 如果包含子视图进行移除
        if (viewHolder.ll_wdlitem_field.getChildCount() > 0)
            viewHolder.ll_wdlitem_field.removeAllViews();

        // 1 表示场馆 3 表示卡券
        if (list.get(i).getOrderType().equals("1")) {
            // getOrderType() is called for every row and must not be null. Venue orders hide the
            // ticket block, which a recycled row may still show from a ticket order.
            viewHolder.ll_orderdetail_ticket.setVisibility(View.GONE);
            if (list.get(i).getVenueInfos()!=null && !TextUtils.isEmpty(list.get(i).getVenueInfos())) {
                viewHolder.ll_wdlitem_field.setVisibility(View.VISIBLE);
                String venueInfos = list.get(i).getVenueInfos();
                String[] split = venueInfos.split(",");
                // The first comma-separated element is skipped: rows are built for the second
                // element through the last, so "a,b,c" yields two rows showing "b" and "c". A
                // string without a comma yields none, and because split drops trailing empty
                // strings, "a,b," yields one row.
                for (int p = 0; p < split.length - 1; p++) {
                    // 获取单个场次视图
                    View fieldView = LayoutInflater.from(context).inflate(R.layout.ll_item_wdlitem_order, null);
                    // TextView初始化
                    TextView tv_llitem_date = (TextView) fieldView.findViewById(R.id.tv_llitem_date);
                    TextView tv_llitem_field = (TextView) fieldView.findViewById(R.id.tv_llitem_field);
                    // Only the first session row shows the travel date; later rows hide their date
                    // view and show just the session text.
                    if (p == 0) {
                        tv_llitem_date.setText(list.get(i).getTravelDate());
                        tv_llitem_field.setText(split[p + 1]);
                    } else {
                        tv_llitem_date.setVisibility(View.GONE);
                        tv_llitem_field.setText(split[p + 1]);
                    }
                    // 设置布局
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, filedHeight);
                    // The row was inflated with no parent, so its XML layout params were dropped;
                    // these give it full width and the fixed 35dp height converted to pixels.
                    fieldView.setLayoutParams(layoutParams);
                    viewHolder.ll_wdlitem_field.addView(fieldView);
                }
            }
        }else if (list.get(i).getOrderType().equals("3")) {
            // Ticket orders hide the venue container and show the ticket block only when a ticket
            // name exists, with the count followed by 张.
            viewHolder.ll_wdlitem_field.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(list.get(i).getTicketName())) {
                viewHolder.ll_orderdetail_ticket.setVisibility(View.VISIBLE);
                viewHolder.tv_orderdetail_producttitle.setText(list.get(i).getTicketName());
                viewHolder.tv_orderdetail_ticketnum.setText(list.get(i).getNum() + "张");
            } else {
                viewHolder.ll_orderdetail_ticket.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ll_orderdetail_ticket.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 内部类--ViewHolder
     */
    class ViewHolder {
        private TextView tv_wdlitem_type;
        private TextView tv_wdlitem_phone;
        private TextView tv_wdlitem_status;
        private TextView tv_wdlitem_createtime;
        private TextView tv_wdlitem_money;
        private LinearLayout ll_wdlitem_field;

        private LinearLayout ll_orderdetail_ticket;
        private TextView tv_orderdetail_producttitle;
        private TextView tv_orderdetail_ticketnum;

        /**
         * Each id must exist in order_wdl_item; otherwise findViewById leaves that field null and
         * the first call on it throws.
         */
        public ViewHolder(View view) {
            tv_wdlitem_type = (TextView) view.findViewById(R.id.tv_wdlitem_type);
            tv_wdlitem_phone = (TextView) view.findViewById(R.id.tv_wdlitem_phone);
            tv_wdlitem_status = (TextView) view.findViewById(R.id.tv_wdlitem_status);
            tv_wdlitem_createtime = (TextView) view.findViewById(R.id.tv_wdlitem_createtime);
            tv_wdlitem_money = (TextView) view.findViewById(R.id.tv_wdlitem_money);
            ll_wdlitem_field = (LinearLayout) view.findViewById(R.id.ll_wdlitem_field);

            ll_orderdetail_ticket = (LinearLayout) view.findViewById(R.id.ll_orderdetail_ticket);
            tv_orderdetail_producttitle = (TextView) view.findViewById(R.id.tv_orderdetail_producttitle);
            tv_orderdetail_ticketnum = (TextView) view.findViewById(R.id.tv_orderdetail_ticketnum);
        }
    }
}
