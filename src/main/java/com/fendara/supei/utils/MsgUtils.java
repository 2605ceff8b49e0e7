/*
 * Maps server message type strings to named constants and boolean checks. It also classifies
 * message content into a MsgType by file extension. Every check calls equals on the constant, so a
 * null type simply returns false. Notice detection also consults IMConnect.notifyTypeList.
 */
package com.fendara.supei.utils;

import com.fendara.supei.bean.MsgType;
import com.fendara.supei.network.MessageConstants;

/**
 * 消息类型（服务端 type / typeId）的唯一对照表
 */
public class MsgUtils {

    /** 我发出的打招呼（SayHiVo msgType 0：征友） */
    public static final String TYPE_SAY_HI = "0";
    /** 写信，本地写信 */
    public static final String TYPE_WRITE = MessageConstants.MESSAGE_WRITE;
    public static final String TYPE_WRITE_LOCAL = MessageConstants.MESSAGE_WRITE_LOCAL;
    /** 新配对：互相喜欢 */
    public static final String TYPE_LIKE_BOTH = MessageConstants.MESSAGE_NEW_PAIR;
    /** 离线消息提示；其余通知类型见 IMConnect.notifyTypeList */
    public static final String TYPE_NOTICE_OFFLINE = MessageConstants.NOTI_TYPE_MINUS8;
    /** QA 消息 */
    public static final String TYPE_QA = MessageConstants.CUSTOM_QA_TYPE;
    /** 回复 QA */
    public static final String TYPE_REPLY_QA = "-502";
    /** 语音通话记录 */
    public static final String TYPE_REPLY_CALL = "-503";
    /** 追消息（ext 3 正在输入，4 撤回，5 语音通话请求） */
    public static final String TYPE_PZHUI = "-504";
    /** 管理员 / 系统消息 */
    public static final String TYPE_ADMIN = "-1";

    public static boolean isAdminMsg(String type) {
        return TYPE_ADMIN.equals(type);
    }

    public static boolean isNoticeMsg(String type) {
        // A type counts as a notice if it is the offline notice or appears in IMConnect's list.
        // Changing that list changes this result.
        return TYPE_NOTICE_OFFLINE.equals(type) || IMConnect.notifyTypeList.contains(type);
    }

    public static boolean isQAMsg(String type) {
        return TYPE_QA.equals(type);
    }

    public static boolean isWriteMsg(String type) {
        // Both the server write type and the local write type count as a letter.
        return TYPE_WRITE.equals(type) || TYPE_WRITE_LOCAL.equals(type);
    }

    public static boolean isLikeBoth(String type) {
        return TYPE_LIKE_BOTH.equals(type);
    }

    public static boolean isSendSayHi(String type) {
        return TYPE_SAY_HI.equals(type);
    }

    public static boolean isReplyQa(String type) {
        return TYPE_REPLY_QA.equals(type);
    }

    public static boolean isReplyCall(String type) {
        return TYPE_REPLY_CALL.equals(type);
    }

    public static boolean isPZhui(String type) {
        return TYPE_PZHUI.equals(type);
    }

    /**
     * 按内容判断消息类型，与 ChatMsgViewAdapter 的判断一致
     */
    public static MsgType msgType(String content) {
        // A null body is treated as plain text.
        if (content == null) {
            return MsgType.TXT;
        }
        // Checked in order, with case-sensitive substrings found anywhere in the content.
        // "a.jpg.mp3" is therefore IMG, and ".JPG" falls through to TXT.
        if (content.contains(".jpg") || content.contains(".gif")) {
            return MsgType.IMG;
        }
        if (content.contains(".mp3")) {
            return MsgType.MP3;
        }
        if (content.contains(".mp4")) {
            return MsgType.MP4;
        }
        return MsgType.TXT;
    }
}
