package com.dravevel.android.entity;

/**
 * 应用模块（名称和图标），由代码生成
 * The name starts as "" so an empty module still compares by name.
 */
public class ApplyModuleEntity {

    private String name = "";
    private Integer img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }
}
