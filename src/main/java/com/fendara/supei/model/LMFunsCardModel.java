/*
 * Card data for one person: the name and image id are fixed by the constructor, while distance,
 * age and the lock flag are set afterwards.
 */
package com.fendara.supei.model;

public class LMFunsCardModel extends LMBaseModel {

    private String name;

    private int imageId;

    private String distance;// 距离

    /**
     * Kept as a display string, not a number.
     */
    private String age;// 年龄

    private boolean isLock;//是否锁

    public void setAge(String age) {
        this.age = age;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAge() {
        return age;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * Distance and age stay null and isLock stays false until their setters are called.
     */
    public LMFunsCardModel(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
