/*
 * Subclassing TypeToken captures BaseResponse<IndividualUploadImg> as a runtime Type for Gson; the
 * owner field is only stored.
 */
package com.sysanor.main.ui.individual;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IndividualUploadImg;

final class UploadResponseType extends TypeToken<BaseResponse<IndividualUploadImg>> {

    final ImageUploadCallback owner;

    UploadResponseType(ImageUploadCallback owner) {
        this.owner = owner;
    }

}
