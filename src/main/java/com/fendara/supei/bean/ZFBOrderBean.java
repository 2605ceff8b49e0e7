/*
 * Mutable holder for the fields of an order: application and user ids, the order id, extra private
 * info, a key string, a transaction id and a ware id, each exposed through a plain getter and
 * setter.
 */
package com.fendara.supei.bean;

public class ZFBOrderBean {
	
	String appId;
	String appUserId;
	String cpOrderId;
	String cpPrivateInfo;
	String privateKey;
	String transId;
	/**
	 * A primitive int, so an unset ware id reads as 0, while the unset String fields read as null.
	 */
	int waresId;
	
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getAppUserId() {
		return appUserId;
	}
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	public String getCpOrderId() {
		return cpOrderId;
	}
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
	public String getCpPrivateInfo() {
		return cpPrivateInfo;
	}
	public void setCpPrivateInfo(String cpPrivateInfo) {
		this.cpPrivateInfo = cpPrivateInfo;
	}
	public String getPrivateKey() {
		return privateKey;
	}
	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
	public String getTransId() {
		return transId;
	}
	public void setTransId(String transId) {
		this.transId = transId;
	}
	public int getWaresId() {
		return waresId;
	}
	public void setWaresId(int waresId) {
		this.waresId = waresId;
	}
	
	
	/*{
		"appId": "YOUR_APP_ID",
		"appUserId": "YOUR_APP_USER_ID",
		"cpOrderId":"YOUR_ORDER_ID",
		"cpPrivateInfo": "YOUR_PRIVATE_INFO" ,
		"privateKey": "YOUR_PRIVATE_KEY" ,
		"transId": "YOUR_TRANS_ID" ,
		"waresId":10
	}*/
}
