/*
 * Serializable holder of one SuperCard, with a fixed serialVersionUID so the stream version stays
 * the same when the class changes.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ModelSuperCard implements Serializable{
    private static final long serialVersionUID = 1L;
    private SuperCard scard;

    public SuperCard getScard() {
        return scard;
    }

    public void setScard(SuperCard scard) {
        this.scard = scard;
    }
}
