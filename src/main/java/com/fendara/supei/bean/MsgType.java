package com.fendara.supei.bean;

/***
 * 消息类型
 */
public enum MsgType {
	/*文本消息*/
	TXT, 
	/*图片消息*/
	IMG, 
	/*音频消息*/
	 MP3, 
	/*视频消息*/
	MP4, 
	/*通话消息*/
	CALL
}
