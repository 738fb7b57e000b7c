/*
 * Receives the city picker's result for PostJobFragment, copies its province name, province id and
 * city name into the owner's jobInfo, and shows province and city together in the city row.
 */
package com.sysanor.main.job.detail;

import com.sysanor.main.ui.job.OnSelectionListener;
import com.sysanor.main.ui.plugin.cities.Cities;

final class CitySelectCallback implements OnSelectionListener {

    final PostJobFragment owner;

    CitySelectCallback(PostJobFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // Anything other than a Cities object, null included, leaves the form unchanged.
        if (result == null || !(result instanceof Cities)) {
            return;
        }
        Cities cities = (Cities) result;
        owner.jobInfo.setProvinceName(cities.getProvinces());
        // PostJobFragment's next-step check requires this province id, so choosing a city here is
        // what clears that check.
        owner.jobInfo.setProvinceId(cities.getProvincesId());
        owner.jobInfo.setCityName(cities.getCities());

        owner.cityView.setText(cities.getProvinces() + " " + cities.getCities());
    }
}
