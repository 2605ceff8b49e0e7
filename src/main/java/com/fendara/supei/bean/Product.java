/*
 * Serializable value object for one purchasable product, with numeric pricing and service fields
 * plus three description strings, filled through setters or the constructors and read back through
 * matching getters.
 */
package com.fendara.supei.bean;

import java.io.Serializable;

/* {"pname":"country","pid":1,"money":1,"bei":100,"serviceId":1,"serviceDays":15,"pdesc":"1","pdesc2":"2","pdesc3":"3","online": 0,"ptype": 0} */
public class Product implements Serializable{
	/**
	 * Every field starts at 0 or an empty string, so a getter never returns null unless a setter
	 * has stored null in that boxed field.
	 */
	Integer pid = 0;
	String pname = "";
	Integer money = 0;
	Integer bei = 0;
	Integer serviceId = 0;
	Integer serviceDays = 0;
	Integer online = 0;
	Integer ptype = 0;
	String pdesc = "";
	String pdesc2 = "";
	String pdesc3 = "";
	
	public Product(){
		
	}
	
	/**
	 * Sets only the id; the int is autoboxed into the Integer field and every other field keeps
	 * its default.
	 */
	public Product(int pid){
		this.pid = pid;
	}
	public Integer getPid() {
		return pid;
	}
	public void setPid(Integer pid) {
		this.pid = pid;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public Integer getMoney() {
		return money;
	}
	public void setMoney(Integer money) {
		this.money = money;
	}
	public Integer getBei() {
		return bei;
	}
	public void setBei(Integer bei) {
		this.bei = bei;
	}
	public Integer getServiceId() {
		return serviceId;
	}
	public void setServiceId(Integer serviceId) {
		this.serviceId = serviceId;
	}
	public Integer getServiceDays() {
		return serviceDays;
	}
	public void setServiceDays(Integer serviceDays) {
		this.serviceDays = serviceDays;
	}
	public Integer getOnline() {
		return online;
	}
	public void setOnline(Integer online) {
		this.online = online;
	}
	public Integer getPtype() {
		return ptype;
	}
	public void setPtype(Integer ptype) {
		this.ptype = ptype;
	}
	public String getPdesc() {
		return pdesc;
	}
	public void setPdesc(String pdesc) {
		this.pdesc = pdesc;
	}
	public String getPdesc2() {
		return pdesc2;
	}
	public void setPdesc2(String pdesc2) {
		this.pdesc2 = pdesc2;
	}
	public String getPdesc3() {
		return pdesc3;
	}
	public void setPdesc3(String pdesc3) {
		this.pdesc3 = pdesc3;
	}
	
	
}
