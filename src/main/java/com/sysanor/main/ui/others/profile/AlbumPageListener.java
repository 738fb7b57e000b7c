/*
 * BannerCallback that holds its owning UserPicsFragment; PicsListener hands a new one to each
 * BannerPager it builds.
 */
package com.sysanor.main.ui.others.profile;

import com.sysanor.main.widget.BannerCallback;

final class AlbumPageListener implements BannerCallback {
    final UserPicsFragment owner;

    AlbumPageListener(UserPicsFragment owner) {
        this.owner = owner;
    }
}
