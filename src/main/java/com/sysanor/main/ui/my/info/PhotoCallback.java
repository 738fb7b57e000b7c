/*
 * Finishes the avatar upload. When the server reports success as a true Boolean, the cropped local
 * file is shown in the avatar view; on error that file is deleted if it exists.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class PhotoCallback implements ApiCallback {

final MyProfileFragment fragment;

PhotoCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
if ((Boolean) result)
if ((fragment.photoFile != null)) {
String fileUri = "file:///" + fragment.photoFile.getPath().toString();
fragment.imageLoader.displayImage(fileUri, this.fragment.avatarView);
}
}

@Override
public final void onError(int code, String message) {
if (this.fragment.photoFile.exists())
this.fragment.photoFile.delete();
}
}
