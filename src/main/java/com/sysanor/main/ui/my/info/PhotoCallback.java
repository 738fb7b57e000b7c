package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class PhotoCallback implements ApiCallback {

final MyProfileFragment fragment;

PhotoCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// Success carries a Boolean. Only true, with a crop file present, shows the local file as the
// avatar.
if ((Boolean) paramObject)
if ((fragment.photoFile != null)) {
String str = "file:///" + fragment.photoFile.getPath().toString();
fragment.imageLoader.displayImage(str, this.fragment.avatarView);
}
}

@Override
public final void onError(int paramInt, String paramString) {
// A failed upload deletes the cropped file.
if (this.fragment.photoFile.exists())
this.fragment.photoFile.delete();
}
}
