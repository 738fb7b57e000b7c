/*
 * On click, shows an ImagePreviewDialog for the URL held by RedConfigHolder. The URL is read at
 * click time, so the dialog reflects whatever the holder returns at that moment, not at
 * construction.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;

import com.sysanor.main.job.request.RedConfigHolder;
import com.sysanor.main.ui.view.ImagePreviewDialog;

final class InputDialogClickListener implements View.OnClickListener{

    final Context context;

    InputDialogClickListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onClick(View v) {
        String shuomingUrl = RedConfigHolder.getInstance().getRedShuomingUrl();
        ImagePreviewDialog dialog = new ImagePreviewDialog(context, shuomingUrl);
            dialog.show();
        }


}
