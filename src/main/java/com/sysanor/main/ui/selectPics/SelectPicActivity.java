/*
 * Lets the user pick up to a given number of local photos from a grid, switch between folders,
 * preview the picks or take a new photo with the camera. The loader's folder map fills both the
 * folder dropdown and the grid, which opens on the all-photos list. Picks live in the grid
 * adapter, the preview screen can replace them, and the chosen paths go back to the caller as an
 * OK result under obj. With a limit of one, a single tap on a photo ends the screen.
 */
package com.sysanor.main.ui.selectPics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.ImageUtils;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.widget.DropdownPopup;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 本地图片列表
 */
public class SelectPicActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Single-photo picker with nothing preselected.
     */
    public static Intent createDefaultIntent(Context context) {
        return createIntent(context, 1, null);
    }

    /**
     * The preselected list is attached only when given; onCreate reads obj and maxCount, and the
     * limit defaults to 1.
     */
    public static Intent createIntent(Context context, int maxCount, List<String> selected) {
        Intent intent = new Intent(context, SelectPicActivity.class);
        if (selected != null) {
            intent.putExtra("obj", (Serializable) selected);
        }
        intent.putExtra("maxCount", maxCount);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pick_photo;
    }

    @ViewInject(R.id.grid_image)
    GridView photoGrid;

    ImageGridAdapter imageAdapter;

    @ViewInject(R.id.detail_name)
    TextView folderTitle;
    @ViewInject(R.id.img_xiala)
    ImageView folderArrow;

    @ViewInject(R.id.msg_unread)
    TextView selectedCountView;

    @ViewInject(R.id.fl_preview)
    View previewContainer;

    @ViewInject(R.id.btn_photo_select)
    Button confirmButton;
    @ViewInject(R.id.ll_chose_xiangce)
    View folderSwitchArea;
    @ViewInject(R.id.tv_commom_title_right)
    TextView cancelButton;

    @ViewInject(R.id.fl_preview)
    Button previewButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearTitle();

        imageAdapter = new ImageGridAdapter(this);

        // Preselected paths are copied straight into the adapter's list, so its count cache must
        // be refreshed before the badge is drawn.
        Serializable serializableExtra = getIntent().getSerializableExtra("obj");

        int maxCount = getIntent().getIntExtra("maxCount", 1);

        if (serializableExtra != null) {
            List<String> selected = (List<String>) serializableExtra;
            imageAdapter.getSelectedPaths().addAll(selected);
            imageAdapter.updateSelectedCount();
            updateSelectionUi();
        }
        imageAdapter.setMaxCount(maxCount);
        if (maxCount == 1) {
            findViewById(R.id.tv_note).setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }
        photoGrid.setAdapter(imageAdapter);

        // Image loading pauses while the grid is scrolled or flung.
        photoGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        photoGrid.setOnItemClickListener(this);

        // The progress shown here is dismissed in onLoadFinished. Loader id 0 uses this activity
        // as callbacks, so onCreateLoader builds the folder loader.
        showProgress();
        getSupportLoaderManager().initLoader(0, null, this);

        confirmButton.setOnClickListener(this);
        folderSwitchArea.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
    }

    /**
     * 加载完成
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Null when the media query returned no cursor, in which case only the progress is
        // dismissed.
        folderImages = (HashMap<String, List<String>>) data;
        if (folderImages != null) {
            String allPhotosTempFolder = getString(R.string.all_photos_temp_folder);

            // Each non-empty folder, the all-photos entry included, becomes a dropdown entry of
            // name and first path, and that first path serves as its cover.
            Set<String> keys = folderImages.keySet();
            List<String[]> virtualDataSource = new ArrayList<>();
            for (String key : keys) {
                List<String> photos = folderImages.get(key);
                if (photos != null && photos.size() > 0) {
                    virtualDataSource.add(new String[]{key, photos.get(0)});
                }
            }
            // The popup and its listeners are built once, and later deliveries only replace its
            // items.
            if (folderPopup == null) {
                folderPopup = new DropdownPopup<>(this);
                folderPopup.setLabelProvider(new FolderNameMapper(this));
                folderPopup.setSelectListener(new FolderSelectHandler(this));
                folderPopup.setOnDismissListener(new PopupDismissListener(this));
            }
            folderPopup.setItems(virtualDataSource);
            folderPopup.setFilterText(allPhotosTempFolder);
            List<String> imgs = folderImages.get(allPhotosTempFolder);
            // A null at index 0 becomes the camera tile: the adapter draws empty items with the
            // camera layout, and onItemClick treats them as a capture request. This changes the
            // list stored in folderImages as well, so it is added only once when the same map is
            // delivered again.
            if (imgs.isEmpty() || imgs.get(0) != null) {
                imgs.add(0, null);
            }
            imageAdapter.addItems(imgs);
        }
        dismissProgress();
    }

    HashMap<String, List<String>> folderImages;

    private DropdownPopup<String[]> folderPopup;

    @Override
    public void onLoaderReset(Loader loader) {
        //do nothing
    }

    /**
     * 图片列表点击事件处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A non-empty item is a photo to toggle, and the empty head item is the camera tile.
        String item = imageAdapter.getItem(position);
        if (!TextUtils.isEmpty(item)) {
            boolean toggled = imageAdapter.toggleSelection(item);
            if (toggled) {
                List<String> selectedPaths = imageAdapter.getSelectedPaths();
                // With a limit of one, the first pick ends the screen at once and returns that
                // single path.
                if (imageAdapter.getMaxCount() == 1 && selectedPaths.size() == 1) {
                    finishWithResult((ArrayList<String>) selectedPaths);
                } else {
                    updateSelectionUi();
                    imageAdapter.notifyDataSetChanged();
                }
            } else {
                // Toggles are refused at the limit or when the limit is negative; only the first
                // case warns, with %count replaced by the limit, for example 9.
                int currentCount = imageAdapter.getSelectedCount();
                int maxCount = imageAdapter.getMaxCount();
                if (currentCount == maxCount) {
                    ToastUtil.show(getString(R.string.alert_insufficient_capacity).replace("%count", String.valueOf(imageAdapter.getMaxCount())));
                }
            }
        } else {
            // The camera opens only while another photo can still be added, and it writes to a
            // timestamped file in the temp directory whose path is kept for onActivityResult.
            if (imageAdapter.getMaxCount() >= 0 && imageAdapter.getSelectedCount() < imageAdapter.getMaxCount()) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    AppEnvironment.createDirectory(StoragePaths.tempDir);
                    cameraImagePath = StoragePaths.tempDir + System.currentTimeMillis() + ".jpg";
                    Uri imageUri = Uri.fromFile(new File(cameraImagePath));
                    captureIntent.putExtra("orientation", 0);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // 跳转至"系统相机"APP
                    startActivityForResult(captureIntent, TAKE_PHOTO_REQUSET_CODE);
                } else {
                    ToastUtil.show("请安装sd卡");
                }
            }
        }
    }

    /**
     * Enables the preview button and shows the count badge only while something is selected.
     */
    private void updateSelectionUi() {
        int selectedCount = imageAdapter.getSelectedCount();
        if (selectedCount > 0) {
            previewContainer.setEnabled(true);
            selectedCountView.setVisibility(View.VISIBLE);
            selectedCountView.setText(String.valueOf(selectedCount));
        } else {
            previewContainer.setEnabled(false);
            selectedCountView.setVisibility(View.GONE);
        }
    }

    /**
     * 按钮点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Preview opens on the first selected photo, and the list it returns replaces the
            // selection in onActivityResult.
            case R.id.fl_preview:
                if (imageAdapter.getSelectedCount() <= 0) {
                    return;
                }
                startActivityForResult(PreviewImageActivity.createIntent(this, imageAdapter.getSelectedPaths(), 0), ACTV_PREVIEW_REQUSET_CODE);
                return;
            case R.id.btn_photo_select: {
                ArrayList<String> selectedPaths = imageAdapter.getSelectedPaths();
                if (CollectionUtils.isEmpty(selectedPaths)) {
                    ToastUtil.show("请选择照片");
                    return;
                }
                finishWithResult(selectedPaths);
                return;
            }
            // Cancel closes without setting a result.
            case R.id.tv_commom_title_right:
                finish();
                return;
            case R.id.ll_chose_xiangce:
                // The popup exists only after the first load, so taps before that do nothing; the
                // arrow flips to its open icon, and PopupDismissListener flips it back.
                if (folderPopup != null) {
                    folderPopup.showBelow(v);
                    folderArrow.setImageResource(R.drawable.biaoqian_xiajiantou);
                }
                return;
        }
    }

    /**
     * Set before the camera is launched; cleared when the camera result is read or when any
     * request returns without OK.
     */
    private String cameraImagePath;
    private static final int TAKE_PHOTO_REQUSET_CODE = 1;
    private static final int ACTV_PREVIEW_REQUSET_CODE = 2;

    /**
     * 必须经过startActivityForResult调用才会回调该方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_REQUSET_CODE:

                    // 该照片的绝对路径
                    String cameraImagePath = this.cameraImagePath;
                    // The field is cleared first so a later result cannot reuse this path.
                    this.cameraImagePath = null;
                    if (cameraImagePath != null && new File(cameraImagePath).exists()) {
                        // A photo that needs rotating is saved as a rotated copy under a new temp
                        // name, and if that fails the unrotated original is returned.
                        if (ImageUtils.needsRotation(cameraImagePath)) {
                            String newPath = StoragePaths.tempDir + new Date().getTime() + ".jpg";
                            try {
                                ImageUtils.rotateAndSave(this, cameraImagePath, newPath);
                                cameraImagePath = newPath;
                            } catch (Exception e) {
                                ToastUtil.show("图片角度旋转失败");
                                LogUtil.d("图片角度旋转失败");
                            }
                        }

                        // The shot is appended to the current picks and the screen closes. The
                        // camera opens only below the limit, so the result stays within it.
                        ArrayList<String> selectedPaths = new ArrayList<>();
                        selectedPaths.addAll(imageAdapter.getSelectedPaths());
                        selectedPaths.add(cameraImagePath);
                        finishWithResult(selectedPaths);
                    } else {
                        ToastUtil.show("相机应用照片未保存成功");
                    }
                    break;
                case ACTV_PREVIEW_REQUSET_CODE:
                    // The preview always finishes with OK and its remaining list, which replaces
                    // the selection; the count cache is refreshed because the list was changed
                    // directly.
                    Serializable obj = data.getSerializableExtra("obj");
                    List<String> photoPaths = (List<String>) obj;
                    ArrayList<String> selectedPaths = imageAdapter.getSelectedPaths();
                    selectedPaths.clear();
                    selectedPaths.addAll(photoPaths);
                    imageAdapter.updateSelectedCount();
                    updateSelectionUi();
                    imageAdapter.notifyDataSetChanged();
                    break;
                default:
            }
        } else {
            this.cameraImagePath = null;
        }
    }

    /**
     * Returns the paths under obj, the same key the caller uses to pass in preselected paths.
     */
    private void finishWithResult(ArrayList<String> selectedPaths) {
        Intent intent = new Intent();
        intent.putExtra("obj", selectedPaths);
        // 通知 Activity 使用 intent 中的数据。
        this.setResult(RESULT_OK, intent);

        // 关闭这 Activity，返回到之前的 Activity。
        this.finish();
    }

    @Override
    public Loader<HashMap<String, List<String>>> onCreateLoader(int id, Bundle args) {
        return new FolderImageLoader(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_action_in, R.anim.activity_alpha_action_out);
    }
}
