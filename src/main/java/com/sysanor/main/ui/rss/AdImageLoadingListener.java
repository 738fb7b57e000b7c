/*
 * Waits for the ad image to finish downloading before adding its ImageView as a header of the
 * nearby list. The header therefore appears only once there is a picture to show.
 */
package com.sysanor.main.ui.rss;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class AdImageLoadingListener implements ImageLoadingListener {

    private final DiscoverNearbyFragment fragment;
    final ImageView imageView;

    AdImageLoadingListener(DiscoverNearbyFragment fragment,ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only a completed load adds the header; a failed or cancelled load leaves the list
        // without one.
        fragment.nearbyListView.addHeaderView(imageView);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }

}
