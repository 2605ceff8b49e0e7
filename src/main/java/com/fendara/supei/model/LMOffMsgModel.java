/*
 * Wraps a list of LMChatModel chat messages.
 */
package com.fendara.supei.model;

import java.util.List;

public class LMOffMsgModel {

    public List<LMChatModel> messages;
}
