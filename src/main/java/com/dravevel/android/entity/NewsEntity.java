/*
 * One news article with title, summary, content, cover, channel, creation time and view count as
 * strings, plus extra info that carries a list of image URLs.
 */
package com.dravevel.android.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯（/api/news/list）
 * exInfo.imgs holds the pictures of the item; both are empty, not null, when the server leaves
 * them out.
 */
public class NewsEntity {

    private String id;
    private String title;
    private String summary;
    private String content;
    private String cover;
    private String channelName;
    private String createTime;
    private String viewCount;
    /**
     * Created together with the entity; there is no setter for exInfo, and getExInfo returns this
     * instance itself.
     */
    private ExInfo exInfo = new ExInfo();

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

    public String getChannelName() {
        return channelName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public ExInfo getExInfo() {
        return exInfo;
    }

    public static class ExInfo {

        /**
         * getImgs hands back this list itself, not a copy, so adding to or clearing the returned
         * list changes the entity.
         */
        private List<String> imgs = new ArrayList<>();

        public List<String> getImgs() {
            return imgs;
        }
    }
}
