/*
 * Runnable that records an upload message's code as the status of the matching entry in the create
 * activity's upload list, and logs any message text.
 */
package com.sysanor.main.ui.individual;

import android.text.TextUtils;

import com.seldeno.lib.util.LogUtil;

import java.util.Iterator;

final class UploadResultRunnable
    implements Runnable
{
    final IndividualCreateActivity activity;
    final UploadMessage message;

    UploadResultRunnable(IndividualCreateActivity activity, UploadMessage message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        // An empty list leaves nothing to update.
        if (!activity.uploads.isEmpty())
        {
            for (Iterator iterator = activity.uploads.iterator(); iterator.hasNext();)
            {
                // The raw iterator means the list is expected to hold only UploadItem entries; any
                // other type fails the cast.
                UploadItem item = (UploadItem)iterator.next();
                // message.picture must be non-null.
                if (message.picture.index != item.picture.index)
                {
                    continue;
                }
                // Only the first entry with the same picture index is updated; with no match the
                // list stays unchanged.
                item.status = message.code;
                if (!TextUtils.isEmpty(message.text))
                {
                    LogUtil.info(message.text);
                }
                break;
            }

        }
    }
}
