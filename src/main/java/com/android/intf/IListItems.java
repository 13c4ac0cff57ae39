package com.android.intf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表项接口：定义列表项的获得视图和视图相关控制能力的基本特质。
 * 
 * @category 公用接口。
 */
public interface IListItems {
    /**
     * 得到子项的视图。
     * @param v 原视图
     * @param holder 布局填充器
     * @return View 视图对象
     */
    View getView(Context context, View v, LayoutInflater holder);

    /**
     * 得到子项的布局。
     */
    int getLayout();

    /**
     * 表当前项是否可点击。
     * @return true可点击。
     */
    boolean isClickable();
}
