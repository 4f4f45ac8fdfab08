/*
 * A resource near the user, with identity, kind, position, contact details, rating and price data.
 * Every field is stored as a string and returned unchanged by its getter, including coordinates,
 * counts, level and ticket price. Numeric use therefore needs parsing, with a fallback for null or
 * non-numeric text.
 */
package com.dravevel.android.entity;

/**
 * 身边的资源（/api/scenery/around）
 * type is SCENERY, HOTEL, DINING, SHOPPING or RECREATION; lat and lon are decimal text.
 */
public class NearResource {

    private String id;
    private String name;
    private String type;
    /**
     * lat and lon are separate strings, so code building a map point parses both and has to handle
     * a null in either one.
     */
    private String lat;
    private String lon;
    private String address;
    private String phone;
    private String logo;
    private String summary;
    private String rescode;
    private String level;
    private String levelName;
    private String commentLevel;
    private String commentNum;
    private String productNum;
    private String ticketPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogo() {
        return logo;
    }

    public String getSummary() {
        return summary;
    }

    public String getRescode() {
        return rescode;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }
}
