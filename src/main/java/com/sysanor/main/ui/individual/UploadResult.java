package com.sysanor.main.ui.individual;

import com.sysanor.main.model.Image;

/**
 * Pairs a status with its Image. It is carried inside UploadMessage.
 */
public final class UploadResult {

    int status;
    Image image;

    public UploadResult(int status, Image image) {
        this.status = status;
        this.image = image;
    }
}
