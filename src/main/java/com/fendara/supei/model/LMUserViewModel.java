/*
 * Holds a user's profile strings and LMImageModel images. These are the same fields as
 * LMUserModel.LMUserItem, without isLock.
 */
package com.fendara.supei.model;

import java.util.List;

public class LMUserViewModel extends LMBaseModel {

    public String userId;
    public String nickname;
    public String icon;
    public String age;
    public String job;
    public String heigh;
    public String sign;
    public String hobbies;
    public String purpose;
    public String city;
    public String tags;
    public String distance;
    public String location;
    public String vip;
    public List<LMImageModel> images;
    public String province;
}
