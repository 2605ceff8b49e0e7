/*
 * Plain holder of image location strings: style, icon, object, URL and bucket.
 */
package com.fendara.supei.model;

/***
 * 获取图片路径
 */
public class LMImageModel extends LMBaseModel {

    public String stylename;

    public String icon;

    public String object;

    public String url;

    public String bucket;

}
