/*
 * Serializable pair of a has-home flag and a title. The has_home field is reached through hasHome
 * and setHasHomeState.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class IndividualHasHome implements Serializable{

    boolean has_home;
    String title;

    public boolean hasHome(){
        return has_home;
    }

    public void setHasHomeState(boolean hasHome){
        this.has_home = hasHome;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
