package com.sysanor.main.ui.individual;

/**
 * Pairs an upload picture with its status: 20 and 21 mean in progress, 22 uploaded, 23 failed.
 */
public final class UploadItem {

    UploadPicture picture;
    int status;

    public UploadItem(UploadPicture picture) {
        super();
        this.picture = picture;
        status = 20; // 初始状态。
    }

}
