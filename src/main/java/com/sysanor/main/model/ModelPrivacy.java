/*
 * Holds three integer privacy settings with read-only getters; toString prints all three as
 * name=value pairs inside ModelPrivacy{...}.
 */
package com.sysanor.main.model;

public class ModelPrivacy {
    /**
     * Each setting is a plain int with no setter here; the class gives no meaning to particular
     * values, and an unset field reads as 0.
     */
    int zy_see_contact_information;
    int zy_see_friend_list;
    int zy_send_message;

    public int getZy_see_contact_information() {
        return zy_see_contact_information;
    }

    public int getZy_see_friend_list() {
        return zy_see_friend_list;
    }

    public int getZy_send_message() {
        return zy_send_message;
    }

    @Override
    public String toString() {
        return "ModelPrivacy{" +
                "zy_see_contact_information=" + zy_see_contact_information +
                ", zy_see_friend_list=" + zy_see_friend_list +
                ", zy_send_message=" + zy_send_message +
                '}';
    }
}
