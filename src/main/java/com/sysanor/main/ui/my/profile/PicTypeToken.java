/*
 * Gson TypeToken subclass so PicUploadCallback can deserialize the upload reply into ModelPic.
 */
package com.sysanor.main.ui.my.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.ModelPic;

final class PicTypeToken extends TypeToken<ModelPic> {
	final PicUploadCallback parent;
	
	PicTypeToken(PicUploadCallback parent) {
		this.parent = parent;
	}
}
