/*
 * Gson TypeToken for the delete reply, parsed as a raw BaseResponse; the fragment reference is
 * only stored.
 */
package com.sysanor.main.ui.my.info;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

/**
 * 删除照片响应类型
 */
final class DeleteResponseType extends TypeToken<BaseResponse> {

    final AlbumFragment owner;

    DeleteResponseType(AlbumFragment owner) {
        this.owner = owner;
    }
}
