package com.android.domain;

import java.io.Serializable;

/**
 * 订单包含的场馆信息
 *
 */
public class OrderInfos implements Serializable {

}
