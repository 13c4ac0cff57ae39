/*
 * Non-clickable IListItems row that shows the single text label given to its constructor.
 */
package com.android.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.dspartner.R;
import com.android.intf.IListItems;

public class LabelItem implements IListItems {
    private String mLabel;

    public LabelItem(String mLabel){
        this.mLabel = mLabel;
    }
    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater) {
        // Inflates lable_item_layout anew on every call, ignoring convertView, and writes mLabel
        // into its TextView; a null label shows as empty text.
        View view = inflater.inflate(getLayout(), null);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label_item);
        tvLabel.setText(mLabel);
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.lable_item_layout;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
