package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NearbyErrorListener implements Response.ErrorListener {

    private final DiscoverNearbyFragment fqpfra;

    NearbyErrorListener(DiscoverNearbyFragment fragment) {
        this.fqpfra = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        fqpfra.showError(null);
    }

}
