/*
 * Binds the full withdrawal reply onto WithdrawInfo by member name, with no "body" envelope
 * unwrapped.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.WithdrawInfo;
import com.android.net.BaseParser;

/**
 * 提现数据解析
 */
public class WithdrawParser extends BaseParser<WithdrawInfo> {

	/**
	 * Maps the whole response onto WithdrawInfo.
	 */
	@Override
	public WithdrawInfo parseJSON(String result) {
		return JSONObject.parseObject(result, WithdrawInfo.class);
	}

}
