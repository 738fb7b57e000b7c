/*
 * Gson TypeToken that captures BaseResponse<RecruitAssistantList>, so a parser can recover the
 * nested generic type that erasure would lose.
 */
package com.sysanor.main.job;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RecruitAssistantList;

// 响应类型
final class RecruitAssistantResponseType extends
		TypeToken<BaseResponse<RecruitAssistantList>> {

	final RecruitAssistantActivity activity;

	RecruitAssistantResponseType(RecruitAssistantActivity activity) {
		super();
		this.activity = activity;
	}
}
