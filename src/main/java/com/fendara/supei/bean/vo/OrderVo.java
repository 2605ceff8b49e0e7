/*
 * Public-field holder for an order id, a refer value, signed data and a web URL.
 */
package com.fendara.supei.bean.vo;

public class OrderVo {
	
	/*{"orderId":"663869c03dc4b986187efbb0ff0bb8cf",
	"refer":"798",
	"signData":"...",
	"webUrl":"..."}*/
	
	public String orderId;
	public String refer;
	public String signData;
	public String webUrl;
}
