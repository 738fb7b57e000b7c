/*
 * ModelFeed's status list plus one UserMini summary.
 */
package com.sysanor.main.model;

public class ModelMyFeed extends ModelFeed {

    UserMini usermini;

    public UserMini getUsermini() {
        return usermini;
    }
}
