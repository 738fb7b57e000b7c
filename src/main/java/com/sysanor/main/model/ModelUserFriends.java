/*
 * A Serializable class holding only its serialVersionUID, with no fields or methods.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ModelUserFriends implements Serializable {
    private static final long serialVersionUID = 2233086939108994906L;
}
