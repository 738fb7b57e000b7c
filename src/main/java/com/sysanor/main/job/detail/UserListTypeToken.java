/*
 * Subclassing TypeToken records the full generic type, so Gson can parse responses into
 * BaseResponse<ModelUser>.
 */
package com.sysanor.main.job.detail;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUser;

final class UserListTypeToken extends TypeToken<BaseResponse<ModelUser>>{


	final JobDetailFragment owner;


	UserListTypeToken(JobDetailFragment fragment) {
		owner = fragment;
	}
}
