/*
 * Turns a login reply into a BaseDemain holding LoginData: the envelope's code, msg and total are
 * copied, and the "body" object is parsed again from text into LoginData. Nothing here checks the
 * code, so failure codes pass through for the caller to inspect.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.BaseDemain;
import com.android.domain.LoginData;
import com.android.net.BaseParser;

public class LoginParser extends BaseParser<BaseDemain<LoginData>> {
    @Override
    public BaseDemain<LoginData> parseJSON(String result) {
        BaseDemain<LoginData> baseDemain = new BaseDemain<>();
        JSONObject object = JSON.parseObject(result);
        int code = object.getInteger("code");
        String msg = object.getString("msg");
        String total = object.getString("total");
        String body = object.getString("body");
        LoginData loginData = JSONObject.parseObject(body, LoginData.class);
        baseDemain.setCode(code);
        baseDemain.setTotal(total);
        baseDemain.setMsg(msg);
        baseDemain.setBody(loginData);

        return baseDemain;
    }
}
