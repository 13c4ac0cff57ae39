/*
 * Binds each CashRecord to a withdrawal log row. Each row shows the amount actually received in
 * two colours, the request time cut to its first 16 characters, the handler, the requested amount,
 * a label for payment type codes 10002 and 10004 (blank for others) and a coloured status label.
 * getCreateTime must be at least 16 characters long, or substring throws. The layout is inflated
 * and its views looked up only when no recycled row comes in; otherwise the ViewHolder kept in the
 * tag is reused.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.domain.CashRecord;
import com.android.dspartner.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawListInfoAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CashRecord> listInfos;

    public WithdrawListInfoAdapter(ArrayList<CashRecord> listInfos, Context context) {
        this.listInfos = listInfos;
        this.context = context;
    }

    /**
     * Only replaces the reference; the list redraws with the new data after notifyDataSetChanged.
     */
    public void setList(ArrayList<CashRecord> listInfos) {
        this.listInfos = listInfos;
    }

    @Override
    public int getCount() {
        return listInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps its XML layout
            // params while the list view attaches it.
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_withdrawlog, parent, false);
            viewHolder = new ViewHolder();
            // 提现账户
            viewHolder.dAccountType = (TextView) view.findViewById(R.id.tv_item_listview_accunt);
            // 申请时间
            viewHolder.dSDate = (TextView) view.findViewById(R.id.tv_item_listview_date);
            // 提现账户名
            viewHolder.dAccountName = (TextView) view.findViewById(R.id.tv_item_listview_name);
            // 提现金额
            viewHolder.dActualMoney = (TextView) view.findViewById(R.id.tv_item_listview_money);
            // 支付类型
            viewHolder.dPayType = (TextView) view.findViewById(R.id.tv_item_listview_type);
            // 审批状态
            viewHolder.dStatus = (TextView) view.findViewById(R.id.tv_item_listview_status);

            view.setTag(viewHolder);
        } else {
            // A recycled row already carries a holder whose fields point at its own child views.
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // 设置富文本
        String text = "实际到账: ¥ " + listInfos.get(position).getActualMoney();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The span indices are fixed. In "实际到账: ¥ 12.50" the #333333 span covers indices 0 to 4,
        // the label and colon, and the space at index 5 keeps the default colour. The #fc4401 span
        // runs from the ¥ at index 6 to the end, amount included. Editing the label text shifts
        // what gets coloured. The result is shown in the view held as dAccountType.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fc4401")), 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 实际到账
        viewHolder.dAccountType.setText(spannableStringBuilder);
        // 申请时间
        viewHolder.dSDate.setText(listInfos.get(position).getCreateTime().substring(0, 16));
        // 提现到账人
        viewHolder.dAccountName.setText("提现人:" + listInfos.get(position).getHandlers());
        // 提现金额
        viewHolder.dActualMoney.setText("提现金额: ¥ " + listInfos.get(position).getCashMoney());
        // 支付类型
        if (listInfos.get(position).getPayType().equals("10002"))
            viewHolder.dPayType.setText("提现类型:支付宝");
        else if (listInfos.get(position).getPayType().equals("10004"))
            viewHolder.dPayType.setText("提现类型:银行卡");
        else
            viewHolder.dPayType.setText("");
        // 提现状态
        if (listInfos.get(position).getStatus().equals("0")) {
            // Each status also sets its own text colour. Statuses other than 0, 1 and 2 show no
            // status text.
            viewHolder.dStatus.setText("审核中");
            viewHolder.dStatus.setTextColor(Color.parseColor("#fc4401"));
        } else if (listInfos.get(position).getStatus().equals("1")) {
            viewHolder.dStatus.setText("已提现");
            viewHolder.dStatus.setTextColor(Color.parseColor("#009de4"));
        } else if (listInfos.get(position).getStatus().equals("2")) {
            viewHolder.dStatus.setText("已驳回");
            viewHolder.dStatus.setTextColor(Color.parseColor("#ffc738"));
        } else {
            // Clearing the text matters for recycled rows; the colour set for an earlier status
            // stays but shows nothing without text.
            viewHolder.dStatus.setText("");
        }

        return view;
    }

    /**
     * Filled once in getView when a row is inflated; later binds only read these fields.
     */
    class ViewHolder {
        private TextView dAccountType;
        private TextView dSDate;
        private TextView dAccountName;
        private TextView dActualMoney;
        private TextView dPayType;
        private TextView dStatus;
    }

    private String FormatDate(String su) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(su));

    }


}
