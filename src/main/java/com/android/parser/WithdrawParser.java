package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.WithdrawInfo;
import com.android.net.BaseParser;

/**
 * 提现数据解析
 */
public class WithdrawParser extends BaseParser<WithdrawInfo> {

	/**
	 * Maps the whole response onto WithdrawInfo; the instance made on the line above is thrown
	 * away.
	 */
	@Override
	public WithdrawInfo parseJSON(String result) {
		WithdrawInfo info = new WithdrawInfo();
		info = JSONObject.parseObject(result, WithdrawInfo.class);
		return info;
	}

}
