package com.android.domain;

import java.io.Serializable;

/**
 * 地区选择
 *
 */
public class AreaSelect implements Serializable {

}
