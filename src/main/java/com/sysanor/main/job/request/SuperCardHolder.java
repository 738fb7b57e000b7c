/*
 * Holds one process-wide SuperCard, created lazily by getInstance. SuperCardListener stores each
 * card it delivers here. getSuperCard returns null until a card has been set.
 */
package com.sysanor.main.job.request;

import com.sysanor.main.model.SuperCard;

public class SuperCardHolder {

    private static SuperCardHolder instance;
    private SuperCard superCard;

    public static SuperCardHolder getInstance() {
        if (instance == null) {
            synchronized (SuperCardHolder.class) {
                if (instance == null) {
                    instance = new SuperCardHolder();
                }
            }
        }
        return instance;
    }

    public void setSuperCard(SuperCard superCard) {
        this.superCard = superCard;
    }

    public SuperCard getSuperCard() {
        return superCard;
    }
}
