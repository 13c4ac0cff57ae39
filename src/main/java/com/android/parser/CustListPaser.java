/*
 * Parses the reply envelope into CustListBean, whose body is a list: the "body" member is read as
 * a JSON array and each element becomes one CustListBean.BodyBean. Code, message and total are
 * copied across unchanged.
 */
package com.android.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.CustListBean;
import com.android.net.BaseParser;

import java.util.ArrayList;

public class CustListPaser extends BaseParser<CustListBean> {
    @Override
    public CustListBean parseJSON(String result) {
        CustListBean custListBean = new CustListBean();
        JSONObject jsonObject = JSON.parseObject(result);
        // An absent "code" throws here, since the returned Integer is unboxed into an int.
        int code = jsonObject.getInteger("code");

        String total = jsonObject.getString("total");
        String msg = jsonObject.getString("msg");
        String body = jsonObject.getString("body");

        ArrayList<CustListBean.BodyBean> beans = (ArrayList<CustListBean.BodyBean>) JSONArray.parseArray(body,CustListBean.BodyBean.class);

        custListBean.setCode(code);
        custListBean.setMsg(msg);
        custListBean.setTotal(total);
        custListBean.setBody(beans);

        return custListBean;
    }
}
