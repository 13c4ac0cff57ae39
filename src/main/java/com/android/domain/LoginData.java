package com.android.domain;

import java.io.Serializable;

/**
 * 登录信息
 *
 */
public class LoginData implements Serializable {

}
