/*
 * Binds bill records to rows of content_item_layout: date, time, money and phone. On first
 * inflation a ViewHolder holding the four TextViews is stored as the row's tag, and recycled rows
 * reuse it. The list is given only in the constructor, so the caller must change it in place and
 * then call notifyDataSetChanged.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.domain.BillInfo;
import com.android.dspartner.R;

import java.util.ArrayList;

/**
 * 账单列表：每行一条账单（日期、时间、金额、手机号）
 */
public class MyBillAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount calls size() on it.
     */
    private ArrayList<BillInfo> list;

    public MyBillAdapter(Context context, ArrayList<BillInfo> list) {
        this.context = context;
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
        // The position is used as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            // false lets the ListView attach the row itself while the parent still supplies layout
            // params.
            view = LayoutInflater.from(context).inflate(R.layout.content_item_layout, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each field is passed straight to setText, so an empty string shows a blank cell.
        holder.tv_content_item_date.setText(list.get(position).getDate());
        holder.tv_content_item_time.setText(list.get(position).getTime());
        holder.tv_content_item_money.setText(list.get(position).getMoney());
        holder.tv_content_item_phone.setText(list.get(position).getPhone());

        return view;
    }

    class ViewHolder {
        private TextView tv_content_item_date, tv_content_item_time, tv_content_item_money, tv_content_item_phone;

        public ViewHolder(View view) {
            tv_content_item_date = (TextView) view.findViewById(R.id.tv_content_item_date);
            tv_content_item_time = (TextView) view.findViewById(R.id.tv_content_item_time);
            tv_content_item_money = (TextView) view.findViewById(R.id.tv_content_item_money);
            tv_content_item_phone = (TextView) view.findViewById(R.id.tv_content_item_phone);
        }
    }
}
