/*
 * Shows another user's album page. Profile details come from the User in the activity's "obj"
 * extra, and the photos are requested from the server once the activity is created. The GET
 * request passes this fragment to the response type and both listeners. Taps on the bottom bar
 * like the current photo. The chat button either follows the user or opens a chat, and the
 * not-interest button moves the pager on.
 */
package com.sysanor.main.ui.others.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.model.Pic;
import com.sysanor.main.model.User;
import com.sysanor.main.ui.chat.IMChatActivity;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.widget.BannerPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserPicsFragment extends BaseFragment implements OnClickListener {

	@ViewInject(R.id.pager_container) LinearLayout pagerContainer;
	@ViewInject(R.id.dots) LinearLayout dotsLayout;
	@ViewInject(R.id.bottmbar) private RelativeLayout bottomBar;
	@ViewInject(R.id.chat) private TextView chatButton;
	@ViewInject(R.id.not_interest) private TextView notInterestButton;
	@ViewInject(R.id.like_count_view) TextView likeCountView;

	@ViewInject(R.id.name) private TextView nameView;
	@ViewInject(R.id.age) private TextView ageView;
	@ViewInject(R.id.company) private TextView companyView;
	@ViewInject(R.id.active_time) private TextView activeTimeView;
	@ViewInject(R.id.status_female) private ImageView genderIcon;

	BannerPager photoPager;
	private User user;
	List<String> picUrls = new ArrayList<String>();
	List<String> picCounts = new ArrayList<String>();
	List<View> dotViews = new ArrayList<View>();
	List<Pic> pics = new ArrayList<Pic>();

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_otherinfo_pics;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Intent intent = getActivity().getIntent();
		if (intent != null) {
			user = (User) intent.getSerializableExtra("obj");
			nameView.setText(user.getName());
			Drawable icon;
			if (user.isMale()) {
				icon = getResources().getDrawable(R.drawable.status_male);
			} else {
				icon = getResources().getDrawable(R.drawable.status_female);
			}
			genderIcon.setImageDrawable(icon);
			// A null age shows empty text; otherwise the age is followed by a suffix. A null
			// company also gives empty text; otherwise its position is shown.
			ageView.setText(user.getAge() == null ? "" : user.getAge() + "岁");
			companyView.setText(user.getCompany() == null ? "" : user.getCompany().getPosition());
			activeTimeView.setText(user.getActive_time() + "活跃");
		}
		// Relation 2 or 4 sets the chat button to the same label that onClick checks, so a tap
		// opens the chat instead of following.
		int relation = user.getRelation();
		if (2 == relation || 4 == relation) {
			chatButton.setText("发消息");
		}

		chatButton.setOnClickListener(this);
		notInterestButton.setOnClickListener(this);
		bottomBar.setOnClickListener(this);

		/* 更新数据 */
		showProgress();
		Map<String, String> body = new HashMap<String, String>();
		body.put("user_id", "" + user.getId());
		VolleyQueue.add(new GsonRequest(Method.GET, "http://api.appserver.example/v1/zy/user_info/show_user_albums.json", body, new PicsResponseType(this).getType(),
				new PicsListener(this), new PicsErrorListener(this)), this);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.bottmbar:
				Pic pic = photoPager.getCurrentPic();
				if (pic != null) {
					// A photo that is already liked only shows a toast and sends no request.
					if (pic.isIs_liked()) {
						ToastUtil.show("亲，已经赞过啦");
						return;
					}
					// The count view and the pager title at the current item both show the count
					// plus one before the server replies; a count of 4 shows 5 at once.
					likeCountView.setText("" + (pic.getCount() + 1));
					photoPager.setTitleAt("" + (pic.getCount() + 1), photoPager.getCurrentItem());
					int picId = pic.getId();
					Map<String, String> body = new HashMap<String, String>();
					body.put("id", String.valueOf(picId));
					VolleyQueue.add(new GsonRequest(Method.POST, "http://api.appserver.example/v1/zy/album_photos/like.json", body, ApiHeaders.defaultHeaders(), new PicResponseType(
							this).getType(), new LikeSuccessListener(this), new LikeErrorListener(this)), this);
				}
				break;
			case R.id.chat:
				// The button's label holds the state. When it matches the label set for relations
				// 2 and 4, the chat screen opens with the user's name, id as text, logo and sex.
				String buttonIntro = chatButton.getText().toString().trim();
				if ("发消息".equals(buttonIntro)) {
                    startActivity(IMChatActivity.createIntent(getActivity(), user.getName(), "" + user.getId(), user.getLogo(), user.getSex()));

					break;
				}
				// Otherwise the user is followed with source "user_album". The label then switches
				// at once, without waiting for the callback, so the next tap opens the chat.
				NetworkHelp.followWithSource(v.getContext(), String.valueOf(user.getId()), "user_album", new ChatRequestCallback(this));
				chatButton.setText("发消息");
				break;
			case R.id.not_interest:
				// The event is logged on every tap, but the pager advances only when picUrls holds
				// at least one entry.
				TCAgent.onEvent(v.getContext(), "not_interest", "user_album");
				if (picUrls.size() > 0) {
					photoPager.nextPage();
				}
				break;
		}
	}
}
