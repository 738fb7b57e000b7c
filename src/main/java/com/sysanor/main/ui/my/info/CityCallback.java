/*
 * After the server accepts a new address, shows the returned address text and saves the chosen
 * city's name, province id and province name in the account preferences. Those preferences
 * therefore change only when the update succeeds, and an error changes nothing at all.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.plugin.cities.Cities;

final class CityCallback implements ApiCallback {

final MyProfileFragment fragment;
final Cities city;

CityCallback(MyProfileFragment fragment, Cities city) {
this.fragment = fragment;
this.city = city;
}

@Override
public final void onSuccess(Object result) {
String address = String.valueOf(result);
this.fragment.addressView.setText(address);
AccountPrefs.getInstance().setCityName(this.city.getCities());
AccountPrefs.getInstance().setProvinceId(this.city.getProvincesId());
AccountPrefs.getInstance().setProvinceName(this.city.getProvinces());
}

@Override
public final void onError(int code, String message) {
}
}
