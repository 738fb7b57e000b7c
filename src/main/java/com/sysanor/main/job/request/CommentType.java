/*
 * Subclassing TypeToken keeps BaseResponse<ModelComment> at runtime for Gson to deserialize.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelComment;

final class CommentType extends TypeToken<BaseResponse<ModelComment>> {

}
