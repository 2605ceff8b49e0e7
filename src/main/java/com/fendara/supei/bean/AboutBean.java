package com.fendara.supei.bean;

/**
 * Contact details read from JSON by the mobile and qq keys; the id key is not kept.
 */
public class AboutBean {

	/**
	 *{
        "id": 1,
        "mobile": "1234",
        "qq": "1234"
      }
	 */
	public String mobile;//电话号码
	public String qq;//QQ号码
}
