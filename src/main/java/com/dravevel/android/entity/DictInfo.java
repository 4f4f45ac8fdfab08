/*
 * Id and name of one data dictionary entry, readable through getters only.
 */
package com.dravevel.android.entity;

/**
 * 数据字典（/api/hotel/getDictInfo 的 datas）
 */
public class DictInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
