/*
 * Pairs one question with a list of answers, all ShowQABean entries; both fields start null.
 */
package com.fendara.supei.bean;

import java.util.List;

public class QABean {

	public ShowQABean question;
	public List<ShowQABean> answer;
	
	/*
	 * {"question":{"context":"Hi","qaId":123,type=0,qaType=0},
		"answer":[{"context":"Hi","qaId":123,type=1,qaType=0},
		{"context":"Hi","qaId":123,type=1,qaType=0},
		{"context":"Hi","qaId":123,type=1,qaType=0}]}
	 */
}
