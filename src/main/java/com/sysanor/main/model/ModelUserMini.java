/*
 * Holds one MyUserMini under the field name user_mini, with a getter and setter.
 */
package com.sysanor.main.model;

public class ModelUserMini {
    MyUserMini user_mini;

    public MyUserMini getUser_mini() {
        return user_mini;
    }

    public void setUser_mini(MyUserMini user_mini) {
        this.user_mini = user_mini;
    }
}
