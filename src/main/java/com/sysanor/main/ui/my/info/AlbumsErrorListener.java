/*
 * Handles a failed album load by hiding the progress from loadPics and showing a network-unstable
 * toast.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

/**
 * 相册加载失败
 */
final class AlbumsErrorListener implements Response.ErrorListener {

    final AlbumFragment owner;

    AlbumsErrorListener(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only hiding the progress depends on a non-null error; the toast shows in both cases.
        if (volleyError != null) {
            owner.dismissProgress();
        }
        ToastUtil.show("网络不稳定...");
    }
}
