/*
 * Serializable order record combining contact, customer and card fields, a list of OrderInfoDetail
 * lines, a nested CardIdInfo, and several ticket and venue fields. Every field is set and read
 * only through plain setters and getters with no validation, so unset strings, the list and the
 * card info stay null, and the int fields stay 0. Money, dates, status and type are stored as
 * strings, which leaves parsing and comparison to callers. The detail list is kept by reference,
 * so changes made to it after setDetail show through getDetail.
 */
package com.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单信息
 *
 */
public class OrderInfo implements Serializable {

    private String travelDate;

    private String linkMan;

    private String custid;

    private String cardid;

    private String cardtype;
    /**
     * 创建时间
     */
    private String ctime;

    private String orderId;

    /**
     * Held apart from linkPhone; the two phone fields are filled and read independently of each
     * other.
     */
    private String mobile;

    private String orderinfo;

    /**
     * A nested object; its class must also be Serializable for a whole order holding a non-null
     * card info to serialize without a NotSerializableException.
     */
    private CardIdInfo cardinfo;

    /**
     * 订单明细
     */
    private ArrayList<OrderInfoDetail> detail;
    //订单明细对应的标题
    private String infoTitle;
    //订单状态
    private String orderStatus;
//    订单金额
    private String orderMoney;
    //        订单创建时间
    private String createTime;
    //        联系人手机号
    private String linkPhone;

    /**
     * Venue information is kept as one string, not as a list of objects.
     */
    private String venueInfos;

    /**
     * The int ids and counts default to 0 when never set, so a 0 cannot be told apart from a
     * missing value.
     */
    private int tree_id;

    private int ticket_num;

    private String ticketName;

    /**
     * Kept apart from ticket_num; the two counts are set independently.
     */
    private int num;

    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getVenueInfos() {
        return venueInfos;
    }

    public void setVenueInfos(String venueInfos) {
        this.venueInfos = venueInfos;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public CardIdInfo getCardinfo() {
        return cardinfo;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public void setCardinfo(CardIdInfo cardinfo) {
        this.cardinfo = cardinfo;
    }

    /**
     * Returns the same list object that was set, or null if setDetail was never called, so callers
     * should check for null before iterating.
     */
    public ArrayList<OrderInfoDetail> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<OrderInfoDetail> detail) {
        this.detail = detail;
    }

    public String getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getTree_id() {
        return tree_id;
    }

    public void setTree_id(int tree_id) {
        this.tree_id = tree_id;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Returns createTime, which is set separately from ctime; nothing in this class keeps the two
     * in step.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

}
