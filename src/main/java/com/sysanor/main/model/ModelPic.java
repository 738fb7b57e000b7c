/*
 * Holds a response code and a nested Data, whose one Pic is reached through getData().getPic().
 */
package com.sysanor.main.model;

public class ModelPic {
    public int rcode;
    public Data data;

    public int getRcode() {
        return rcode;
    }

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Data instance belongs to an enclosing ModelPic.
     */
    public class Data {
        public Pic pic;

        public Pic getPic() {
            return pic;
        }
    }
}
