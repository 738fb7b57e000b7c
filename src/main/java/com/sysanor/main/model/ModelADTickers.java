/*
 * Read-only list of ad ticker items, null until assigned.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelADTickers {

    private List<ModelADTickerItem> ads;

    public List<ModelADTickerItem> getAds(){
        return ads;
    }
}
