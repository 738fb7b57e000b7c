/*
 * Gson TypeToken that captures the generic BaseResponse<ModelMyPage> for the parser through
 * getType(). The fragment it holds is not read here.
 */
package com.sysanor.main.ui.my.info;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyPage;

final class MyPageTypeToken extends TypeToken<BaseResponse<ModelMyPage>> { 
  
	final MyFragment fragment;
	  
    MyPageTypeToken (MyFragment f){
		fragment = f;
	}
}
