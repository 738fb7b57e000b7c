/*
 * Gson type token for BaseResponse<ModelNotice>, used by ClearNoticeCallback so the clear-notices
 * reply parses with its generic type.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelNotice;

final class NoticeResponseTypeToken extends
		TypeToken<BaseResponse<ModelNotice>> {
	NoticeResponseTypeToken(ClearNoticeCallback callback) {
		this.callback = callback;
	}

	final ClearNoticeCallback callback;
}
