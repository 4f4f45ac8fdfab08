/*
 * A recommended scenic area with descriptive text, ticket price, distance, level, rating,
 * recommend flag, resource code, four media paths and a list of pictures. All scalar values are
 * strings returned as stored; each entry in pics holds only an image path.
 */
package com.dravevel.android.entity;

import java.util.List;

/**
 * 目的地推荐景区（/api/destination/scenerys）
 * commentLevel is a decimal score as text; recommend is "1" for a recommended place. The
 * monitor, panorama, audio and AR paths are "" when the place has none.
 */
public class RecommendScenery {

    private String id;
    private String name;
    private String summary;
    private String address;
    /**
     * ticketprice and distance are text, so sorting or comparing by them needs parsing first.
     */
    private String ticketprice;
    private String distance;
    private String levelName;
    private String commentLevel;
    private String recommend;
    private String resourcecode;
    private String monitorPath;
    private String panoramaPathApp;
    private String audioPath;
    private String arPath;
    /**
     * There is no initializer, so pics is null until set and must be null-checked before
     * iteration.
     */
    private List<Pic> pics;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getAddress() {
        return address;
    }

    public String getTicketprice() {
        return ticketprice;
    }

    public String getDistance() {
        return distance;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getResourcecode() {
        return resourcecode;
    }

    public String getMonitorPath() {
        return monitorPath;
    }

    public String getPanoramaPathApp() {
        return panoramaPathApp;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getArPath() {
        return arPath;
    }

    public List<Pic> getPics() {
        return pics;
    }

    /**
     * One picture entry with a single path. A path that is not a full http or https address can be
     * turned into one with Utils.isHTTPImage.
     */
    public static class Pic {

        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }
    }
}
