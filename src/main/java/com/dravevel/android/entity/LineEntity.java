/*
 * One travel route product: id, name, city, related count and lowest price as text, plus a list of
 * images whose only field is the image source.
 */
package com.dravevel.android.entity;

import java.util.List;

/**
 * 旅游线路（/api/line/applist）
 * Every line comes with at least one picture in productImages.
 */
public class LineEntity {

    private String productId;
    private String productName;
    private String lineCity;
    private String relatedCount;
    private String minSellPrice;
    private List<ProductImage> productImages;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getLineCity() {
        return lineCity;
    }

    public String getRelatedCount() {
        return relatedCount;
    }

    public String getMinSellPrice() {
        return minSellPrice;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    /**
     * Element type of productImages; it holds just a source string. The list field has no
     * initializer, so it is null when never set.
     */
    public static class ProductImage {

        private String source;

        public String getSource() {
            return source;
        }
    }
}
