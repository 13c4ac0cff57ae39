/*
 * Maps only the "body" member of the JSON reply onto BalanceInfo, parsing it again from its string
 * form; the status fields around it are dropped.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.BalanceInfo;
import com.android.net.BaseParser;

/**
 * 余额信息解析
 */
public class BalanceInfoParser extends BaseParser<BalanceInfo> {

    @Override
    public BalanceInfo parseJSON(String result) {
        JSONObject json = JSONObject.parseObject(result);

        String data = json.getString("body");

        return JSONObject.parseObject(data, BalanceInfo.class);
    }

}
