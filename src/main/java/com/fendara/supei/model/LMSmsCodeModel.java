/*
 * Adds a single smscode string to LMBaseModel.
 */
package com.fendara.supei.model;

public class LMSmsCodeModel extends LMBaseModel {

    public String smscode;
}
