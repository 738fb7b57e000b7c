/*
 * Read-only wrapper around one ModelPrivacy, null until assigned.
 */
package com.sysanor.main.model;

public class ModelMyPrivacy {

    ModelPrivacy privacy;

    public ModelPrivacy getPrivacy(){
        return privacy;
    }

}
