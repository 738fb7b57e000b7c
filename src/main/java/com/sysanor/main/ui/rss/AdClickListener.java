package com.sysanor.main.ui.rss;

import android.view.View;

import com.sysanor.main.ui.web.WebViewActivity;

final class AdClickListener implements View.OnClickListener {

    private final DiscoverNearbyFragment fqpfra;

    AdClickListener(DiscoverNearbyFragment fragment) {
        this.fqpfra = fragment;
    }

    @Override
    public final void onClick(View v) {
        String link = fqpfra.adModel.getLink();
        // Append the source parameter only once, even on repeated clicks
        if (!link.endsWith("?from=app_discover") && !link.endsWith("&from=app_discover")) {
            link = link + (link.contains("?") ? "&" : "?") + "from=app_discover";
        }
        fqpfra.adModel.setLink(link);
        fqpfra.startActivity(WebViewActivity.newAdIntent(fqpfra.getActivity(), fqpfra.adModel.getTitle(), fqpfra.adModel,true));
    }

}
