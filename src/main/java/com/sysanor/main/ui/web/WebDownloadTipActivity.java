/*
 * Shows a dialog-style activity, opened from the download notification, that lets the user resume
 * or drop the current download. It shows the paused message when DownloadPrefs reports a pause,
 * and otherwise the confirmation message. Each button sends a command intent to WebDownloadService
 * and then closes the activity.
 */
package com.sysanor.main.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanor.main.R;

public class WebDownloadTipActivity extends Activity implements View.OnClickListener {

    private Button cancelButton;
    private Button continueButton;
    private ImageView closeButton;
    TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_tip);

        closeButton = (ImageView) findViewById(R.id.title_btn_left);
        closeButton.setVisibility(View.VISIBLE);
        cancelButton = (Button) findViewById(R.id.tip_cancel_download);
        continueButton = (Button) findViewById(R.id.tip_resume);
        messageView = (TextView) findViewById(R.id.tip_title);
        messageView.setText(getString(R.string.download_confirm_message));
        cancelButton.setText(getString(R.string.download_skip_dl));
        continueButton.setText(getString(R.string.download_resume_dl));

        // Replaces the default confirmation text when onNetworkError has saved a paused state.
        if (DownloadPrefs.isAppDownloadPaused(this)) {
            messageView.setText(getString(R.string.download_paused_msg));
        }

        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon falls through to the resume case, so dismissing the dialog also sends
            // "continue"; the service ignores this unless it is paused.
            case R.id.title_btn_left:
            case R.id.tip_resume:
                //取消对话框，并继续任务
                resumeDownload();
                break;
            case R.id.tip_cancel_download:
                //删除当前任务
                Intent intent = new Intent();
                // Targets the service by action string only. The service deletes the running
                // task's partial file and moves to the next queued task, or stops when none
                // remain.
                intent.setAction("com.sysanor.main.ui.web.WebDownloadService");
                Bundle data = new Bundle();
                data.putString("command", "deleteTask");
                intent.putExtras(data);
                // A failure to start the service is printed and ignored, so the activity still
                // finishes.
                try {
                    startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    /**
     * 恢复继续下载任务
     */
    private void resumeDownload() {
        Intent intent = new Intent();
        intent.setAction("com.sysanor.main.ui.web.WebDownloadService");
        Bundle data = new Bundle();
        data.putString("command", "continue");
        intent.putExtras(data);
        try {
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

}
