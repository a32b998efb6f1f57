/*
 * Holds a saved account's name and password for Gson; AccountUtils stores an empty password when
 * only the name is kept.
 */
package com.tellerel.sdk2.beans;

/**
 * A member account saved on this device.
 */
public class MemberUserBean {

    private String name;
    private String password;

    public MemberUserBean(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
