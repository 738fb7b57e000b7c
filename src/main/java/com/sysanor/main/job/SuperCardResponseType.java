/*
 * Gson TypeToken that captures BaseResponse<ModelSuperCard>, so the save reply can be parsed into
 * its full generic type.
 */
package com.sysanor.main.job;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelSuperCard;

// 响应类型
final class SuperCardResponseType extends TypeToken<BaseResponse<ModelSuperCard>> {

	final EditSuperCardActivity activity;

	SuperCardResponseType(EditSuperCardActivity activity) {
		this.activity = activity;
	}

}
