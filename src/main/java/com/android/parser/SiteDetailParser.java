/*
 * Unwraps a site detail reply into a BaseDemain carrying SiteDetailData. Code, msg and total are
 * copied from the top level, and the "body" object, taken as text, is parsed again into the data
 * class.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.BaseDemain;
import com.android.domain.SiteDetailData;
import com.android.net.BaseParser;

public class SiteDetailParser extends BaseParser<BaseDemain<SiteDetailData>> {
    @Override
    public BaseDemain<SiteDetailData> parseJSON(String result) {

        BaseDemain<SiteDetailData> siteDetailDataBaseDemain = new BaseDemain<>();

        JSONObject object = JSON.parseObject(result);
        // code must be present, because the returned Integer is unboxed into an int.
        int code = object.getInteger("code");
        String msg = object.getString("msg");
        String total = object.getString("total");
        String body = object.getString("body");
        SiteDetailData data = JSONObject.parseObject(body, SiteDetailData.class);
        siteDetailDataBaseDemain.setCode(code);
        siteDetailDataBaseDemain.setMsg(msg);
        siteDetailDataBaseDemain.setTotal(total);
        siteDetailDataBaseDemain.setBody(data);

        return siteDetailDataBaseDemain;
    }
}
