/*
 * Gson type token for the BaseResponse of PostJob that NewJobCallback parses; it also holds the
 * callback instance that created it.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.PostJob;

/**
 * 提交招聘信息的回调信息的转换类型
 */
final class PostJobResponseType extends TypeToken<BaseResponse<PostJob>> {
    final NewJobCallback callback;

    PostJobResponseType(NewJobCallback callback) {
        this.callback = callback;
    }
}
