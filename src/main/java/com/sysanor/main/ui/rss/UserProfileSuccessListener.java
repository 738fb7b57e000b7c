/*
 * Decides from the basic user-info response whether the logged-in user's profile is complete. If
 * the logo, name, sex, company name or position is empty, or the logo ends with either of two
 * specific paths, it opens ActivityConsumation with the current values prefilled. Otherwise it
 * caches the values in AccountPrefs and sets profileCompleted to 1, which stops
 * DiscoverNearbyFragment.onResume from requesting the profile again.
 */
package com.sysanor.main.ui.rss;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelCompany;
import com.sysanor.main.model.ModelUserMini;
import com.sysanor.main.model.MyUserMini;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityConsumation;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

final class UserProfileSuccessListener implements Response.Listener<BaseResponse<ModelUserMini>> {

    final DiscoverNearbyFragment fragment;

    UserProfileSuccessListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BaseResponse<ModelUserMini> baseResponse) {
        // Any code other than 1 is ignored, leaving profileCompleted unchanged so the next resume
        // retries.
        if (1 == baseResponse.getCode()) {
            ModelUserMini userMiniModel = baseResponse.getData();
            MyUserMini myUserMini = userMiniModel.getUser_mini();
            // A response without user data shows the network toast and changes nothing.
            if (myUserMini == null) {
                ToastUtil.show("网络不稳定...");
                return;
            }
            ModelCompany company = myUserMini.getCompany();
            String companyId = "";
            String position = "";
            String companyName = "";
            String workYears = "";
            String functionCode = "";
            // Without a company, every company field stays empty, which sends the user to the
            // completion screen.
            if (company != null) {
                position = company.getPosition();
                companyName = company.getName();
                companyId = company.getId() + "";
                // A work-years value of 0 becomes empty here and is stored back as 0 below; a
                // value of 3 becomes "3" here and is parsed back to 3.
                workYears = company.getWork_years() == 0 ? "" : company.getWork_years() + "";
                functionCode = company.getFunction_code() + "";
            }
            String logoUrl = myUserMini.getLogo();
            String name = myUserMini.getName();
            String sex = myUserMini.getSex();
            myUserMini.getAddress();
            if (StringUtils.isEmpty(logoUrl) || StringUtils.isEmpty(name) || StringUtils.isEmpty(sex) || StringUtils.isEmpty(position) || StringUtils.isEmpty(companyName)) {
                fragment.startActivity(new Intent(fragment.getActivity(), ActivityConsumation.class).putExtra("name", name).putExtra("sex", sex).putExtra("logoUrl", logoUrl).putExtra("companyName", companyName).putExtra("position", position).putExtra("work_years", workYears).putExtra("position",position));
            } else {
                // A filled-in profile whose logo ends with either of these paths is still treated
                // as incomplete.
                if (logoUrl.endsWith("/images/logos/user/f-200.jpg") || logoUrl.endsWith("/images/logos/user/m-200.jpg")) {
                    fragment.startActivity(new Intent(fragment.getActivity(), ActivityConsumation.class).putExtra("name", name).putExtra("sex", sex).putExtra("logoUrl", logoUrl).putExtra("companyName", companyName).putExtra("position", position).putExtra("work_years", workYears).putExtra("position",position));
                } else {
                    AccountPrefs.getInstance().setIntPref("profileCompleted", 1);
                    AccountPrefs.getInstance().setLogoUrl(logoUrl);
                    AccountPrefs.getInstance().setUserName(name);
                    AccountPrefs.getInstance().setUserSex(sex);
                    AccountPrefs.getInstance().setCompanyName(companyName);
                    AccountPrefs.getInstance().setCompanyPosition(position);
                    // Each numeric field was turned into a string above; an empty string is stored
                    // as 0, and anything else is parsed back to an int.
                    AccountPrefs.getInstance().setIntPref("companyId", TextUtils.isEmpty(companyId) ? 0 : Integer.parseInt(companyId));
                    AccountPrefs.getInstance().setIntPref("work_years", TextUtils.isEmpty(workYears) ? 0 : Integer.parseInt(workYears));
                    AccountPrefs.getInstance().setIntPref("function_code", TextUtils.isEmpty(functionCode) ? 0 : Integer.parseInt(functionCode));
                }
            }
        }
    }
}
