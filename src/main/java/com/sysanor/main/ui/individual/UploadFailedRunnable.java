package com.sysanor.main.ui.individual;

import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

/**
 * A picture failed to upload: tells the user, closes the upload dialog and drops the pending
 * uploads, so that a new submit starts over.
 */
final class UploadFailedRunnable
    implements Runnable
{
    final IndividualCreateActivity activity;

    UploadFailedRunnable(IndividualCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        ToastUtil.show(activity.getString(R.string.individual_upload_photo_failed));
        activity.dismissUploadDialog();
        if (activity.uploads != null)
        {
            activity.uploads.clear();
        }
    }
}
