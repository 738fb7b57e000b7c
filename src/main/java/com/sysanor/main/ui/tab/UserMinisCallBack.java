/*
 * Parses the user-profile reply requested in ActivityTab.onCreate. When the reply describes the
 * logged-in user, it stores that user's logo, name, sex and company fields in AccountPrefs. A
 * parse error, an unsuccessful or empty reply, or a user id that differs from the current one
 * leaves the stored profile unchanged.
 */
package com.sysanor.main.ui.tab;

import android.text.TextUtils;

import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelCompany;
import com.sysanor.main.model.ModelUserMinis;
import com.sysanor.main.model.MyUserMini;
import com.sysanor.main.ui.account.AccountPrefs;

final class UserMinisCallBack extends RequestCallBack<String> {
	final ActivityTab tab;

	UserMinisCallBack(ActivityTab activityTab) {
		this.tab = activityTab;
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtil.debug(responseInfo.result);
		BaseResponse<ModelUserMinis> baseResponse;
		try {
			Gson gson = new Gson();
			// The TypeToken subclass carries the full generic type, so Gson builds the data as
			// ModelUserMinis rather than generic maps.
			TypeToken<BaseResponse<ModelUserMinis>> typeToken = new UserMinisTypeToken(this);
			baseResponse = gson.fromJson(responseInfo.result, typeToken.getType());
		} catch (Exception e) {
			LogUtil.error(e);
			return;
		}
		if(baseResponse == null || !baseResponse.isSuccess() || baseResponse.getData() == null) {
			return;
		}
		ModelUserMinis data = baseResponse.getData();
		if(CollectionUtils.isEmpty(data.getUser_minis())) {
			return;
		}
		// Only the first entry in the list is used.
		MyUserMini userMini = data.getUser_minis().get(0);
		String id = AccountPrefs.getInstance().getCurrentUserId();
		// Compares ids as strings: a current id "42" matches a numeric id 42 through "" + 42. A
		// reply for any other account is never written.
		if(!TextUtils.isEmpty(id) && id.equals("" + userMini.getId())) {
			String companyName = "";
			String companyPosition = "";
			// Without a company, name and position are stored as "" and the three ints as -1.
			int companyId = -1;
			int workYears = -1;
			int funcCode = -1;
			if(userMini.getCompany() != null) {
				ModelCompany modelCompany = userMini.getCompany();
				companyName = modelCompany.getName();
				companyPosition = modelCompany.getPosition();
				companyId = modelCompany.getId();
				workYears = modelCompany.getWork_years();
				funcCode = modelCompany.getFunction_code();
			}

			AccountPrefs.getInstance().setLogoUrl(userMini.getLogo());
			AccountPrefs.getInstance().setUserName(userMini.getName());
			AccountPrefs.getInstance().setUserSex(userMini.getSex());
			AccountPrefs.getInstance().setCompanyName(companyName);
			AccountPrefs.getInstance().setCompanyPosition(companyPosition);
			AccountPrefs.getInstance().setIntPref("companyId",companyId);
			AccountPrefs.getInstance().setIntPref("work_years",workYears);
			AccountPrefs.getInstance().setIntPref("function_code",funcCode);

			LogUtil.info("更新用户信息成功");
		}
	}

	@Override
	public final void onFailure(HttpException httpException,
			String message) {
		if (httpException != null)
			LogUtil.debug(message);
	}
}
