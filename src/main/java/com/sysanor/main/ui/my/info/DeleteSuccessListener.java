/*
 * Success listener for the delete POST; it ignores the reply because the pager was rebuilt before
 * the request was sent.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;

/**
 * 删除照片成功监听器
 */
final class DeleteSuccessListener implements Response.Listener {

    final AlbumFragment owner;

    DeleteSuccessListener(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
    }
}
