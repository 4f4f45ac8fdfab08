/*
 * One order: identifiers (id, sn, resourceCode), display data (thumbnail, fullName, createDate),
 * status, quantity, unit price, total, product category and category, plus refund state, all
 * strings with getters only. Only category has a starting value; every other field starts as null.
 */
package com.dravevel.android.entity;

/**
 * 订单（/api/userInfo/queryOrder）
 * orderStatus is the Chinese state (待付款, 待使用 ...); category is line, ticket or room;
 * refundStatus is noRefund when no refund was asked for.
 */
public class OrderEntity {

    private String id;
    private String sn;
    private String thumbnail;
    private String fullName;
    private String createDate;
    private String orderStatus;
    private String quantity;
    private String price;
    private String totalAmount;
    private String productCategory;
    /**
     * Preset to "", so a call such as getCategory().equals(...) on a new object does not throw
     * when no value was set.
     */
    private String category = "";
    private String refundStatus;
    private String resourceCode;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getCategory() {
        return category;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getResourceCode() {
        return resourceCode;
    }
}
