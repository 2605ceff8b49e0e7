package com.fendara.supei.model;

/**
 * Both fields start at 0, which the isLimit comment defines as no limit.
 */
public class LikeLimitModel {

    public int limitNum = 0; //每天限制的通话的人数
    public int isLimit = 0; // 是否限制点击 0 没有限制  1 所有请求未通过时限制  2 有通过的情况下 每天限制
}
