/*
 * A site region with a name, a region value and the combined nameRegion string. Only name and
 * nameRegion have setters, so region keeps whatever value it was given, and nameRegion does not
 * follow a later setName.
 */
package com.dravevel.android.entity;

/**
 * 站点地区（/api/common/siteRegions 的 datas）。nameRegion 由客户端拼成 "name,region"
 */
public class RegionEntity {

    private String name;
    private String region;
    private String nameRegion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public String getNameRegion() {
        return nameRegion;
    }

    public void setNameRegion(String nameRegion) {
        this.nameRegion = nameRegion;
    }
}
