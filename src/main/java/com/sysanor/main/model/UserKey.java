/*
 * Holds a public key string that Gson maps to and from the public_key JSON property, with a getter
 * and setter.
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

public class UserKey {
      @SerializedName("public_key")
      String publicKey;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
