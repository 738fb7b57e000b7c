/*
 * Gson TypeToken whose getType() gives BaseResponse<ModelPics>, telling GsonRequest how to parse
 * the album list; the fragment reference is only stored.
 */
package com.sysanor.main.ui.my.info;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelPics;

/**
 * 相册响应类型
 */
final class AlbumsResponseType extends TypeToken<BaseResponse<ModelPics>> {

    final AlbumFragment owner;

    AlbumsResponseType(AlbumFragment owner) {
        this.owner = owner;
    }
}
