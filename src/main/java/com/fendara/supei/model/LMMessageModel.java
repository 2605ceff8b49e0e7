/*
 * Plain data holder for a chat message; its public fields match the columns LMMessageModel_Table
 * reads and writes, with some given non-zero defaults.
 */
package com.fendara.supei.model;

public class LMMessageModel extends LMDBBaseModel {
  public String msgContentId;

  public String sendId;

  public String receiveId;

  public String nickName;

  public String avatar;

  public String content;

  public long sendTime;

  public String msgType;

  public int msgStatus;

  public long tempTime;
  public String photoUrl;
  public String notesId;
  public String notesContent;

  public String pic;
  public String ext;
  public boolean isCreateByMyself = true;
  public int isScreate;
  public String contentType = "1";
  public String played = "9";
}
