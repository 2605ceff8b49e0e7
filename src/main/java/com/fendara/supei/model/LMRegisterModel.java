/*
 * Pairs a token string with an LMUserViewModel user view.
 */
package com.fendara.supei.model;

public class LMRegisterModel {

    public String token;
    public LMUserViewModel userView;

}
