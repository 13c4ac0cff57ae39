/*
 * Serializable bean holding two text conditions, a main one and an other one, returned unchanged
 * by its getters; both are null until set.
 */
package com.android.domain;

import java.io.Serializable;

/**
 *  Detail JavaBean
 *
 */
public class Detail implements Serializable {
	private String condition;

	private String other_condition;

	public String  getCondition(){
		return condition;
	}
	public void setCondition(String condition){
		this.condition=condition;
	}
	
	public String getOther_condition() {
		return other_condition;
	}

	public void setOther_condition(String other_condition) {
		this.other_condition = other_condition;
	}

}
