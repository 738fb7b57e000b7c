/*
 * Reveals the ShareRewardFragment intro layout and rule-image frame once the rule image finishes
 * loading; the fragment hides both first, so they appear only after a successful load.
 */
package com.sysanor.main.job.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadedListener extends SimpleImageLoadingListener {

	@Override
	public final void onLoadingComplete(String imageUri,View view,Bitmap bitmap){
		owner.contentLayout.setVisibility(View.VISIBLE);
		owner.ruleImageFrame.setVisibility(View.VISIBLE);
		super.onLoadingComplete(imageUri, view, bitmap);
	}

	final ShareRewardFragment owner;

	ImageLoadedListener(ShareRewardFragment fragment) {
		super();
		owner = fragment;
	}
}
