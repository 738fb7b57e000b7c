/*
 * Handles a tap on the ad header. It tags the fragment's ad link with a from=app_discover query
 * parameter and opens the link in WebViewActivity under the ad's title.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.sysanor.main.ui.web.WebViewActivity;

final class AdClickListener implements View.OnClickListener {

    private final DiscoverNearbyFragment fragment;

    AdClickListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String link = fragment.adModel.getLink();
        // Append the source parameter only once, even on repeated clicks
        if (!link.endsWith("?from=app_discover") && !link.endsWith("&from=app_discover")) {
            // Picks the separator by whether a query already exists: /promo becomes
            // /promo?from=app_discover, and /promo?id=3 becomes /promo?id=3&from=app_discover.
            link = link + (link.contains("?") ? "&" : "?") + "from=app_discover";
        }
        // The tagged link is written back into adModel, so a later click tests the tagged link.
        fragment.adModel.setLink(link);
        fragment.startActivity(WebViewActivity.newAdIntent(fragment.getActivity(), fragment.adModel.getTitle(), fragment.adModel,true));
    }

}
