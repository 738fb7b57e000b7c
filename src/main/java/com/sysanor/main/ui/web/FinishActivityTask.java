/*
 * Runnable that finishes the activity held by its ChromeClient; ChromeClient posts it to the UI
 * thread when the page closes its window.
 */
package com.sysanor.main.ui.web;

/************************
 * 页面关闭任务
 ************************/
final class FinishActivityTask implements Runnable {
    final ChromeClient chromeClient;

    FinishActivityTask(ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public final void run() {
        chromeClient.activity.finish();
    }
}
