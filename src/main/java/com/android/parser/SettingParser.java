/*
 * Reads the venue settings reply: the envelope values go onto SettingData, and the "body" array is
 * turned into a list of VenueInfo, one per element.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.SettingData;
import com.android.domain.VenueInfo;
import com.android.net.BaseParser;

import java.util.ArrayList;

public class SettingParser extends BaseParser<SettingData> {
    @Override
    public SettingData parseJSON(String result) {
        SettingData settingData = new SettingData();
        JSONObject jsonObject = JSON.parseObject(result);
        // A reply lacking "code" throws NullPointerException here, since the Integer is unboxed.
        int code = jsonObject.getInteger("code");
        String msg = jsonObject.getString("msg");
        String total = jsonObject.getString("total");
        String body = jsonObject.getString("body");

        ArrayList<VenueInfo> venueInfos = (ArrayList<VenueInfo>) JSONArray.parseArray(body, VenueInfo.class);
        settingData.setCode(code);
        settingData.setTotal(total);
        settingData.setMsg(msg);
        settingData.setBody(venueInfos);

        return settingData;
    }
}
