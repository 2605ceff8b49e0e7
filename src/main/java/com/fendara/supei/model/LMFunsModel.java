/*
 * Parcelable list of liker entries with a new-likers count and a lock flag, defaulting to zero and
 * an empty list.
 */
package com.fendara.supei.model;

import com.baoyz.pg.Parcelable;

import java.util.ArrayList;
import java.util.List;

@Parcelable
public class LMFunsModel extends LMBaseModel {

	public LMFunsModel() {

	}

    public Integer newLikersNum = 0; // 喜欢我个数

public Integer lock = 0;// 是否锁0:未锁;1:锁

    public List<LMUserModel.LMUserItem> likers = new ArrayList<LMUserModel.LMUserItem>();
}
