package com.tellerel.sdk2.beans;

/**
 * Pay configuration, as parsed with Gson.
 */
public class PayConfigBean {

    /**
     * Holds only nested types here; Gson fills PayMent from a JSON list of pay ways.
     */
    public static class Data {

        /**
         * One pay way; select marks the chosen one.
         */
        public static class PayMent {

            private String name;
            private String icon;
            /**
             * False when the JSON leaves it out.
             */
            private boolean select;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public boolean getSelect() {
                return select;
            }
        }
    }
}
