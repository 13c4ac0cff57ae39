package com.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.domain.PayInfo;
import com.android.dspartner.OffLineDetailActivity;
import com.android.dspartner.R;
import com.android.utils.ActivityUtils;
import com.android.utils.MiscUtil;

import java.util.ArrayList;

public class PayListAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<PayInfo> list;

    public PayListAdapter(ArrayList<PayInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public ArrayList<PayInfo> getList() {
        return list;
    }

    public void setList(ArrayList<PayInfo> list) {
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_paylist, parent,false);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_item_paylist_status.setText("状态:"+ MiscUtil.getOfflineStatus(Integer.parseInt(list.get(position).getStatus())));
        holder.tv_item_paylist_paytime.setText("支付时间:"+list.get(position).getCallbackDate());
        holder.tv_item_paylist_ordermoney.setText("金额:"+list.get(position).getPayMoney());
        holder.tv_item_paylist_way.setText("");

        holder.rl_item_paylist_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivityForData((Activity) context,OffLineDetailActivity.class,list.get(position).getOrderId());
            }
        });

        return view;
    }

    class ViewHolder{
        private TextView tv_item_paylist_status,tv_item_paylist_paytime,tv_item_paylist_ordermoney,tv_item_paylist_way;
        private RelativeLayout rl_item_paylist_detail;


        public ViewHolder(View view) {

            tv_item_paylist_status=(TextView)view.findViewById(R.id.tv_item_paylist_status);
            tv_item_paylist_paytime=(TextView)view.findViewById(R.id.tv_item_paylist_paytime);
            tv_item_paylist_ordermoney=(TextView)view.findViewById(R.id.tv_item_paylist_ordermoney);
            tv_item_paylist_way=(TextView)view.findViewById(R.id.tv_item_paylist_way);
            rl_item_paylist_detail = (RelativeLayout)view.findViewById(R.id.rl_item_paylist_detail);
        }
    }
}
