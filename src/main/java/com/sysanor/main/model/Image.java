package com.sysanor.main.model;

import java.io.Serializable;

/**
 * A picture picked from the device, by its file path.
 */
public class Image implements Serializable {

    String fileUrl;

    public Image() {
    }

    public Image(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
