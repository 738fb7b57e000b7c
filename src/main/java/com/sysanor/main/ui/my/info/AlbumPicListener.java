/*
 * Banner callback given to every BannerPager the fragment builds; it only stores the owning
 * fragment.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.widget.BannerCallback;

/**
 * 相册轮播回调
 */
final class AlbumPicListener implements BannerCallback {

    final AlbumFragment owner;

    AlbumPicListener(AlbumFragment owner) {
        this.owner = owner;
    }
}
