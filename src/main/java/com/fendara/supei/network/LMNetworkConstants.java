/*
 * Holds the IM host URL and the server paths for user, message, recommendation, payment, system
 * and report requests. Each path starts with a slash and is meant to be appended to a base URL.
 * Only URL_IM_HOST is final; every other field is public and non-final, so any code can reassign a
 * path at runtime.
 */
package com.fendara.supei.network;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;

public class LMNetworkConstants {

    /**
     * Built once when the class initialises, so LMApplication.getInstance() must already return an
     * instance by then. It always uses plain http, whatever setting LMNetworkUtils has.
     */
    public final static String URL_IM_HOST = "http://"
            + LMApplication.getInstance().getString(R.string.PUSH_URL);


    /**
     * Global configuration and about-info requests, under /user and /sys.
     */
    public static String API_GLOBAL_CONFIG = "/user/configs";//获取全局变量
    public static String API_ABOUT = "/sys/aboutInfo";//关于信息
    public static String API_FIND_USER_INFO = "/user/findUserInfo";
    /**
     * Message paths, all under /msg.
     */
    public static String API_O2O = "/msg/one2one";
    public static String API_MSG_ALL_LIST = "/msg/all/list";
    public static String API_MSG_U_LIST="/msg/u/list";
    public static String API_MSG_NOTIFY_LIST="/msg/notify/list";
    public static String API_MSG_SEND_U="/msg/send/u";//私聊发送消息
    public static String API_MSG_MODIFY_READ="/msg/modify/read";//修改用户消息已读
    public static String API_MSG_REPLY_SAYHI="/msg/reply/sayHi";//回复打招呼
    public static String API_MSG_OFFLINE_LIST="/msg/offline/list";//离线消息列表
    public static String API_MSG_ANSWER_QA="/msg/qa/answer";
    public static String API_MSG_ANSWER_CALL="/msg/call/answer";//尬聊

    /**
     * Paths for reading the current user and the phone check, which sits under /pay/vip.
     */
    public static String API_GET_MINE="/user/get";
    public static String API_CHECK_PHONE="/pay/vip/phone";//检查获取注册验证码

    /**
     * Red-dot counts and feedback submission, under /sys.
     */
    public static String API_REDDOT_NUMS="/sys/reddot";
    public static String API_FEEDBACK_NEW="/sys/feedback/new";//意见反馈

    /**
     * Order creation, VIP status and payment page paths, all under /pay.
     */
    public static String API_ORDER_NEW="/pay/order/new";//下单接口
    public static String API_VIP_STATUS="/pay/vip/check";//vip状态

    public static String API_ORDER_INDEX="/pay/orderNav/index";//付款页
    public static String API_MODIFYPASSWD="/user/modifyPwd";//修改密码

    public static String API_MODIFY_INFO="/user/modifyInfo";

    /**
     * Action and background-wall login paths, under /user.
     */
    public static String API_ACT="/user/act";//动作接口
    public static String API_BK_LOGIN="/user/bkLogin";//背景墙登录接口






    /**
     * Phone binding, under /user.
     */
    public static String API_PHONE_BIND="/user/phone/bind";


    /**
     * One modify endpoint per profile field, each under /user.
     */
    public static String API_CHANGE_NICKNAME="/user/modifyNickname";
    public static String API_CHANGE_LABEL="/user/modifyLabel";
    public static String API_CHANGE_SIGN="/user/modifySign";
    public static String API_CHANGE_HOBBY="/user/modifyHobby";
    public static String API_CHANGE_JOB="/user/modifyJob";
    public static String API_CHANGE_HEIGH="/user/modifyHeigh";
    public static String API_CHANGE_AGE="/user/modifyAge";
    public static String API_CHANGE_PURPOSE="/user/modifyPurpose";





    /**
     * Message centre and rolling message paths, under /msg.
     */
    public static String API_MSGBOX="/msg/msgBox";//消息中心
    public static String API_MSG_ROLLING="/msg/rolling";//滚动消息
    /**
     * Verification code, password login and phone login paths, under /user.
     */
    public static String API_GET_SMSCODE = "/user/verification/phone";//获取验证码
    public static String API_LOGIN="/user/login";
    public static String API_PHONE_LOGIN="/user/phone/login";
    /**
     * The step numbers here are one higher than the server paths: STEP1 targets regStep0 and STEP2
     * targets regStep1.
     */
    public static String API_REGISTER_STEP2="/user/regStep1";
    public static String API_REGISTER_STEP1="/user/regStep0";


    /**
     * Avatar upload, under /user.
     */
    public static String API_UPLOAD_ICON="/user/uploadIcon";

    /**
     * Recommendation actions and lists, all under /rec.
     */
    public static String API_REC_DISLIKE = "/rec/dislike";//不喜欢
    public static String API_REC_L_M_LIST = "/rec/l/m/list";//喜欢和我的列表
    public static String API_REC_LIKE = "/rec/like";
    public static String API_REC_INDEX_LIST = "/rec/index/list";
    public static String API_REC_V_M_LIST = "/rec/v/m/list";
    public static String API_REC_UNLIKE="/rec/unlike";//取消喜欢
    public static String API_REC_LIKEV2="/rec/likeV2";
    public static String API_REC_V_M_NUM="/rec/v/m/num";


    /**
     * Report paths, all under /report, grouped by tab views, intercepts, message types and
     * strategies.
     */
    public static String REPORT_PAY_INDEX = "/report/pay/index";//付款


    public static String REPORT_TAB_RECOMMEND="/report/tab/recommend";
    public static String REPORT_TAB_LIKE="/report/tab/like";
    public static String REPORT_TAB_VISITOR="/report/tab/visitor";

    /**
     * One intercept report per screen: like, visitor, space and call.
     */
    public static String REPORT_INTERCEPT_LIKE="/report/intercept/like";
    public static String REPORT_INTERCEPT_VISITOR="/report/intercept/visitor";
    public static String REPORT_INTERCEPT_SPACE="/report/intercept/space";
    public static String REPORT_INTERCEPT_CALL="/report/intercept/call";

    public static String REPORT_CONVERSATION="/report/conversation";
    public static String REPORT_QA_MSG="/report/qa/msg";
    public static String REPORT_ORDINARY_MSG="/report/ordinary/msg";
    public static String REPORT_ADMIN_MSG="/report/admin/msg";
    public static String REPORT_STRATEGY_ACTIVE="/report/strategy/active";
    public static String REPORT_STRATEGY_PASSIVE="/report/strategy/passive";



}
