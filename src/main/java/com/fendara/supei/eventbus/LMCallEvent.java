/*
 * Event object wrapping one LMMessageModel, stored by reference in a public field.
 */
package com.fendara.supei.eventbus;

import com.fendara.supei.model.LMMessageModel;

public class LMCallEvent {

    public LMMessageModel lmMessageModel;

    public LMCallEvent(LMMessageModel lmMessageModel) {
        this.lmMessageModel = lmMessageModel;
    }
}
