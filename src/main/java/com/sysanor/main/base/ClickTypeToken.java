package com.sysanor.main.base;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

/*default*/ final class ClickTypeToken extends TypeToken<BaseResponse> {
}
