package com.android.domain;

import java.io.Serializable;

/**
 * 场馆类型列表
 *
 */
public class VenueListData implements Serializable {

}
