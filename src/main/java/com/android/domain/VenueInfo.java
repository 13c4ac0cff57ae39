package com.android.domain;

import java.io.Serializable;

/**
 * 场馆信息
 *
 */
public class VenueInfo implements Serializable {

}
