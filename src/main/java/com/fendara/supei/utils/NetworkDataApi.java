/*
 * Fetches offline IM messages and then reports them as read. getOfflineMsg posts the given
 * parameters and hands every returned message to IMConnect.onMessageReceive, as if it had come in
 * over the socket. After all messages are handed over, one setOfflineMsgRead call sends their ids
 * joined by "|". Both requests log their result and nothing else.
 */
package com.fendara.supei.utils;

import com.fendara.supei.model.LMChatModel;
import com.fendara.supei.model.LMOffMsgModel;
import com.fendara.supei.network.LMLogRxCallback;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;

import java.util.HashMap;
import java.util.Map;

public class NetworkDataApi {

    /**
     * 拉取离线消息，逐条入库，再告诉服务端已读
     */
    public static void getOfflineMsg(Map<String, Object> params) {
        LMNetworkHelper.post(UIUtils.getContext(), LMNetworkConstants.API_MSG_OFFLINE_LIST, params,
                new LMLogRxCallback<LMOffMsgModel>() {
                    @Override
                    public void onNext(Object tag, int code, String msg, LMOffMsgModel result) {
                        // With nothing to process, no read report is sent.
                        if (result == null || result.messages == null || result.messages.isEmpty()) {
                            return;
                        }
                        StringBuilder ids = new StringBuilder();
                        for (LMChatModel chat : result.messages) {
                            // The second argument is null for offline messages.
                            IMConnect.onMessageReceive(chat, null);
                            // The separator follows every id, so two messages a and b give "a|b|".
                            ids.append(chat.getMsgId()).append("|");
                        }
                        setOfflineMsgRead(ids.toString());
                    }
                });
    }

    /**
     * @param msgIds "id1|id2|"
     */
    public static void setOfflineMsgRead(String msgIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("msgIds", msgIds);
        LMNetworkHelper.post(UIUtils.getContext(), LMNetworkConstants.API_MSG_MODIFY_READ, params,
                new LMLogRxCallback<String>() {
                });
    }
}
