/*
 * A travel guide entry with title, summary, HTML content, cover, likes, views and collection count
 * as strings, plus two int flags. content starts as "" while the other strings start null.
 */
package com.dravevel.android.entity;

/**
 * 旅游攻略（/api/activity/list）
 * givepointStatus and recommended are 1 for yes. content is HTML and is "" when the server
 * leaves it out.
 */
public class StrategyEntity {

    private String id;
    private String title;
    private String summary;
    private String content = "";
    private String cover;
    private String givepoint;
    private String viewCount;
    private String collection;
    /**
     * Primitive ints cannot be null: an unset flag reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    private int givepointStatus;
    private int recommended;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getGivepoint() {
        return givepoint;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getCollection() {
        return collection;
    }

    public int getGivepointStatus() {
        return givepointStatus;
    }

    public int getRecommended() {
        return recommended;
    }
}
