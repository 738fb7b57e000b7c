package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.plugin.cities.Cities;

final class CityCallback implements ApiCallback {

final MyProfileFragment fragment;
final Cities city;

CityCallback(MyProfileFragment paramMyProfileFragment, Cities paramCities) {
this.fragment = paramMyProfileFragment;
this.city = paramCities;
}

@Override
public final void onSuccess(Object paramObject) {
// This runs only after the server accepts the address. It shows the returned text and caches the
// city name, province id and province name from the picked city.
String str = String.valueOf(paramObject);
this.fragment.addressView.setText(str);
AccountPrefs.getInstance().setCityName(this.city.getCities());
AccountPrefs.getInstance().setProvinceId(this.city.getProvincesId());
AccountPrefs.getInstance().setProvinceName(this.city.getProvinces());
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
