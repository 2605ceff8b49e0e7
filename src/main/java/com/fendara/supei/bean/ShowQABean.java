/*
 * One question or answer entry, with its kind and content fields set directly.
 */
package com.fendara.supei.bean;

public class ShowQABean{

	public int qaType;//0:文字;1:语音:2:图片;3:视频；4红包
	public int type;// 0:问题;1：回答
	public String context;//答案文本;语音(音频地址;时长)，图像（地址）
	public int qaId;
}
