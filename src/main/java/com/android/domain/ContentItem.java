/*
 * List row for a bill entry, implementing IListItems: it keeps the BillList passed to its
 * constructor, inflates content_item_layout for each row and reports itself as clickable.
 */
package com.android.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.dspartner.R;
import com.android.intf.IListItems;

public class ContentItem implements IListItems {
    private BillList mBillList;

    public ContentItem(BillList mBillList){
        this.mBillList = mBillList;
    }

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater) {
        // A fresh view is inflated on every call instead of reusing convertView, and it is
        // inflated with no parent view.
        View view = inflater.inflate(getLayout(), null);
        TextView date = (TextView) view.findViewById(R.id.tv_content_item_date);
        TextView time = (TextView)view.findViewById(R.id.tv_content_item_time);
        TextView money = (TextView)view.findViewById(R.id.tv_content_item_money);
        TextView phone = (TextView)view.findViewById(R.id.tv_content_item_phone);

        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.content_item_layout;
    }

    @Override
    public boolean isClickable() {
        // Returns true, so rows of this type count as clickable, unlike LabelItem rows, which
        // return false.
        return true;
    }
}
