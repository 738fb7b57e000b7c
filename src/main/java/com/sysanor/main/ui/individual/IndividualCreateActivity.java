/*
 * Lets the user choose pictures and submit them to create a personalized home. The grid holds the
 * chosen pictures, plus an add tile while fewer than four are shown. Submitting starts one
 * background UploadTask per picture, records each in uploads, and starts a one-second retry timer.
 * checkUploadProgress rearms that timer while any upload is in progress. Once none is in progress
 * or the retries run out, a failure runs the failure runnable; otherwise a save request is sent.
 * On success the home screen opens with source create, and this screen finishes when
 * INDIVIDUAL_BROWSER_READY is posted.
 */
package com.sysanor.main.ui.individual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;

import com.android.volley.Request;
import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.NoScrollGridView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.Image;
import com.sysanor.main.model.ImageAdd;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.createFeed.ImageGridAdapter;
import com.sysanor.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndividualCreateActivity extends BaseActivity implements ResultListener {

    @ViewInject(R.id.indivi_pics_grid)
    NoScrollGridView     picGrid;
    @ViewInject(R.id.btn_individual_submit)
    Button               submitButton;

    ImageGridAdapter     picAdapter;

    LoadingDialogFragment loadingDialog;

    /**
     * One entry per real picture of the last upload run, in grid order; checkUploadProgress reads
     * their statuses.
     */
    List<UploadItem>     uploads;

    /**
     * Number of further one-second waits checkUploadProgress allows before it stops waiting; it is
     * reset to 300 when the waiting ends.
     */
    int                  retryCount     = 300;
    private TimerTask    retryTask      = null;
    private Timer        retryTimer     = null;

    Handler               handler        = new CreateHandler(this);

    public static Intent createIntent(Context context) {
        return new Intent(context, IndividualCreateActivity.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_individual_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleRes(R.string.indivi_pics);

        picAdapter = new ImageGridAdapter(this);
        picGrid.setAdapter(picAdapter);

        ArrayList<Image> newPics = new ArrayList<Image>();
        @SuppressWarnings("unchecked")
        ArrayList<String> pics = (ArrayList<String>) getIntent().getSerializableExtra("pics");
        if (pics != null) {
            for (String item : pics) {
                newPics.add(new Image(item));
            }
        }
        picAdapter.clear();
        picAdapter.addAll(newPics);
        if (newPics.size() < 4)
            picAdapter.getItems().add(new ImageAdd());
        picAdapter.notifyDataSetChanged();

        picGrid.setOnItemClickListener(new ImageItemClickListener(this));
        submitButton.setOnClickListener(new CreateClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 2 and 3 both return the full picked list under "obj", which replaces the grid
            // contents.
            case 2:
            case 3:
                if (resultCode == RESULT_OK) {

                    @SuppressWarnings("unchecked")
                    List<String> pics = (List<String>) data.getSerializableExtra("obj");
                    picAdapter.clear();
                    for (String item : pics) {
                        picAdapter.getItems().add(new Image(item));
                    }
                    if (picAdapter.getItems().size() < 4)
                        picAdapter.getItems().add(new ImageAdd());
                    picAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        cancelRetryTimer();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    // 至少选择了一张图片才开始上传。
    final void checkAndUpload() {
        // More than one grid item means at least one picture, since at most one add tile is
        // present; a single item is uploaded only if its file URL is non-empty.
        if (picAdapter.getCount() > 1) {
            uploadPictures();
        } else if (picAdapter.getCount() == 1
                && !TextUtils.isEmpty(picAdapter.getItems().get(0).getFileUrl())) {
            uploadPictures();
        } else {
            ToastUtil.show(getString(R.string.individual_upload_null));
        }
    }

    // 检查上传进度：仍在上传则继续等待，否则结束。
    final void checkUploadProgress() {
        // Status 20 or 21 counts as still uploading, 22 as uploaded and 23 as failed. UploadItem
        // starts at 20.
        boolean uploading = false;
        if (uploads != null) {
            for (UploadItem item : uploads) {
                if (item.status == 20 || item.status == 21) {
                    uploading = true;
                    break;
                }
            }
        }
        // Example: with retryCount 300 and one item still at 21, the count drops to 299 and
        // another one-second wait is scheduled. After 300 such waits the code goes on as if all
        // uploads had ended.
        if (uploading && retryCount > 0) {
            retryCount--;
            startRetryTimer();
        } else {
            // Reset so that a later submit gets the full budget again.
            retryCount = 300;
            cancelRetryTimer();
            boolean failed = false;
            if (uploads != null) {
                for (UploadItem item : uploads) {
                    if (item.status == 23) {
                        failed = true;
                        break;
                    }
                }
            }
            // A single failed item is enough to show the failure runnable. Otherwise the home is
            // saved.
            if (failed) {
                handler.post(new UploadFailedRunnable(this));
            } else {
                saveHome();
            }
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    final void saveHome() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        TextUtils.isEmpty(AccountPrefs.getInstance().getUserName());
        parameters.put("name", AccountPrefs.getInstance().getUserName());
        GsonRequest request = new GsonRequest(Request.Method.POST,
                "http://api.socialhome.example/v1.7/zy/personalized_home/save.json", parameters,
                new StringResponseType(this).getType(), new CreateSuccessListener(this),
                new CreateErrorListener(this));
        // Caching is turned off so that each save reaches the server.
        request.setShouldCache(false);
        VolleyQueue.add(request, this);
    }

    final void uploadPictures() {
        // Any earlier dialog is closed before the upload dialog is shown.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialogFragment(R.anim.individual_loading);
        loadingDialog.show(getSupportFragmentManager(), "upLoadingDialog");

        int picCount = picAdapter.getCount();
        uploads = new ArrayList<UploadItem>();
        // 生成图片上传任务。
        for (int i = 0; i < picCount; i++) {
            Image imageItem = picAdapter.getItem(i);
            if (imageItem instanceof ImageAdd)
                continue;
            // The grid position i goes into UploadPicture; add tiles are skipped, so uploads can
            // be shorter than the grid.
            UploadPicture picture = new UploadPicture(i, imageItem);
            uploads.add(new UploadItem(picture));
            UploadTask uploadTask = new UploadTask(this, picture, this);
            TaskExecutor.execute(uploadTask, new UploadPicture[] { picture });
        }

        startRetryTimer();
    }

    protected final void showError(String message) {
        handler.post(new CreateErrorRunnable(this, message));
    }

    protected final void onSubmit() {
        TCAgent.onEvent(this, "app_personalized", "upload_4pics");
        // Without a current user id nothing is uploaded: the error is queued and the screen
        // finishes.
        if (TextUtils.isEmpty(AccountPrefs.getInstance().getCurrentUserId())) {
            showError(getString(R.string.indivi_create_fail_get_userid));
            finish();
        } else {
            checkAndUpload();
        }
    }

    /**
     * The home is saved: the personalized home opens, and this screen closes once it reports
     * INDIVIDUAL_BROWSER_READY.
     */
    final void onCreateSuccess() {
        // Upload entries are cleared, so a later progress check finds nothing in progress.
        dismissUploadDialog();
        if (uploads != null)
            uploads.clear();

        // With source create, the home screen skips its loading dialog and sets its first-visit
        // key.
        startActivity(IndividualBaseActivity.createIntent(this, AccountPrefs.getInstance()
                .getCurrentUserId(), "create"));
    }

    final void dismissUploadDialog() {
        handler.post(new DismissRunnable(this));
    }

    /**
     * Only one timer is pending at a time, and the task fires once after 1000 ms.
     */
    final void startRetryTimer() {
        cancelRetryTimer();

        retryTimer = new Timer();
        retryTask = new DelayedMessageTask(this);
        retryTimer.schedule(retryTask, 1000);
    }

    final void cancelRetryTimer() {
        if (retryTimer != null) {
            if (retryTask != null) {
                retryTask.cancel();
            }
            retryTimer.cancel();
        }
    }

    @Override
    public void onEventMainThread(EventAction event) {
        switch (event.getType()) {
            // The home screen's listeners post this whether the load succeeded or failed, so this
            // screen closes in both cases.
            case INDIVIDUAL_BROWSER_READY:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResult(UploadMessage result) {
        // Results without a picture are dropped; all others are handled on the handler's thread.
        if (result.picture != null) {
            handler.post(new UploadResultRunnable(this, result));
        }
    }
}
