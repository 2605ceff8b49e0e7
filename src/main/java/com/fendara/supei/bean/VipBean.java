package com.fendara.supei.bean;

/***
 * 和vip有关的结果
 * false 不是VIP   ｜｜｜true 是VIP ****/
public class VipBean {

	/**
	 * Held as text, holding "true" or "false" as the class comment says.
	 */
	public String vip;//false｜｜｜true
	
	/*{
    	"vip" : true
		}*/
}
