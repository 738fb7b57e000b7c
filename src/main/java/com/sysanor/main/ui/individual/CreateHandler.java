package com.sysanor.main.ui.individual;

import android.os.Handler;
import android.os.Message;

/**
 * A message with what 2 runs checkUploadProgress on this handler's thread. Other messages get the
 * default handling.
 */
final class CreateHandler extends Handler {
    final IndividualCreateActivity activity;

    CreateHandler(IndividualCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            super.handleMessage(message);
            break;

        case 2:
            activity.checkUploadProgress();
            break;
        }
    }
}
