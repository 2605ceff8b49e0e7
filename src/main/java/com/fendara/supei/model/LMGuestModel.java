/*
 * Parcelable list of visitor entries with a visitor count and a lock flag, defaulting to zero and
 * an empty list.
 */
package com.fendara.supei.model;

import com.baoyz.pg.Parcelable;

import java.util.ArrayList;
import java.util.List;

@Parcelable
public class LMGuestModel extends LMBaseModel {

	public LMGuestModel() {

	}
    public Integer visitorCount = 0; // 浏览个数

   public Integer lock = 0;// 是否锁0:未锁;1:锁

    public List<LMUserModel.LMUserItem> visitors = new ArrayList<LMUserModel.LMUserItem>();

}
