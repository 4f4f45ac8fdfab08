/*
 * Root of the tag cloud data. It has the same text fields as a child tag (key, name, start and end
 * time, URL path, disable flag) plus a list of MinTagClass children. It has no setters, so a
 * reflective filler such as a deserializer supplies every value.
 */
package com.dravevel.android.robot.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 标签云根数据
 */

public class TagConfig implements Serializable {

    /**
     * Key : f2a69c60391b412fa9eb8ce13bd394ca
     * TagName : 默认标签
     * StatrTime : 2017-07-01 00:00:00
     * EndTime : 2030-01-01 00:00:00
     * UrlPath :
     * Disable : false
     * MinTagClass : 子标签列表
     */

    private String Key;
    private String TagName;
    private String StatrTime;
    private String EndTime;
    private String UrlPath;
    private String Disable;
    /**
     * The field shares its element type's name. The getter hands out this list object itself, so a
     * caller's changes to it show up here, and it is null until filled.
     */
    private ArrayList<MinTagClass> MinTagClass;


    public String getKey() {
        return Key;
    }

    public String getTagName() {
        return TagName;
    }

    public String getStatrTime() {
        return StatrTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getUrlPath() {
        return UrlPath;
    }

    public String getDisable() {
        return Disable;
    }

    public ArrayList<MinTagClass> getMinTagClass() {
        return MinTagClass;
    }

}
