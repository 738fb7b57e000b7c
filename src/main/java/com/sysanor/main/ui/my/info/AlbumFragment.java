/*
 * Shows the user's album as a paging banner with one dot per picture and a count label, filled by
 * a server request when the fragment's activity is created. Adding runs pick (request 1), then
 * crop into a temp file (request 2), then upload. Deleting runs through a confirm dialog. The
 * listener classes in this package share the package-visible fields: they rewrite the three
 * parallel picture lists and the dot list, then swap in a new BannerPager. tempPhoto carries the
 * cropped file from the crop step to the upload step.
 */
package com.sysanor.main.ui.my.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.model.Pic;
import com.sysanor.main.ui.my.profile.ImageCropper;
import com.sysanor.main.ui.my.profile.PhotoUploader;
import com.sysanor.main.ui.my.profile.ProfileDialogs;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.widget.BannerPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册
 */
public final class AlbumFragment extends BaseFragment implements OnClickListener {

    /**
     * Holds at most one BannerPager; every rebuild empties it before adding the new pager.
     */
    @ViewInject(R.id.album_pager_container)
    LinearLayout pagerContainer;
    @ViewInject(R.id.album_count)
    TextView countText;
    @ViewInject(R.id.album_dots)
    LinearLayout dotsContainer;
    /**
     * Replaced by a new instance after each load, upload or delete; DeleteConfirmListener asks the
     * current one to remove the shown picture.
     */
    BannerPager picPager;
    /**
     * picUrls, picCounts and pics stay index-aligned, with one picture per index: loading appends
     * to all three in order and uploading inserts at 0 in all three.
     */
    List<String> picUrls = new ArrayList<String>();
    List<String> picCounts = new ArrayList<String>();
    List<View> dotViews = new ArrayList<View>();
    List<Pic> pics = new ArrayList<Pic>();
    /**
     * Set when the picker returns, written by the crop activity, uploaded when the crop returns,
     * then deleted by UploadResultListener on success or error.
     */
    File tempPhoto;
    @ViewInject(R.id.album_delete_btn)
    private ImageView deleteButton;
    @ViewInject(R.id.album_add_btn)
    private RelativeLayout addButton;
    /**
     * Computed once, when the class loads, from the external storage root; crop output goes under
     * this directory.
     */
    private static final String cutPictureDir = ImageCropper.ensureDirectory(Environment.getExternalStorageDirectory() + "/CutPicture");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uzone_album;
    }

    @Override
    public void onActivityCreated(Bundle saveInstance) {
        super.onActivityCreated(saveInstance);
        deleteButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Click listeners are attached before the load starts, so the buttons work while the
        // request is pending.
        loadPics();
    }

    private void loadPics() {
        // The progress shown here is dismissed by AlbumsLoadListener or AlbumsErrorListener.
        showProgress();
        VolleyQueue.add(new GsonRequest(
                        Method.GET,
                        "http://api.service.example/v1/zy/user_info/show_user_albums.json",
                        null,
                        new AlbumsResponseType(this).getType(),
                        new AlbumsLoadListener(this),
                        new AlbumsErrorListener(this)),
                this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.album_add_btn:
                int size = picUrls.size();
                // The limit uses picUrls: with 10 pictures shown, adding is refused with a toast;
                // with 9, the picker opens.
                if (size >= 10) {
                    ToastUtil.showRes(R.string.album_photo_limit_cant_add);
                } else {
                    intent = new Intent(getActivity(), SelectPicActivity.class);
                    // Request code 1 is matched in onActivityResult to start cropping.
                    startActivityForResult(intent, 1);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_down);
                }
                break;
            case R.id.album_delete_btn:
                ProfileDialogs.showConfirmDialog(getActivity(), "删除该照片?", new DeleteConfirmListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Any result other than RESULT_OK ends the pick, crop and upload chain at that step.
        if (RESULT_OK != resultCode) {
            return;
        }
        Uri srcUri, destUri;
        Intent cropIntent;
        switch (requestCode) {
            case 1:
                // The picker returns a serializable list of paths under "obj", and only the first
                // path is used.
                List<String> pathArray = (List<String>) result.getSerializableExtra("obj");
                String naturalPath = pathArray.get(0);
                srcUri = Uri.fromFile(new File(naturalPath));
                // Every add uses the same path, so each crop targets one shared temp file.
                tempPhoto = ImageCropper.createTempFile(cutPictureDir + "/photo.jpg");
                destUri = Uri.fromFile(tempPhoto);
                cropIntent = ImageCropper.createCropIntent(srcUri, destUri);
                // Request code 2 marks the crop's return and starts the upload.
                startActivityForResult(cropIntent, 2);
                break;
            case 2:
                TCAgent.onEvent(getActivity(), "upload_pic", "update_my_profile");
                // Uploads the file the crop wrote into tempPhoto; UploadResultListener updates the
                // banner and removes the file.
                PhotoUploader.uploadAlbumPhoto(getActivity(), tempPhoto, new UploadResultListener(this));
                break;
            default:
                break;
        }
    }
}
