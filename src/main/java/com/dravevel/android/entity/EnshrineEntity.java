/*
 * One saved favourite with id, name, price, content and image, all kept as text and exposed only
 * through getters with no setters.
 */
package com.dravevel.android.entity;

/**
 * 我的收藏（/api/enshrine/getEnshrineByAccount）
 */
public class EnshrineEntity {

    private String id;
    private String name;
    private String price;
    private String content;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
