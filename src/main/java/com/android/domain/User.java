package com.android.domain;

import java.io.Serializable;

/**
 * 用户信息
 *
 */
public class User implements Serializable {

}
