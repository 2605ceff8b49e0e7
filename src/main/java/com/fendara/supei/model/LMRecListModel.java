/*
 * Response body for the recommendation list, parsed by Gson on top of LMBaseModel. Each
 * LMRecListItem keeps all profile values as strings, including age, height and distance, so any
 * formatting or arithmetic falls to the caller. Its photos come as a list of ImagesBean objects
 * that hold only a url.
 */
package com.fendara.supei.model;

import java.util.List;

/**
 * 推荐列表
 */
public class LMRecListModel extends LMBaseModel {

    /**
     * Null when the response has no "data" key.
     */
    private List<LMRecListItem> data;

    public List<LMRecListItem> getData() {
        return data;
    }

    /**
     * One recommended user; the field names match the JSON keys, including "heigh".
     */
    public static class LMRecListItem {
        private String userId;
        private String nickname;
        private String age;
        private String job;
        private String heigh;
        private String sign;
        private String hobbies;
        private String purpose;
        private String city;
        private String province;
        private String tags;
        private String distance;
        private String location;
        /**
         * May be null or empty; each entry carries only an image url.
         */
        private List<ImagesBean> images;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAge() {
            return age;
        }

        public String getJob() {
            return job;
        }

        public String getHeigh() {
            return heigh;
        }

        public String getSign() {
            return sign;
        }

        public String getHobbies() {
            return hobbies;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getTags() {
            return tags;
        }

        public String getDistance() {
            return distance;
        }

        public String getLocation() {
            return location;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
