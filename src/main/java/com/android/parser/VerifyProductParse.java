/*
 * Turns a product verification reply into a BaseDemain holding VerifyProductData, copying code,
 * total and msg and parsing the "body" member's text again into the data class.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.BaseDemain;
import com.android.domain.VerifyProductData;
import com.android.net.BaseParser;

public class VerifyProductParse extends BaseParser<BaseDemain<VerifyProductData>> {
    @Override
    public BaseDemain<VerifyProductData> parseJSON(String result) {

        BaseDemain<VerifyProductData> demain = new BaseDemain<>();

        JSONObject object = JSON.parseObject(result);
        // Unboxing the Integer means a reply lacking "code" throws NullPointerException instead of
        // returning.
        int code = object.getInteger("code");
        String total = object.getString("total");
        String msg = object.getString("msg");
        String body = object.getString("body");
        VerifyProductData data = JSONObject.parseObject(body, VerifyProductData.class);

        demain.setCode(code);
        demain.setTotal(total);
        demain.setMsg(msg);
        demain.setBody(data);

        return demain;
    }
}
