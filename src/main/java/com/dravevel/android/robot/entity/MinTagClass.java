/*
 * Holds one child tag as text fields: key, tag name, start and end time, URL path and a disable
 * flag. With no setters or constructor arguments, the fields stay null unless something fills them
 * by reflection, such as a deserializer.
 */
package com.dravevel.android.robot.entity;

import java.io.Serializable;

/**
 * 标签内容
 */
public class MinTagClass implements Serializable{

    /**
     * Key : DB5FAA71483E437D8A26C441E69D006D
     * TagName : 雪山
     * StatrTime : 2017-07-01 00:00:00
     * EndTime : 2030-07-11 00:00:00
     * Disable : false
     */

    private String Key;
    private String TagName;
    private String StatrTime;
    private String EndTime;
    private String UrlPath;
    private String Disable;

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


}
