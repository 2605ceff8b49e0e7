/*
 * Greeting message record whose ids and type codes are all kept as strings, not numbers.
 */
package com.fendara.supei.bean.vo;

public class SayHiVo {

	public String msgId;//打招呼id
	public String sendId;//打招呼人Id
	public String msgType;//0：征友；1：私信
	public String contentType;//0：文本；1：图片；2：语音
	
	 /*内容：{"msgId":"1","sendId":"4528790097248128","msgType":"1","contentType":"0","content":"..."}**/
}
