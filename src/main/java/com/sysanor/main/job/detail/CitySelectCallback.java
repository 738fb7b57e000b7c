package com.sysanor.main.job.detail;

import com.sysanor.main.ui.job.OnSelectionListener;
import com.sysanor.main.ui.plugin.cities.Cities;

/**
 * Stores the picked province and city into the same jobInfo slots used by the prefill.
 */
final class CitySelectCallback implements OnSelectionListener {

    final PostJobFragment owner;

    CitySelectCallback(PostJobFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o) {
        // Results that are null or not Cities are dropped without changing anything.
        if (o == null || !(o instanceof Cities)) {
            return;
        }
        Cities citie = (Cities) o;
        owner.jobInfo.setProvinceName(citie.getProvinces());
        owner.jobInfo.setProvinceId(citie.getProvincesId());
        owner.jobInfo.setCityName(citie.getCities());

        owner.cityView.setText(citie.getProvinces() + " " + citie.getCities());
    }
}
