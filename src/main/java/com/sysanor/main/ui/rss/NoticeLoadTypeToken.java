/*
 * Gson type token for BaseResponse<ModelNotice>, used by NoticeLoadCallback to parse the
 * notice-list JSON with its generic type.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelNotice;

final class NoticeLoadTypeToken extends TypeToken<BaseResponse<ModelNotice>> {
	NoticeLoadTypeToken(NoticeLoadCallback callback) {
		this.callback = callback;
	}

	final NoticeLoadCallback callback;
}
