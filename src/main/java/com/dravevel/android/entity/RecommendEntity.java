package com.dravevel.android.entity;

/**
 * 我的评论（/api/comment/getCommentByAccount）
 * sourceType is the Chinese name of the kind of item commented on, e.g. 旅游攻略 or 酒店.
 */
public class RecommendEntity {

    private String title;
    private String comment;
    private String time;
    private String headPath;
    private String sourceType;

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getSourceType() {
        return sourceType;
    }
}
