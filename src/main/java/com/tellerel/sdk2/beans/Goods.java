package com.tellerel.sdk2.beans;

/**
 * One pay amount; select marks the chosen one.
 */
public class Goods {

    private String name;
    /**
     * Gson leaves this false when the JSON has no select field.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }
}
