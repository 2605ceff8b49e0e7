package com.raizlabs.android.dbflow.config;

import com.fendara.supei.db.LMAppDatabaseLMAppDB_Database;

/**
 * This is generated code. Please do not modify
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new LMAppDatabaseLMAppDB_Database(this);
    }
}
