/*
 * Maps the complete reply onto PayListData in one step, with field names matching the JSON
 * members.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.PayListData;
import com.android.net.BaseParser;

/**
 * 支付流水解析
 */
public class PayListParser extends BaseParser<PayListData> {

	@Override
	public PayListData parseJSON(String result) {
		return JSONObject.parseObject(result, PayListData.class);
	}
}
