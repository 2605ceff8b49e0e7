/*
 * DBFlow table row recording that myUserId liked userId, with display details, a collect time and
 * a read flag.
 */
package com.fendara.supei.model;

import com.fendara.supei.db.LMAppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/***
 * 点击喜欢一个人，的实体
 */
@Table(database = LMAppDatabase.class)
public class LMLikeModel extends LMDBBaseModel {

    /**
     * Assigned by the database on insert, it stays 0 on an unsaved row.
     */
    @PrimaryKey(autoincrement = true)
    int id;

    @Column
    public String myUserId;

    @Column
    public String userId;

    @Column
    public String content;

    @Column
    public String nickName;

    @Column
    public String userIcon;

    @Column
    public long collectTime;

   @Column
    public int isRead;
}
