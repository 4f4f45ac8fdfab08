/*
 * One share record: the shared target, when it happened and the kind of source, each held as a
 * string with a getter.
 */
package com.dravevel.android.entity;

/**
 * 我的分享（/api/share/getShareByAccountBe）
 */
public class ShareEntity {

    private String target;
    private String time;
    private String sourceType;

    public String getTarget() {
        return target;
    }

    public String getTime() {
        return time;
    }

    public String getSourceType() {
        return sourceType;
    }
}
