/*
 * Runnable that shows a create-failure toast, closes the upload dialog and empties the activity's
 * pending upload list.
 */
package com.sysanor.main.ui.individual;

import android.text.TextUtils;

import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class CreateErrorRunnable
    implements Runnable
{
    final IndividualCreateActivity activity;
    final String message;

    CreateErrorRunnable(IndividualCreateActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        // A null or empty message falls back to the generic create-failed string resource.
        if (TextUtils.isEmpty(message))
        {
            ToastUtil.show(activity.getString(R.string.individual_create_failed));
        } else
        {
            ToastUtil.show(message);
        }
        activity.dismissUploadDialog();
        // The upload list may be null, so it is cleared only when it exists.
        if (activity.uploads != null)
        {
            activity.uploads.clear();
        }
    }
}
