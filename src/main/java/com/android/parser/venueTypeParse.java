/*
 * Maps the whole venue type reply, top-level members included, onto VenueListData in a single
 * fastjson call.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.VenueListData;
import com.android.net.BaseParser;

public class venueTypeParse extends BaseParser<VenueListData> {
    @Override
    public VenueListData parseJSON(String result) {
        VenueListData typeListData = JSONObject.parseObject(result,VenueListData.class);
        return typeListData;
    }
}
