/*
 * One like record with id, liked target, time, content and image, all strings read through
 * getters; there are no setters.
 */
package com.dravevel.android.entity;

/**
 * 我的点赞（/api/thumb/getThumbByAccount）
 */
public class ThumbEntity {

    private String id;
    private String target;
    private String time;
    private String content;
    private String image;

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
