/*
 * Subclass of Gson's TypeToken that lets LogoUploadCallback deserialize a reply into ModelLogo.
 */
package com.sysanor.main.ui.my.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.ModelLogo;

final class LogoTypeToken extends TypeToken<ModelLogo> {
	final LogoUploadCallback parent;
	
	LogoTypeToken(LogoUploadCallback parent) {
		this.parent = parent;
	}
}
