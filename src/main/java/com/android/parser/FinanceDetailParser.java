/*
 * Maps the entire JSON reply, envelope fields included, directly onto FinanceDetailData by
 * matching member names to its properties.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.FinanceDetailData;
import com.android.net.BaseParser;

/**
 * 资金明细解析
 */
public class FinanceDetailParser extends BaseParser<FinanceDetailData> {

	@Override
	public FinanceDetailData parseJSON(String result) {
		return JSONObject.parseObject(result, FinanceDetailData.class);
	}
}
