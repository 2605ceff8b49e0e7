package com.fendara.supei.model;

/**
 * Holds one LMUserViewModel in userView and nothing else.
 */
public class LMUserInfoModel {

    public LMUserViewModel userView;
}
