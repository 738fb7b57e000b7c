/*
 * Wraps a list of User objects, which getUsers returns unchanged.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelUser {
    List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
