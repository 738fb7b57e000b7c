package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Stand-in for ShareSDK's one-key share page: the platforms can't be reached here, so show()
 * shares nothing.
 */
public class OnekeyShare {
    public void setNotification(int icon, String title) {
    }

    public void setPlatform(String platform) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setSilent(boolean silent) {
    }

    public void show(Context context) {
    }
}
