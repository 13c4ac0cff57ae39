/*
 * Builds two AlertDialogs: a title-only builder that the caller completes, and a list of city
 * names whose pick is written into a TextView.
 */
package com.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.android.dspartner.R;

/**
 * 对话框工具
 */
public class DialogUtils {

	/**
	 * 只有标题的对话框, 由调用者继续设置按钮并显示
	 */
	public static AlertDialog.Builder dialogOnlyTitleShow(Context context, String title) {
		return new AlertDialog.Builder(context).setTitle(title);
	}

	/**
	 * 城市选择列表, 选中的城市写入textView
	 */
	public static void showCallBackMonReason(Activity activity, final TextView textView) {
		final String[] cities = activity.getResources().getStringArray(R.array.cities);
		new AlertDialog.Builder(activity)
				.setTitle("选择城市")
				.setItems(cities, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index into the same cities array the list was built from,
						// so it always names the tapped row; the dialog is then dismissed.
						textView.setText(cities[which]);
						dialog.dismiss();
					}
				}).show();
	}
}
