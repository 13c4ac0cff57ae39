/*
 * Builds a withdrawal list from the reply's "total", "code" and "body" array, with each element
 * becoming a WithdrawListInfo. A null or empty reply returns a WithdrawList with nothing set.
 */
package com.android.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.WithdrawList;
import com.android.domain.WithdrawListInfo;
import com.android.net.BaseParser;

import java.util.ArrayList;

/**
 * 提现明细列表解析
 */
public class WithdrawListParser extends BaseParser<WithdrawList<WithdrawList>> {

	@Override
	public WithdrawList parseJSON(String result) {
		WithdrawList info = new WithdrawList();

		if (!TextUtils.isEmpty(result)) {
			// 整个报文先转为小写再解析
			JSONObject json = JSONObject.parseObject(result.toLowerCase());

			// Because keys and values are both lowercased, mixed-case keys such as "Body" still
			// match, but string values arrive in lower case too.
			String data = json.getString("body");
			info.setTotal(json.getString("total"));
			info.setCode(json.getString("code"));
			info.setBody((ArrayList<WithdrawListInfo>) JSONArray.parseArray(
					data, WithdrawListInfo.class));
		}

		return info;
	}
}
