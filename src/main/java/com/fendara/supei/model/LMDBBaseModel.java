/*
 * Empty subclass of DBFlow's BaseModel that the database models here extend.
 */
package com.fendara.supei.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class LMDBBaseModel extends BaseModel {

}
