/*
 * Reads app update information from a flat JSON object, copying apkname, appname, verCode, verName
 * and verMsg as strings into a new Updata. verCode stays a string, so comparing versions
 * numerically needs a conversion by the caller.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.domain.Updata;
import com.android.net.BaseParser;

/**
 * 应用版本更新解析
 */
public class UpdataParse extends BaseParser<Updata> {

	@Override
	public Updata parseJSON(String result) {
		Updata updata = new Updata();
		JSONObject jsonObject = JSONObject.parseObject(result);
		updata.setApkname(jsonObject.getString("apkname"));
		updata.setAppname(jsonObject.getString("appname"));
		updata.setVerCode(jsonObject.getString("verCode"));
		updata.setVerName(jsonObject.getString("verName"));
		updata.setVerMsg(jsonObject.getString("verMsg"));
		return updata;
	}
}
