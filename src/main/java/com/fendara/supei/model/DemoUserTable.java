/*
 * Sample model with a name, an age and an auto-incremented integer primary key.
 */
package com.fendara.supei.model;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;

/***
 * 这是一个demo table
 */
public class DemoUserTable extends LMDBBaseModel {
    public String name;
    public int age;
    @PrimaryKey(autoincrement = true)
    int id;
}
