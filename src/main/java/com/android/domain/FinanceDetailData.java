package com.android.domain;

import java.io.Serializable;

/**
 * 资金明细
 *
 */
public class FinanceDetailData implements Serializable {

}
