package com.sysanor.main.ui.individual;

/**
 * Pairs an upload task with its status: 20 and 21 mean in progress, 22 uploaded, 23 failed.
 */
public final class UploadItem {

    UploadResult task;
    int status;

    public UploadItem(UploadResult task) {
        super();
        this.task = task;
        status = 20; // 初始状态。
    }

}
