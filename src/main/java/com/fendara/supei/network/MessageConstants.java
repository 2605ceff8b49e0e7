package com.fendara.supei.network;

/**
 * Codes are Strings, so compare them with equals(). Positive values are notification types; the
 * negative ones mark offline notices and custom message types.
 */
public class MessageConstants {

    /**
     * 通知类型 12:写信
     */
    public static final String MESSAGE_WRITE = "12";

    /**
     * 通知类型 13:写标签
     */

    public static final String MESSAGE_TAG_MSG = "13";

    /**
     * 通知类型 14:找回拆信
     */


    public static final String MESSAGE_TAG_PAIR = "14";

    /**
     * 通知类型 15 ：新配对
     */
    public static final String MESSAGE_NEW_PAIR = "15";

    /**
     * 通知类型 16 ：神秘人配对
     */
    public static final String MESSAGE_PAIR_MYSTERY_MAN = "16";

    /**
     * 通知类型 1212 ：本地写信,主要是我给别人写信是，创建的未发送的会话
     */
    public static final String MESSAGE_WRITE_LOCAL = "1212";


    /**
     * 通知类型  : 离线消息提示
     */
    public static final String NOTI_TYPE_MINUS8 = "-8";

    /**
     * 自定义消息
     */
    //文字消息
    public static final String CUSTOM_TEXT_MSG = "-402";

    //卡片消息,仍然是自定义
    public static final String CUSTOM_CARD_MSG = "-401";


    //自定义消息的子类 ：QA消息
    public static final String CUSTOM_QA_TYPE = "-501";
}
