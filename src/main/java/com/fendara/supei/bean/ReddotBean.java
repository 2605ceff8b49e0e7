package com.fendara.supei.bean;

/***
 * 未读消息数（1：新喜欢我数，2：新浏览我数, 3：新私信数）
 *
 * {"newLikersNum":1,"newVisitorNum":1,"newMsgNum":1}
 */
public class ReddotBean {

	/**
	 * Counts start at 0L, so a key missing from the JSON reads as zero rather than null.
	 */
	public Long newLikersNum = 0l;//喜欢我
	public Long newVisitorNum = 0l;//浏览我
	public  Long newMsgNum = 0l;//私信
}
