/*
 * A popular scenic spot's name and coordinates. Latitude and longitude are strings, so callers
 * parse them before use.
 */
package com.dravevel.android.entity;

/**
 * 热门景点（/api/common/recommondScenerys 的 datas）
 */
public class HotScenery {

    private String name;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
