/*
 * Volley success listener that fills UserPicsFragment's picture carousel. On code 1 it appends
 * each Pic's URL, count text and object to three parallel lists. It then rebuilds one indicator
 * dot per URL and builds a BannerPager over those lists. The pager goes into pagerContainer and
 * starts auto-play. The progress indicator is dismissed afterwards, whatever the code.
 */
package com.sysanor.main.ui.others.profile;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelPics;
import com.sysanor.main.model.Pic;
import com.sysanor.main.widget.BannerPager;

final class PicsListener implements Response.Listener {

	final UserPicsFragment owner;

	PicsListener(UserPicsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(Object response) {

		BaseResponse<ModelPics> feedback = (BaseResponse<ModelPics>) response;
		if (1 == feedback.getCode()) {
			for (Pic pic : feedback.getData().getPics()) {
				owner.picUrls.add(pic.getUrl());
				// Counts are kept as strings because they become the pager's titles. The three
				// lists grow together, so index i matches across them.
				owner.picCounts.add("" + pic.getCount());
				owner.pics.add(pic);
			}

			// The dot row is rebuilt from the whole picUrls list, which is not cleared here. So 3
			// earlier URLs plus 2 new pics give 5 dots, with only the first marked active.
			owner.dotViews.clear();
			owner.dotsLayout.removeAllViews();
			View view = null;
			for (int i = 0; i < owner.picUrls.size(); ++i) {
				view = new View(owner.getActivity());
				if (i == 0) {
					view.setBackgroundResource(R.drawable.dot_active);
				} else {
					view.setBackgroundResource(R.drawable.dot_not_active);
				}
				// Each dot is 15 by 15 pixels, with an 8-pixel margin on the left and right.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
				lp.setMargins(8, 0, 8, 0);
				owner.dotsLayout.addView(view, lp);
				owner.dotViews.add(view);
			}

			owner.photoPager = new BannerPager(owner.getActivity(), owner.dotViews, owner.pics, new AlbumPageListener(owner));
			owner.photoPager.setUrls(owner.picUrls);
			owner.photoPager.setTitles(owner.picCounts, owner.likeCountView);
			owner.pagerContainer.removeAllViews();
			owner.pagerContainer.addView(owner.photoPager);
			owner.photoPager.startAutoPlay();
		}

		owner.dismissProgress();
	}
}
