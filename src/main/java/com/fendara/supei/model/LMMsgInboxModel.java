/*
 * Serializable data holder for an inbox entry that keeps every value, counts and send time
 * included, as a String, and extends LMDBBaseModel as LMMessageModel does.
 */
package com.fendara.supei.model;

import java.io.Serializable;

public class LMMsgInboxModel extends LMDBBaseModel implements Serializable {
  public String userId;
  public String isReply;
  public String content;
  public String receiveNickname;
  public String vipLevel;
  public String showUser;
  public String toUserId;
  public String receiveIcon;
  public String fromUserId;
  public String unreadCount;
  public String typeId;
  public String sendTime;
  public String paySign;
  public String isShow;
}
