/*
 * Response with msg and code strings plus a nested url.
 */
package com.fendara.supei.model;

public class LMMyPhotoModel {

    public String msg;
    public String code;
    public Data data;

    public static class Data {

        public String url;
    }
}
