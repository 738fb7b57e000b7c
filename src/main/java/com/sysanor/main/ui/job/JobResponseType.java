/*
 * A Gson TypeToken subclass whose getType() yields the parameterized BaseResponse<ModelJob> type,
 * so a response can be deserialised with its job type.
 */
package com.sysanor.main.ui.job;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJob;

final class JobResponseType extends TypeToken<BaseResponse<ModelJob>>
{
	final JobFilterSearchActivity activity;
	
	JobResponseType(final JobFilterSearchActivity activity)
	{
		super();
		this.activity = activity;
	}
	
}
