/*
 * A recommended hotel: identity and address, two picture fields (picture and logobig), resource
 * code, product and comment counts, rating, recommend flag, prices and star level. Every value is
 * a string with only a getter, so numbers and flags need parsing or string comparison by the
 * caller, and any of them may be null.
 */
package com.dravevel.android.entity;

/**
 * 目的地推荐酒店（/api/destination/hotels）
 * level is a key such as hotelStarLevel_4; recommend is "1" for a recommended hotel.
 */
public class RecommendHotel {

    private String id;
    private String name;
    private String address;
    private String picture;
    private String logobig;
    private String resourcecode;
    private String productNum;
    private String commentNum;
    private String commentLevel;
    /**
     * Kept as text, so checking it takes a string comparison rather than a boolean test.
     */
    private String recommend;
    private String prices;
    private String level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPicture() {
        return picture;
    }

    public String getLogobig() {
        return logobig;
    }

    public String getResourcecode() {
        return resourcecode;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getPrices() {
        return prices;
    }

    public String getLevel() {
        return level;
    }
}
