/*
 * Carries one menu entry through Gson: it is parsed from JSON, written back to JSON for intent
 * extras and posted events, and parsed again by whoever receives it. NavBuilder fills entries made
 * in code.
 */
package com.tellerel.sdk2.beans;

/**
 * One menu entry, as parsed with Gson; type decides where a tap leads.
 */
public class Nav {

    private String name;
    private String content;
    private String icon;
    private String type;
    private String url;
    /**
     * o and back have setters but no getters, so readers see them only through the JSON.
     */
    private String o;
    private boolean back;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public static class NavBuilder {

        /**
         * build returns this same Nav, so setters called on the builder afterwards still change
         * the built entry.
         */
        private final Nav nav = new Nav();

        public NavBuilder(String name, String type) {
            nav.name = name;
            nav.type = type;
        }

        public NavBuilder setContent(String content) {
            nav.content = content;
            return this;
        }

        public NavBuilder setBack(boolean back) {
            nav.back = back;
            return this;
        }

        public Nav build() {
            return nav;
        }
    }
}
