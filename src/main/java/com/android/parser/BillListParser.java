/*
 * Builds a BillList from a reply carrying "status", "msg" and a "data" array, with each array
 * element becoming one BillInfo.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.BillInfo;
import com.android.domain.BillList;
import com.android.net.BaseParser;

import java.util.ArrayList;

/**
 * 账单列表解析
 */
public class BillListParser extends BaseParser<BillList> {

    @Override
    public BillList parseJSON(String result) {
        BillList list = new BillList();

        JSONObject json = JSONObject.parseObject(result);
        //设置接口状态码
        list.setStatus(json.getString("status"));
        //设置接口提示信息
        list.setMsg(json.getString("msg"));
        //设置接口对应的数据
        list.setData((ArrayList<BillInfo>)JSONArray.parseArray(json.getString("data"), BillInfo.class));

        // Status and message are copied as plain strings without being checked, so callers must
        // judge success from them.
        return list;
    }
}
