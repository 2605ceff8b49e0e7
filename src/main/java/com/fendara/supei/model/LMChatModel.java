/*
 * IM message as it arrives from the socket push or the offline message list. Gson fills every
 * field by reflection and there are no setters, so instances are read-only once parsed. Any key
 * missing from the JSON leaves its field null, or 0 for ctime.
 */
package com.fendara.supei.model;

/**
 * IM 消息（socket 推送 / 离线消息），Gson 的 key 即字段名
 */
public class LMChatModel {

    /**
     * Collected by the offline flow to report messages as read.
     */
    private String msgId;
    private String from;
    private String toUser;
    private String type;
    private String msg;
    private String sex;
    private String targetId;
    /**
     * Passed to NotificationHelper as the notification time.
     */
    private long ctime;
    private String pic;
    private String ext;
    private String icon;
    private String nickname;
    private String contentType;

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getToUser() {
        return toUser;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getSex() {
        return sex;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getCtime() {
        return ctime;
    }

    public String getPic() {
        return pic;
    }

    public String getExt() {
        return ext;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContentType() {
        return contentType;
    }
}
