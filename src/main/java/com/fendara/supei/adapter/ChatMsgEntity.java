/*
 * A plain data holder for one chat-list row, with no logic beyond getters and setters. Rows
 * default to an incoming text message with no timestamp shown.
 */
package com.fendara.supei.adapter;

import com.fendara.supei.bean.MsgType;

/**
 * 聊天列表的一行
 */
public class ChatMsgEntity {

    /** 0 普通，3 正在输入后的追消息，4 已撤回，5 语音通话 */
    public int qaType;

    private String name;
    private String date;
    private String text;
    private String time;
    /**
     * Defaults to true, so a new entity counts as a message from the other side until
     * setMsgType(false) is called.
     */
    private boolean isComMsg = true;
    private boolean showTime;
    /**
     * Starts as TXT. setContentType is the only way it changes, for example to the kind
     * MsgUtils.msgType picks from the content.
     */
    private MsgType contentType = MsgType.TXT;

    public ChatMsgEntity() {
    }

    /** true：对方发来的消息 */
    public boolean getMsgType() {
        return isComMsg;
    }

    public void setMsgType(boolean isComMsg) {
        this.isComMsg = isComMsg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setContentType(MsgType contentType) {
        this.contentType = contentType;
    }
}
