/*
 * Holds a frequent contact's name, mobile number and ID card number, with getters only and no
 * setters.
 */
package com.dravevel.android.entity;

/**
 * 常用联系人（/api/userInfo/getMemberContacts）
 */
public class ContactEntity {

    private String name;
    private String mobile;
    private String idcard;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdcard() {
        return idcard;
    }
}
