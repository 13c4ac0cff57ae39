/*
 * Binds the whole reply straight to FinanceData with no "body" unwrapping, so its fields must
 * mirror the top-level JSON.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.FinanceData;
import com.android.net.BaseParser;

/**
 * 收支明细解析
 */
public class FinanceParser extends BaseParser<FinanceData> {

	@Override
	public FinanceData parseJSON(String result) {
		return JSONObject.parseObject(result, FinanceData.class);
	}
}
