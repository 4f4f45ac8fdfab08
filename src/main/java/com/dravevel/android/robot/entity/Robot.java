/*
 * Carries one chat message between the user and the robot. isMe marks which side spoke, iSay and
 * robotSay hold the text, and optional fields carry a link URL or place data (data id, type, 720
 * address, phone, coordinates). There are no setters, so the constructor chosen decides which
 * fields a message has. String fields a constructor leaves unset stay null, except the place
 * fields, which start as empty strings.
 */
package com.dravevel.android.robot.entity;

import java.io.Serializable;

public class Robot implements Serializable {

    /**
     * 是否是自己说的
     */
    private boolean isMe;

    /**
     * 机器人的名字
     */
    private String robotName;

    /**
     * 自己说的
     */
    private String iSay;

    /**
     * 机器人说的
     */
    private String robotSay;

    /**
     * 获取机器人说的的超链接网址
     */
    private String postUrl;

    /**
     * 720url
     */
    private String address720="";

    /**
     * 云标签类型自用
     */
    private String phone="";
    /**
     * The place fields start as "", so their getters return "" rather than null after every
     * constructor except the eight-argument one. That constructor overwrites them with whatever it
     * is passed, null included.
     */
    private String latitude="";
    private String longitude="";
    private String dataid="";
    private String type="";

    public Robot(String robotName) {
        this.robotName = robotName;
    }

    /**
     * A message built this way has a null robotSay and robotName, so code reading it should check
     * isMe before using either.
     */
    public Robot(boolean isMe, String iSay) {
        this.isMe = isMe;
        this.iSay = iSay;
    }

    /**
     * 抓博文url
     */
    public Robot(boolean isMe, String robotSay, String postUrl) {
        this.isMe = isMe;
        this.robotSay = robotSay;
        this.postUrl = postUrl;
    }

    public Robot(boolean isMe, String robotName, String iSay, String robotSay) {
        this.isMe = isMe;
        this.robotName = robotName;
        this.iSay = iSay;
        this.robotSay = robotSay;
    }

    /**
     * 酒店  餐饮 附近自由组合  robot
     * @param isMe
     * @param dataid
     * @param longitude
     * @param latitude
     * @param phone
     * @param address720
     */
    public Robot(boolean isMe, String robotSay,String dataid,String type, String address720,String phone,String longitude,String latitude) {
        // Parameter order is robotSay, dataid, type, address720, phone, then longitude before
        // latitude. Swapping the last two at a call site compiles silently, because every one of
        // them is a String. robotName is left null here.
        this.dataid = dataid;
        this.longitude = longitude;
        this.latitude = latitude;
        this.phone = phone;
        this.address720 = address720;
        this.type = type;
        this.robotSay = robotSay;
        this.isMe = isMe;
    }
    public String getType() {
        return type;
    }
    public String getAddress720() {
        return address720;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
    public String getDataid() {
        return dataid;
    }
    public String getPostUrl() {
        return postUrl;
    }

    public boolean isMe() {
        return isMe;
    }

    public String getiSay() {
        return iSay;
    }

    public String getRobotSay() {
        return robotSay;
    }

    public String getRobotName() {
        return robotName;
    }

    /**
     * 打印类用，调试用
     * @return
     */
    @Override
    public String toString() {
        // Concatenation prints unset fields as the text "null", while the place fields show as
        // empty quotes.
        return "Robot{" +
                "isMe=" + isMe +
                ", robotName='" + robotName + '\'' +
                ", iSay='" + iSay + '\'' +
                ", robotSay='" + robotSay + '\'' +
                ", postUrl='" + postUrl + '\'' +
                ", address720='" + address720 + '\'' +
                ", phone='" + phone + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", dataid='" + dataid + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
