/*
 * Three-level province, city and district tree: each level has a name and a list of the next
 * level, down to the district, which has only a name. Utils.parseData builds lists of this type
 * with Gson.
 */
package com.dravevel.android.entity;

import java.util.List;

/**
 * 省市区三级地址：[{name, sub:[{name, sub:[{name}]}]}]
 */
public class LocationEntity {

    private String name;
    /**
     * sub has no initializer, so it is null when the data leaves it out; each level's list needs a
     * null check before iteration.
     */
    private List<SubBeanX> sub;

    public String getName() {
        return name;
    }

    public List<SubBeanX> getSub() {
        return sub;
    }

    /**
     * 市
     */
    public static class SubBeanX {

        private String name;
        private List<SubBean> sub;

        public String getName() {
            return name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * 区
         */
        public static class SubBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
