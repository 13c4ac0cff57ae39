package com.android.domain;

import java.io.Serializable;

/**
 * 验证码验证结果
 *
 */
public class CheckCodeData implements Serializable {

}
