/*
 * Parses an order list whose entries sit under "resData", with the outcome given by a string
 * "status" plus "msg". Unlike OrderListParse, any exception is caught: it is logged and null is
 * returned, so a bad reply never yields a partly filled OrderList.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.OrderInfo;
import com.android.domain.OrderList;
import com.android.net.BaseParser;
import com.android.utils.LogUtils;

import java.util.ArrayList;

/**
 * 订单列表解析器
 */
public class OrderListParser extends BaseParser<OrderList> {

    @Override
    public OrderList parseJSON(String result) {
        try {
            OrderList orderList = new OrderList();
            JSONObject json = JSONObject.parseObject(result);
            //设置接口提示信息
            orderList.setMsg(json.getString("msg"));
            //设置接口对应的数据
            orderList.setResData((ArrayList<OrderInfo>)JSONArray.parseArray(json.getString("resData"), OrderInfo.class));
            //设置接口状态码
            orderList.setStatus(json.getString("status"));
            return orderList;
        } catch (Exception e) {
            LogUtils.e(OrderListParser.class.getName(), e.getMessage());
            return null;
        }
    }

}
