/*
 * Holds the customer id and operator id that TGServiceRequest sends as CUST_ID and USER_ID, fixed
 * at construction.
 */
package com.symetor.wlpt.tg.service;

/**
 * 证书申请(TG)服务的管理员：客户号及操作员号
 */
public class TGManagerInfo {
	private String custId = "";
	private String operId = "";

	public TGManagerInfo(String custId, String operId) {
		this.custId = custId;
		this.operId = operId;
	}

	public String getCustId() {
		return custId;
	}

	public String getOperId() {
		return operId;
	}
}
