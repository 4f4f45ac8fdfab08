/*
 * A recommended food item with id, name, summary, cover image and comment count, the count kept as
 * text; it has the same fields as FoodEntity but is a separate type.
 */
package com.dravevel.android.entity;

/**
 * 目的地推荐美食（/api/destination/foods）
 */
public class RecommendFood {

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
