/*
 * Reads the reply as a JSON object, takes its "body" member as text and maps that onto
 * AccountInfo; all other top-level members are ignored.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.AccountInfo;
import com.android.net.BaseParser;

/**
 * 账户信息解析
 */
public class AccountInfoParser extends BaseParser<AccountInfo> {

    @Override
    public AccountInfo parseJSON(String result) {
        JSONObject json = JSONObject.parseObject(result);
        String data = json.getString("body");
        return JSONObject.parseObject(data, AccountInfo.class);
    }

}
