package com.sysanor.main.ui.individual;

import com.sysanor.main.model.Image;

/**
 * Pairs a slot index with its Image. It is carried inside UploadMessage.
 */
public final class UploadPicture {

    int index;
    Image image;

    public UploadPicture(int index, Image image) {
        this.index = index;
        this.image = image;
    }
}
