/*
 * Unwraps the same "code"/"total"/"msg"/"body" envelope into a BaseDemain, turning the body object
 * into CheckCodeData by parsing its text again.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.BaseDemain;
import com.android.domain.CheckCodeData;
import com.android.net.BaseParser;

public class CheckCodeParse extends BaseParser<BaseDemain<CheckCodeData>> {
   @Override
    public BaseDemain<CheckCodeData> parseJSON(String result) {
        BaseDemain<CheckCodeData> demain = new BaseDemain<>();
        JSONObject object = JSON.parseObject(result);
        // code is unboxed to int, so a reply without "code" throws NullPointerException here
        // instead of returning.
        int code = object.getInteger("code");
        String total = object.getString("total");
        String msg = object.getString("msg");
        String body = object.getString("body");

        CheckCodeData checkCodeData = JSONObject.parseObject(body, CheckCodeData.class);
        demain.setCode(code);
        demain.setTotal(total);
        demain.setMsg(msg);
        demain.setBody(checkCodeData);
        return demain;
    }
}
