package com.sysanor.main.ui.plugin.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A place picked as a province, then one of its cities, goes back to the caller as Cities.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    private static void waitForRows(android.widget.ListView list) throws InterruptedException {
        for (int i = 0; i < 300 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(list.getAdapter().getCount() > 0);
    }

    @Test
    public void provinceThenCityComeBackAsCities() throws InterruptedException {
        ProvincesActivity provinces = Robolectric.buildActivity(ProvincesActivity.class).setup().get();
        waitForRows(provinces.listView);
        provinces.listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult forCities = shadowOf(provinces).getNextStartedActivityForResult();

        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, forCities.intent).setup().get();
        waitForRows(cities.listView);
        cities.listView.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        Intent cityResult = shadowOf(cities).getResultIntent();

        shadowOf(provinces).receiveResult(forCities.intent, Activity.RESULT_OK, cityResult);
        Cities picked = (Cities) shadowOf(provinces).getResultIntent().getSerializableExtra("obj");
        assertEquals("北京", picked.getProvinces());
        assertEquals(cityResult.getStringExtra("data"), picked.getCities());
        assertEquals(provinces.adapter.getItem(0).getId(), picked.getProvincesId());
    }
}
