/*
 * Each method sends one fire-and-forget GET report to a server endpoint through LMNetworkHelper,
 * using the context from UIUtils.getContext(). Only payIndex sends parameters, the payment code
 * and the current user id. Every other method sends an empty map. Each call passes an anonymous
 * LMLogRxCallback subclass that overrides nothing, so these methods never see the response.
 * Callers get no result or error back.
 */
package com.fendara.supei.utils;

import com.fendara.supei.LMApplication;
import com.fendara.supei.network.LMLogRxCallback;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;

import java.util.HashMap;
import java.util.Map;

public class ActionsUtils {

    //被动匹配和主动匹配
    public static void strategyPassive(){
        // The empty map means the endpoint constant alone identifies the event. Whatever response
        // handling exists comes from LMLogRxCallback's own defaults.
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_STRATEGY_PASSIVE, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    /**
     * Same request shape as strategyPassive; only the endpoint constant differs.
     */
    public static void strategyActive(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_STRATEGY_ACTIVE, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    //拦截空间
    public static void interceptSpace(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_INTERCEPT_SPACE, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    //拦截通话
    public static void interceptCall(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_INTERCEPT_CALL, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    //拦截访客
    public static void interceptVisitor(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_INTERCEPT_VISITOR, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    //拦截点赞
    public static void interceptLike(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_INTERCEPT_LIKE, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    //充值记录
    public static void payIndex(int code){
        // The try covers building the map and issuing the request. If anything throws, for example
        // LMApplication.userId(), the stack trace is printed and the report is dropped without
        // reaching the caller.
        try{
            Map<String, Object> param = new HashMap();
            // The int is autoboxed to Integer because the map holds Object values.
            param.put("code",code);
            param.put("u", LMApplication.userId());
            LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_PAY_INDEX,param,new LMLogRxCallback<String>(){
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void conversation(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_CONVERSATION, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }


    //问答
    public static void qaMsg(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_QA_MSG, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }


    //普通消息
    public static void ordinaryMsg(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_ORDINARY_MSG, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }



    //管理员消息
    public static void adminMsg(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_ADMIN_MSG, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    //推荐
    public static void tabRecommend(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_TAB_RECOMMEND, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    //访客
    public static void tabVisitor(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_TAB_VISITOR, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }


    //点赞
    public static void tabLike(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.REPORT_TAB_LIKE, new HashMap<>(),new LMLogRxCallback<String>(){
        });
    }

    /**
     * This method uses an API_ endpoint constant rather than a REPORT_ one, but the request is
     * issued exactly like the reports.
     */
    public static void  one2one(){
        LMNetworkHelper.get(UIUtils.getContext(), LMNetworkConstants.API_O2O, new HashMap<>(),new LMLogRxCallback<String>(){
        });

    }
}
