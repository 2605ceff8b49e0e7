/*
 * Declares the DBFlow database by name and version; tables annotated with this class are stored in
 * it.
 */
package com.fendara.supei.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 数据库表映射
 */
@Database(name = LMAppDatabase.NAME, version = LMAppDatabase.VERSION)
public class LMAppDatabase {

    public static final String NAME = "LMAppDB";

    // 当数据库中的表新增字段，或则需要修改表结构，则必须增加数据库版本
    public static final int VERSION = 11;
}
