/*
 * Receives the parsed ad response and stores the ad on the fragment. When the ad has both a link
 * and an image, it builds a full-width ImageView for it. The image loads asynchronously:
 * AdImageLoadingListener adds the view as a list header once the load completes, and
 * AdClickListener opens the link on tap.
 */
package com.sysanor.main.ui.rss;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelAD;
import com.sysanor.main.util.StringUtils;

/**
 * HTTP get success listener
 */
final class AdSuccessListener implements Response.Listener<BaseResponse<ModelAD>> {
    final DiscoverNearbyFragment fragment;

    AdSuccessListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BaseResponse<ModelAD> response) {
        ModelAD ad = response.getData();
        LogUtil.debug(String.valueOf(ad));

        // Only response code 1 is handled; any other code leaves adModel as it was and builds
        // nothing.
        if (1 == response.getCode()) {
            // This is assigned before the null check, so a successful response with no data clears
            // any earlier ad.
            fragment.adModel = response.getData();
            if (fragment.adModel != null && !StringUtils.isEmpty(fragment.adModel.getLink()) &&
                    !StringUtils.isEmpty(fragment.adModel.getImage())) {
                ImageView adImage = new ImageView(fragment.getActivity());
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                adImage.setLayoutParams(param);
                adImage.setPadding(0, 0, 0, 0);
                // FIT_XY scales the picture's width and height independently, stretching it across
                // the list's full width.
                adImage.setScaleType(ImageView.ScaleType.FIT_XY);

                ImageLoader.getInstance().displayImage(fragment.adModel.getImage(), adImage, ImageOptions.simpleOptions, new AdImageLoadingListener(fragment,adImage));
                adImage.setOnClickListener(new AdClickListener(fragment));
            }
            else{
                LogUtil.debug("=====================");
            }
        }
    }

}
