/*
 * Parses an order list reply: the envelope fields go onto OrderListData and the "body" array is
 * mapped element by element onto OrderInfo objects. It uses the same "code"/"msg"/"total"/"body"
 * layout as the single-object parsers but keeps a list in the body.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.OrderInfo;
import com.android.domain.OrderListData;
import com.android.net.BaseParser;

import java.util.ArrayList;

public class OrderListParse extends BaseParser<OrderListData> {
    @Override
    public OrderListData parseJSON(String result) {
        OrderListData orderListData = new OrderListData();
        JSONObject jsonObject = JSON.parseObject(result);
        // Throws NullPointerException when "code" is absent, because the Integer is unboxed into
        // an int.
        int code = jsonObject.getInteger("code");

        String total = jsonObject.getString("total");
        String msg = jsonObject.getString("msg");
        String body = jsonObject.getString("body");

        ArrayList<OrderInfo> orderInfoList = (ArrayList<OrderInfo>) JSONArray.parseArray(body,OrderInfo.class);

        orderListData.setCode(code);
        orderListData.setMsg(msg);
        orderListData.setTotal(total);
        orderListData.setBody(orderInfoList);

        return orderListData;
    }
}
