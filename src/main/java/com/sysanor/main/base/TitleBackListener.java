package com.sysanor.main.base;

import android.content.Intent;
import android.view.View;

import com.sysanor.main.App;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.ui.tab.ActivityTab;

/*default*/ final class TitleBackListener implements View.OnClickListener {
    final BaseActivity activity;

    /*default*/ TitleBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtil.hideKeyboard(this.activity);
        // When isTabScreenOpen() is false, the tab screen is started first. The activity
        // finishes in both cases.
        if(!App.getInstance().isTabScreenOpen()){
            Intent intent = ActivityTab.createIntent(this.activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }
        this.activity.finish();
    }
}
