/*
 * Parses a reply envelope of "code", "total", "msg" and "body" into a BaseDemain whose body is a
 * CashListData. The body is read back as JSON text and parsed a second time into that class.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.BaseDemain;
import com.android.domain.CashListData;
import com.android.net.BaseParser;

public class CashListParse extends BaseParser<BaseDemain<CashListData>> {
    @Override
    public BaseDemain<CashListData> parseJSON(String result) {
        BaseDemain<CashListData> demain = new BaseDemain<>();
        JSONObject jsonObject = JSON.parseObject(result);
        // getInteger returns an Integer; when "code" is missing it is null, and unboxing it into
        // int throws NullPointerException.
        int code = jsonObject.getInteger("code");

        String total = jsonObject.getString("total");
        String msg = jsonObject.getString("msg");
        String body = jsonObject.getString("body");

        CashListData cashListData = JSONObject.parseObject(body,CashListData.class);

        demain.setCode(code);
        demain.setTotal(total);
        demain.setMsg(msg);
        demain.setBody(cashListData);

        return demain;
    }
}
