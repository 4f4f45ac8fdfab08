/*
 * Plain holder for one hotel record; all fields are private Strings with getters and nothing else.
 * Without setters or a constructor, the values can only be filled in from outside by reflection.
 * Numeric-looking values such as prices, commentNum or level stay text, so callers must parse
 * them.
 */
package com.dravevel.android.entity;

public class HotelEntity {

    private String id;
    private String address;
    private String name;
    private String picture;
    /**
     * Coordinates are kept as separate strings. HelpMaps.getLatLngbyString expects "lat,lng" with
     * latitude first, so the string should be built from getLatitude and then getLongitude.
     */
    private String longitude;
    private String latitude;
    private String resourcecode;
    private String productNum;
    private String commentNum;
    private String commentLevel;
    private String recommend;
    private String prices;
    private String level;
    private String logobig;


    public String getLogobig() {
        return logobig;
    }

    public String getLevel() {
        return level;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and an unset field prints as 'null'.
        return "ScenicEntity{" +
                "id='" + id + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", resourcecode='" + resourcecode + '\'' +
                ", productNum='" + productNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", commentLevel='" + commentLevel + '\'' +
                ", recommend='" + recommend + '\'' +
                ", prices='" + prices + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
