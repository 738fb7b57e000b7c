/*
 * Maps indexed upload keys to one shared array name, so that every picture file is sent under the
 * same field.
 */
package com.sysanor.main.ui.createFeed;

import com.seldeno.lib.http.ParamKeyMapper;

final class ImageKeyMapper implements ParamKeyMapper {

    final UploadTask uploadTask;

    ImageKeyMapper(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    // turns an indexed key such as "image[0]" into "image[]"
    @Override
    public final String map(String key) {
        int pos = key.lastIndexOf("[");
        // Requiring pos > 0 leaves keys with no bracket, or keys that start with one, unchanged.
        if (pos > 0) {
            return key.substring(0, pos) + "[]";
        }
        return key;
    }

}
