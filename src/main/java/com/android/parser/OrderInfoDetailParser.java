/*
 * Copies three top-level string members, "num", "stime" and "etime", into a new OrderInfoDetail.
 * Any exception while parsing, such as one from malformed JSON, is logged under the class name and
 * turned into a null result, so callers must check for null.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.OrderInfoDetail;
import com.android.net.BaseParser;
import com.android.utils.LogUtils;

/**
 * 订单详情解析器
 */
public class OrderInfoDetailParser extends BaseParser<OrderInfoDetail> {

    @Override
    public OrderInfoDetail parseJSON(String result) {
        try {
            OrderInfoDetail detail = new OrderInfoDetail();
            JSONObject json = JSONObject.parseObject(result);
            detail.setNum(json.getString("num"));
            detail.setEtime(json.getString("etime"));
            detail.setStime(json.getString("stime"));
            return detail;
        } catch (Exception e) {
            LogUtils.e(OrderInfoDetailParser.class.getName(), e.getMessage());
            return null;
        }
    }

}
