/*
 * Defines the app database for DBFlow and registers the adapters for four tables: messages, inbox,
 * likes and the demo user table. Its name and version come from LMAppDatabase.
 * GeneratedDatabaseHolder constructs it with itself as holder, and each adapter registers into
 * that holder.
 */
package com.fendara.supei.db;

import com.fendara.supei.model.DemoUserTable_Table;
import com.fendara.supei.model.LMLikeModel_Table;
import com.fendara.supei.model.LMMessageModel_Table;
import com.fendara.supei.model.LMMsgInboxModel_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * This is generated code. Please do not modify
 */
public final class LMAppDatabaseLMAppDB_Database extends DatabaseDefinition {
    public LMAppDatabaseLMAppDB_Database(DatabaseHolder holder) {
        addModelAdapter(new LMMessageModel_Table(this), holder);
        addModelAdapter(new LMMsgInboxModel_Table(this), holder);
        addModelAdapter(new LMLikeModel_Table(this), holder);
        addModelAdapter(new DemoUserTable_Table(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return LMAppDatabase.class;
    }

    @Override
    public final String getDatabaseName() {
        return LMAppDatabase.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return LMAppDatabase.VERSION;
    }
}
