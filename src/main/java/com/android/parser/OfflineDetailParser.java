/*
 * Reads one payment detail: the reply envelope goes into a BaseDemain and its "body" object
 * becomes a PayInfo. The body is handed over as a string and parsed again into that class.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.BaseDemain;
import com.android.domain.PayInfo;
import com.android.net.BaseParser;

public class OfflineDetailParser extends BaseParser<BaseDemain<PayInfo>> {
    @Override
    public BaseDemain<PayInfo> parseJSON(String result) {
        BaseDemain<PayInfo> demain = new BaseDemain<>();
        JSONObject jsonObject = JSON.parseObject(result);
        // Unboxing to int means a reply without "code" throws NullPointerException.
        int code = jsonObject.getInteger("code");

        String total = jsonObject.getString("total");
        String msg = jsonObject.getString("msg");
        String body = jsonObject.getString("body");

        PayInfo payInfo = JSONObject.parseObject(body, PayInfo.class);

        demain.setCode(code);
        demain.setTotal(total);
        demain.setMsg(msg);
        demain.setBody(payInfo);

        return demain;
    }
}
