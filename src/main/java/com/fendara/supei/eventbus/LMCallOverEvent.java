/*
 * Event object wrapping one LMMessageModel, the reference stored as given in a public field.
 */
package com.fendara.supei.eventbus;

import com.fendara.supei.model.LMMessageModel;

public class LMCallOverEvent {
	public LMMessageModel lmMessageModel;

	public LMCallOverEvent(LMMessageModel lmMessageModel) {
		this.lmMessageModel = lmMessageModel;
	}
}
