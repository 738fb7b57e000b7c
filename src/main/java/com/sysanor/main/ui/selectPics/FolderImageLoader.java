/*
 * Queries the media store in the background for JPEG and PNG images, newest first, and groups
 * their paths by the first directory below external storage, plus a catch-all entry for every kept
 * photo. deliverResult caches the map and passes it on only while the loader is started.
 * onStartLoading replays that cache and queries again only when content changed or nothing is
 * cached, and onReset drops the cache.
 */
package com.sysanor.main.ui.selectPics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;

import com.sysanor.main.App;
import com.sysanor.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按目录分组加载本地图片
 */
public final class FolderImageLoader extends AsyncTaskLoader {

    public FolderImageLoader(Context context) {
        super(context);
    }

    @Override
    public final Object loadInBackground() {
        // Stays null when the query returns no cursor, and the callback then receives null.
        HashMap<String, List<String>> photoFolders = null;

        // Set up a cursor to return a list of all photos on device
        // ordered by date in descending order.
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContext().getContentResolver().query(
                baseUri,
                null,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
                        + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/jpg"},
                MediaStore.Images.Media.DATE_MODIFIED + " desc");

        if (cursor != null) {
            photoFolders = new HashMap<String, List<String>>();
            List<String> allPhotos = new ArrayList<String>();
            // The catch-all list is keyed by a string resource and filled in the same pass, so it
            // keeps the query's newest-first order.
            photoFolders.put(getContext().getString(R.string.all_photos_temp_folder), allPhotos);
            // Root with a trailing slash, whose length is cut from each path: with root /sdcard/
            // (8 chars), /sdcard/DCIM/Camera/a.jpg gives DCIM/Camera/a.jpg and folder DCIM.
            String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + '/';
            int len = storageRoot.length();
            while (cursor.moveToNext()) {
                // Get the full path name.
                int indexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String photoPath = cursor.getString(indexData);
                // Paths shorter than the root cannot be cut and are skipped entirely.
                if (photoPath == null || photoPath.length() < len) {
                    continue;
                }
                String relativePath = photoPath.substring(len);
                int firstSlashIndex = relativePath.indexOf("/");
                // A file directly in the root has no slash left, so it joins only the catch-all
                // list.
                if (firstSlashIndex >= 0) {
                    String dirName = relativePath.substring(0, firstSlashIndex);
                    // Photos in a top folder named after the app are dropped from both the folder
                    // map and the catch-all list, because the continue comes before the final add.
                    if (App.getInstance().getString(R.string.app_name).equals(dirName)) {
                        continue;
                    }
                    if (!photoFolders.containsKey(dirName)) {
                        List<String> photos = new ArrayList<>();
                        photos.add(photoPath);
                        photoFolders.put(dirName, photos);
                    } else {
                        photoFolders.get(dirName).add(photoPath);
                    }
                }
                // Add the image to the array.
                allPhotos.add(photoPath);
            }
            cursor.close();
        }

        return photoFolders;
    }

    @Override
    public final void deliverResult(Object data) {
        deliverFolders((HashMap<String, List<String>>) data);
    }

    /**
     * Last map delivered, kept so a restart can show it at once without querying again.
     */
    HashMap<String, List<String>> loadedFolders;

    private void deliverFolders(HashMap<String, List<String>> folders) {
        loadedFolders = folders;

        if (isStarted()) {
            super.deliverResult(folders);
        }
    }

    @Override
    protected final void onStartLoading() {
        if (loadedFolders != null) {
            deliverFolders(loadedFolders);
        }

        if (takeContentChanged() || loadedFolders == null) {
            forceLoad();
        }
    }

    @Override
    protected final void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected final void onReset() {
        super.onReset();

        onStopLoading();

        if (loadedFolders != null) {
            loadedFolders = null;
        }
    }
}
