/*
 * Plain holder for one scenic-spot record: every field is a private String exposed only through a
 * getter. Without setters or a constructor, the values can only be filled from outside by
 * reflection. The getters return the raw text with no parsing or defaults, so an absent value
 * comes back as null. Callers must convert numeric-looking fields such as ticketPrice, commentNum
 * or the coordinates themselves.
 */
package com.dravevel.android.entity;

public class ScenicEntity {

    private String id;
    private String summary;
    private String openTime;
    private String address;
    private String name;
    private String picture;
    private String introduce;
    private String region;
    private String regionName;
    private String level;
    private String levelName;
    /**
     * Kept as text like the other fields. To get a LatLng through HelpMaps.getLatLngbyString, join
     * getLatitude, a comma and getLongitude in that order.
     */
    private String longitude;
    private String latitude;
    private String resourcecode;
    private String productNum;
    private String commentNum;
    private String commentLevel;
    private String recommend;
    private String ticketPrice;
    private String panoramaPathApp;
    private String monitorPath;
    private String arPath;
    private String audioPath;
    private String distinct;


    public String getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public String getOpenTime() {
        return openTime;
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

    public String getIntroduce() {
        return introduce;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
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

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getPanoramaPathApp() {
        return panoramaPathApp;
    }

    public String getMonitorPath() {
        return monitorPath;
    }

    public String getArPath() {
        return arPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getDistinct() {
        return distinct;
    }

    @Override
    public String toString() {
        // Prints every field of the record, each in single quotes, with unset ones shown as
        // 'null'. This makes it useful for logging the whole parsed record at once.
        return "ScenicEntity{" +
                "id='" + id + '\'' +
                ", summary='" + summary + '\'' +
                ", openTime='" + openTime + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", introduce='" + introduce + '\'' +
                ", region='" + region + '\'' +
                ", regionName='" + regionName + '\'' +
                ", level='" + level + '\'' +
                ", levelName='" + levelName + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", resourcecode='" + resourcecode + '\'' +
                ", productNum='" + productNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", commentLevel='" + commentLevel + '\'' +
                ", recommend='" + recommend + '\'' +
                ", ticketPrice='" + ticketPrice + '\'' +
                ", panoramaPathApp='" + panoramaPathApp + '\'' +
                ", monitorPath='" + monitorPath + '\'' +
                ", arPath='" + arPath + '\'' +
                ", audioPath='" + audioPath + '\'' +
                ", distinct='" + distinct + '\'' +
                '}';
    }
}
