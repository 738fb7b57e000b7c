/*
 * Hosts the screen for writing a post with text, up to six pictures and an optional place. The
 * picture grid ends with an add tile while it holds fewer than six pictures. Tapping a tile opens
 * a picker or a preview, and the path list they return replaces the grid. The place screen returns
 * a Poi, which is shown in the location row. Sending hands off to UploadTask, which builds the
 * request off the main thread, and then to UploadCallback, which stores itself in pendingRequest
 * so that onDestroy can cancel it; leaving with unsent text or pictures asks for confirmation
 * first.
 */
package com.sysanor.main.ui.createFeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.http.HttpCallback;
import com.seldeno.lib.http.HttpUtil;
import com.seldeno.lib.util.DialogUtil;
import com.seldeno.lib.util.KeyboardUtil;
import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.model.Image;
import com.sysanor.main.model.ImageAdd;
import com.sysanor.main.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class CreateFeedActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.content)
    EditText contentEdit;

    @ViewInject(R.id.locationLayout)
    LinearLayout locationLayout;

    @ViewInject(R.id.locationText)
    TextView locationText;


    @ViewInject(R.id.picGrid)
    NoScrollGridView picGrid;

    @ViewInject(R.id.sendView)
    TextView sendView;

    @ViewInject(R.id.cancelView)
    TextView cancelView;

    /**
     * Place chosen on the search screen; null when none is chosen, in which case no location
     * fields are sent with the post.
     */
    Poi poi;

    /**
     * Request in flight, set by UploadCallback when it starts and cleared when it finishes.
     */
    HttpCallback pendingRequest;

    /**
     * Holds Image entries followed by at most one ImageAdd tile at the end; other classes read its
     * item count to tell whether any picture exists.
     */
    ImageGridAdapter picAdapter;

    /**
     * Builds an intent that pre-fills the grid with picture file paths, which are read back in
     * onCreate.
     */
    public static Intent createIntentWithPics(Context context, ArrayList<String> pics) {
        Intent intent = new Intent(context, CreateFeedActivity.class);
        intent.putExtra("pics", pics);
        return intent;
    }

    /**
     * Builds an intent that pre-fills the text box; onCreate puts the cursor after the given text.
     */
    public static Intent createIntentWithContent(Context ctx, String content) {
        Intent intent = new Intent(ctx, CreateFeedActivity.class);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_create_feed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleRes(R.string.title_create_feed);
        locationLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        picAdapter = new ImageGridAdapter(this);
        picGrid.setAdapter(picAdapter);
        // Pauses image loading while the grid scrolls or flings.
        picGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        picGrid.setOnItemClickListener(new PicItemClickListener(this));
        ArrayList<Image> images = new ArrayList<>();
        // Read back as the ArrayList put by createIntentWithPics; a missing extra leaves the grid
        // with only the add tile.
        @SuppressWarnings("unchecked")
        ArrayList<String> incomingPics = (ArrayList<String>) getIntent().getSerializableExtra("pics");
        if (incomingPics != null) {
            for (String picPath : incomingPics) {
                images.add(new Image(picPath));
            }
        }
        picAdapter.clear();
        picAdapter.addItems(images);
        // The add tile is appended only below the six-picture cap: 5 pictures give 6 tiles ending
        // in the add tile, while 6 pictures give 6 tiles and no add tile.
        if (images.size() < 6) {
            picAdapter.getItems().add(new ImageAdd());
        }
        picAdapter.notifyDataSetChanged();
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
        cancelView.setText(R.string.title_cancel);
        sendView.setText(getString(R.string.send));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 is the place search. A RESULT_OK without data, which is what the
                // default entry returns, clears the place and restores the placeholder label.
                case 1:
                    if (data != null)
                        poi = (Poi) data.getSerializableExtra("obj");
                    else
                        poi = null;
                    if (poi == null) {
                        locationText.setText(R.string.send_where);
                    } else {
                        locationText.setText(poi.getName());
                    }
                    break;
                // Requests 2 and 3 come from the picker and the preview. Both return the full list
                // of kept paths, so the grid is rebuilt from that list instead of being merged
                // with it.
                case 2:
                case 3:
                    @SuppressWarnings("unchecked")
                    List<String> paths = (List<String>) data.getSerializableExtra("obj");
                    picAdapter.clear();
                    for (String path : paths) {
                        picAdapter.getItems().add(new Image(path));
                    }
                    if (picAdapter.getItems().size() < 6) {
                        picAdapter.getItems().add(new ImageAdd());
                    }
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an upload still in flight so that its callback does not act on a destroyed
        // screen.
        HttpUtil.cancel(pendingRequest);
    }

    @Override
    public void finish() {
        // While the progress indicator shows, finish does nothing, so back and cancel cannot leave
        // the screen during an upload.
        if (!isProgressShowing()) {
            String content = contentEdit.getText().toString().trim();
            // More than one item means at least one picture, because a grid with no pictures holds
            // just the add tile.
            if (picAdapter.getItems().size() > 1 || !TextUtils.isEmpty(content)) {
                DialogUtil.showConfirmDialog(this, "提示", "退出此次编辑?", "退出", new ExitDialogListener(this));
            } else {
                finishWithAnimation();
            }
        }
    }

    /**
     * Calls super.finish directly and skips the draft check above; the dialog listener and the
     * upload callback use it so they do not loop back into the dialog.
     */
    final void finishWithAnimation() {
        super.finish();
        overridePendingTransition(R.anim.slide_out_to_bottom, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locationLayout:
                // Passes the current place so the search screen can mark it as selected.
                startActivityForResult(PoiSearchActivity.createIntent(this, poi), 1);
                break;
            case R.id.sendView:
                String content = contentEdit.getText().toString().trim();
                // One item with empty text means only the add tile is present, so there is nothing
                // to send.
                if (TextUtils.isEmpty(content) && picAdapter.getItems().size() == 1) {
                    ToastUtil.show(R.string.error_message_input_content);
                    break;
                }
                KeyboardUtil.hideSoftInput(this);
                // UploadTask dismisses this progress if building the request fails; otherwise
                // UploadCallback dismisses it when the request finishes.
                showProgress();
                TaskExecutor.execute(new UploadTask(this), new Void[0]);
                break;
            case R.id.cancelView:
                finish();
                break;
        }
    }

}
