/*
 * Clears the locally stored inbox and message tables and replaces the saved token with an empty
 * string, leaving no local conversation data or credential behind.
 */
package com.fendara.supei.utils;

import com.fendara.supei.LMApplication;
import com.fendara.supei.model.LMMessageModel;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.model.LMTokenModel;
import com.raizlabs.android.dbflow.sql.language.Delete;

public class LMAppDataManager {
    public static void clearData() {
        Delete.tables(LMMsgInboxModel.class);
        Delete.tables(LMMessageModel.class);
        LMTokenModel.saveToken("",LMApplication.getContext());
    }

}
