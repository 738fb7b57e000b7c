/*
 * Holds one upload outcome: a code, optional text, and the picture it concerns.
 */
package com.sysanor.main.ui.individual;

public final class UploadMessage {

    int code;
    String text;
    UploadPicture picture;

    public UploadMessage(UploadPicture picture) {
        this.picture = picture;
    }
}
