/*
 * A scenery or favourite category with name and skey plus the combined nameKey. name and nameKey
 * can be set but skey is read-only, and setName does not update nameKey, so the two can drift
 * apart.
 */
package com.dravevel.android.entity;

/**
 * 景区类型（/api/common/getSceneryType 和 /api/enshrine/getEnshrineType 的 datas）。
 * nameKey 由客户端拼成 "name,skey"
 */
public class SceneryType {

    private String name;
    private String skey;
    private String nameKey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkey() {
        return skey;
    }

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }
}
