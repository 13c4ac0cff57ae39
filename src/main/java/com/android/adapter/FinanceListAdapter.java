/*
 * Binds settlement records to rows of item_finance_list, showing each record's period, settled
 * money and payment status text. The first inflation of a row stores a ViewHolder with the three
 * TextViews as the view's tag, and recycled rows read it back instead of searching again. setList
 * only swaps the backing list, so the caller must then call notifyDataSetChanged.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.domain.FinanceListData;
import com.android.dspartner.R;

import java.util.ArrayList;

/**
 * 款项记录列表：每行一个结算单（结算周期、结算金额、打款状态）
 */
public class FinanceListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null: getCount calls size() on it.
     */
    private ArrayList<FinanceListData> list;

    public FinanceListAdapter(ArrayList<FinanceListData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<FinanceListData> list) {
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
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            // The parent supplies layout params, and false leaves adding the row to the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.item_finance_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_item_finance_period.setText(list.get(position).getSettlementPeriod());
        holder.tv_item_finance_money.setText(list.get(position).getSettleMoney());
        // 与FinanceDetailActivity一致："0"为未打款，其余为已打款
        if ("0".equals(list.get(position).getStatus())) {
            holder.tv_item_finance_status.setText("未打款");
        } else {
            holder.tv_item_finance_status.setText("已打款");
        }

        return view;
    }

    class ViewHolder {
        private TextView tv_item_finance_period, tv_item_finance_money, tv_item_finance_status;

        public ViewHolder(View view) {
            tv_item_finance_period = (TextView) view.findViewById(R.id.tv_item_finance_period);
            tv_item_finance_money = (TextView) view.findViewById(R.id.tv_item_finance_money);
            tv_item_finance_status = (TextView) view.findViewById(R.id.tv_item_finance_status);
        }
    }
}
