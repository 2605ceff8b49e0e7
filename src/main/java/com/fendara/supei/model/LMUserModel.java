/*
 * Carries a private token and a user profile. setToken saves that token together with the
 * profile's userId through LMTokenModel.
 */
package com.fendara.supei.model;

import com.baoyz.pg.Parcelable;
import com.fendara.supei.LMApplication;

import java.util.List;

@Parcelable
public class LMUserModel extends LMBaseModel {

    private String token;
    public LMUserItem userView;

    /**
     * Dereferences userView directly, so userView must be set before this method or setToken is
     * called.
     */
    public String getUserId() {
        return userView.userId;
    }

    public void setToken() {
        LMTokenModel.saveToken(token, getUserId(), LMApplication.getContext());
    }


    public static class LMUserItem {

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
        public String province;
        public List<LMImageModel> images;
        public boolean isLock;
    }


}
