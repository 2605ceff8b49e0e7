/*
 * Event object wrapping one LMChatModel reference in a public field.
 */
package com.fendara.supei.eventbus;

import com.fendara.supei.model.LMChatModel;

public class LMMessageEvent {

    public LMChatModel lmChatModel;

    public LMMessageEvent(LMChatModel lmChatModel) {
        this.lmChatModel = lmChatModel;
    }
}
