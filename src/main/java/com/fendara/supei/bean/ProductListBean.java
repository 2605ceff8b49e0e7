/*
 * Pairs a Product list with a target user id and a source string; both strings default to empty,
 * and plist starts null.
 */
package com.fendara.supei.bean;

import java.util.List;

/* {"code":0,"toUserId":"130","from":"channel","plist":[{"pname":"country","pid":1,"money":1,"bei":100,"serviceId":1,"serviceDays":15,"pdesc":"","pdesc2":"","pdesc3":"","online": 0,"ptype": 0}]} */
public class ProductListBean {
	public String toUserId = "";
	public String from = "";
	public List<Product> plist;
}
