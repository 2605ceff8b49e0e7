/*
 * Empty base class that several plain models extend; it adds no state.
 */
package com.fendara.supei.model;

public class LMBaseModel {

}
