/*
 * Reports a failed delete request to the user with the album_delete_fail toast.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

/**
 * 删除照片错误监听器
 */
final class DeleteErrorListener implements Response.ErrorListener {

    final AlbumFragment owner;

    DeleteErrorListener(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The toast shows only for a non-null error; nothing is rolled back on the display.
        if (volleyError != null) {
            ToastUtil.showRes(R.string.album_delete_fail);
        }
    }
}
