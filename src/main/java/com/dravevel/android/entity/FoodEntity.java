/*
 * One food item with id, name, summary, cover image and comment count, all held as strings (the
 * count included) and read-only.
 */
package com.dravevel.android.entity;

/**
 * 美食（/api/food/list）
 */
public class FoodEntity {

    private String id;
    private String name;
    private String summary;
    private String cover;
    private String commentNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
