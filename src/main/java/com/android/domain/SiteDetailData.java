package com.android.domain;

import java.io.Serializable;

/**
 * 场地详情
 *
 */
public class SiteDetailData implements Serializable {

}
