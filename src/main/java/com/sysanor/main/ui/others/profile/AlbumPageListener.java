package com.sysanor.main.ui.others.profile;

import com.sysanor.main.widget.BannerCallback;

final class AlbumPageListener implements BannerCallback {
    final UserProfileFragment2 owner;

    AlbumPageListener(UserProfileFragment2 owner) {
        this.owner = owner;
    }
}
