/*
 * Builds one OrderInfo from a flat order object. The "detail" array is parsed into OrderInfoDetail
 * entries, and the other members are copied across one by one through their setters, with
 * venueInfos stored as raw JSON text. Any exception thrown while reading or copying, for instance
 * on malformed JSON, is logged and makes the method return null rather than a partly filled order.
 */
package com.android.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.domain.OrderInfo;
import com.android.domain.OrderInfoDetail;
import com.android.domain.OrderInfos;
import com.android.net.BaseParser;
import com.android.utils.LogUtils;

import java.util.ArrayList;

/**
 * 订单详情解析器
 */
public class OrderInfoParser extends BaseParser<OrderInfo> {

    @Override
    public OrderInfo parseJSON(String result) {
        try {
            OrderInfo info = new OrderInfo();
            JSONObject json = JSONObject.parseObject(result);
            //订单验证详情列表
            ArrayList<OrderInfoDetail> detailList = (ArrayList<OrderInfoDetail>) JSONArray.parseArray(json.getString("detail"), OrderInfoDetail.class);
            // The venue list is read here as text; setVenueInfos near the end stores the same
            // member as a plain string.
            String venueInfos = json.getString("venueInfos");
            json.getString("ticketInfos");
            //订单包含的场馆信息
            ArrayList<OrderInfos> venueInfoList = (ArrayList<OrderInfos>) JSONArray.parseArray(venueInfos, OrderInfos.class);
            // Each element of the "detail" array has already been mapped onto an OrderInfoDetail
            // by member name before it is attached here.
            info.setDetail(detailList);
            //订单创建时间
            info.setCtime(json.getString("ctime"));
            info.setCustid(json.getString("custid"));
            //联系人
            info.setLinkMan(json.getString("linkMan"));
            //联系方式
            info.setMobile(json.getString("mobile"));
            //订单编号
            info.setOrderId(json.getString("orderId"));
            //出行时间
            info.setTravelDate(json.getString("travelDate"));
            //订单状态信息
            info.setOrderinfo(json.getString("orderinfo"));
            //景区区域编号
            info.setTree_id(json.getInteger("tree_id"));
            //订单验证总数
            info.setTicket_num(json.getInteger("ticket_num"));
            //订单状态
            info.setOrderStatus(json.getString("orderStatus"));
            //订单创建时间
            info.setCreateTime(json.getString("createTime"));
            //订单总金额
            info.setOrderMoney(json.getString("orderMoney"));
            //联系人手机号
            info.setLinkPhone(json.getString("linkPhone"));
            //订单类型
            info.setOrderType(json.getString("orderType"));
            //订单门票名称
            info.setTicketName(json.getString("ticketName"));
            //当前门票数量
            info.setNum(json.getInteger("num"));
            //当前订单中包含的场馆信息
            info.setVenueInfos(json.getString("venueInfos"));
            // This line is reached only when every read and setter call above succeeded; otherwise
            // the catch below discards the half-filled order.
            return info;
        } catch (Exception e) {
            // Only the exception message is logged under this class's name; the stack trace is not
            // kept.
            LogUtils.e(OrderInfoParser.class.getName(), e.getMessage());
            return null;
        }
    }

}
