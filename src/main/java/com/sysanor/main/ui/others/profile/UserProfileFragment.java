/*
 * Shows another user's profile page. onActivityCreated reads the target user id and origin from
 * the host activity's intent, connects each clickable section to onClick, and calls loadData,
 * which sends a GET request for the page data. bindPage copies a loaded ModelMyPage into the user,
 * like, pics, skills, status and userMinis fields and fills the views from them. onClick,
 * onEventMainThread and openRelations later read those same fields. Reloads happen on later
 * resumes and after a successful return from ActivityOtherInfo, and bindPage also starts the
 * personal-home and share-text requests whose data the share buttons read from homeInfo and
 * shareModel.
 */
package com.sysanor.main.ui.others.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.CompanyMini;
import com.sysanor.main.model.IndividualHasHome;
import com.sysanor.main.model.Like;
import com.sysanor.main.model.ModelMyPage;
import com.sysanor.main.model.Pic;
import com.sysanor.main.model.ShareModel;
import com.sysanor.main.model.Skill;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.model.User;
import com.sysanor.main.model.UserMini;
import com.sysanor.main.profile.RelationsActivity;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.chat.IMChatActivity;
import com.sysanor.main.ui.individual.IndividualBaseActivity;
import com.sysanor.main.ui.individual.PersonalizedApi;
import com.sysanor.main.ui.my.activity.ActivityPics;
import com.sysanor.main.ui.my.activity.ActivityUserFeeds;
import com.sysanor.main.ui.my.profile.SkillsLayoutBuilder;
import com.sysanor.main.ui.others.activity.ActivityOtherInfo;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.rss.FeedCardBinder;
import com.sysanor.main.ui.rss.FeedItemViews;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.ShareHelper;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserProfileFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.pic_layout_1)
	private RelativeLayout picsLayout;

	/**
	 * Rebuilt on each showPictures call so that list index i matches pics index i for the first
	 * four pictures.
	 */
	private ArrayList<ImageView> pictureViews;

	@ViewInject(R.id.picture_1)
	private ImageView pictureView1;

	@ViewInject(R.id.picture_2)
	private ImageView pictureView2;

	@ViewInject(R.id.picture_3)
	private ImageView pictureView3;

	@ViewInject(R.id.picture_4)
	private ImageView pictureView4;

	@ViewInject(R.id.home_title_2)
	TextView albumTitleText;

	@ViewInject(R.id.shareBusinessCardLabelTextView)
	private TextView headerText;

	@ViewInject(R.id.layout_friends)
	RelativeLayout friendsLayout;

	@ViewInject(R.id.layout_info)
	private RelativeLayout infoLayout;

	@ViewInject(R.id.table_info)
	private TableLayout infoTable;

	@ViewInject(R.id.info_address_text)
	TextView addressText;

	@ViewInject(R.id.info_school_text)
	TextView schoolText;

	@ViewInject(R.id.info_marriage_text)
	TextView marriageText;

	@ViewInject(R.id.info_orientation_text)
	TextView sexualOrientationText;

	@ViewInject(R.id.layout_avatar)
	private FrameLayout avatarLayout;

	@ViewInject(R.id.img_gender)
	ImageView genderIcon;

	@ViewInject(R.id.img_avatar)
	ImageView avatarView;

	@ViewInject(R.id.name_text)
	TextView nameText;

	@ViewInject(R.id.companyinfo_text)
	TextView companyInfoText;

	@ViewInject(R.id.business_text)
	TextView businessText;

	@ViewInject(R.id.tag_img_1)
	ImageView logoView1;
	@ViewInject(R.id.tag_img_2)
	ImageView logoView2;
	@ViewInject(R.id.tag_img_3)
	ImageView logoView3;

	@ViewInject(R.id.tag_name_1)
	TextView logoName1;
	@ViewInject(R.id.tag_name_2)
	TextView logoName2;
	@ViewInject(R.id.tag_name_3)
	TextView logoName3;

	@ViewInject(R.id.tag_layout_1)
	RelativeLayout friendLayout1;
	@ViewInject(R.id.tag_layout_2)
	RelativeLayout friendLayout2;
	@ViewInject(R.id.tag_layout_3)
	RelativeLayout friendLayout3;

	@ViewInject(R.id.label_layout)
	TextView loveText;

	@ViewInject(R.id.like_count_text)
	TextView likeCountText;

	@ViewInject(R.id.follow_text)
	TextView followButtonText;

	@ViewInject(R.id.btn_share_weibo)
	private TextView shareWeiboButton;

	@ViewInject(R.id.btn_share_wechat)
	private TextView shareWechatButton;

	@ViewInject(R.id.btn_share_friends)
	private TextView shareFriendsButton;

	/**
	 * Target user id from the host intent extra "id", with 0 when the extra is absent. loadData,
	 * openRelations, the follow action and the feeds fallback use this value rather than
	 * user.getId().
	 */
	private int userId;
	/**
	 * Sent unchanged as the "origin" query parameter on every profile load; it may be null if the
	 * intent has no such extra.
	 */
	private String origin;

	@ViewInject(R.id.layout_individual)
	View individualView;

	@ViewInject(R.id.hint_text)
	private TextView hintText;

	@ViewInject(R.id.home_title_1)
	TextView homeTitleText;

	@ViewInject(R.id.layout_friends_click_area)
	View relationsButton;

	@ViewInject(R.id.friend_count_text1)
	TextView friendsCountText;

	@ViewInject(R.id.be_followed_count_text)
	TextView followedCountText;

	@ViewInject(R.id.follow_count_text)
	TextView followCountText;

	/**
	 * pics, skills, status, like, userMinis and user are all refreshed together by bindPage from
	 * myPage, and stay null until a page has been bound.
	 */
	List<Pic> pics;

	ImageLoader imageLoader;

	User user;

	List<Skill> skills;

	Statuses status;

	/**
	 * The same object as user.getLike(), so an optimistic like in onClick also changes the count
	 * held by user.
	 */
	Like like;

	List<UserMini> userMinis;

	ModelMyPage myPage;

	@ViewInject(R.id.btn_back)
	private ImageView backButton;

	@ViewInject(R.id.careerLabelContainer)
	LinearLayout skillsList;

	@ViewInject(R.id.ll_feed_container)
	LinearLayout feedsContainer;

	@ViewInject(R.id.layout_feeds)
	private RelativeLayout feedsLayout;

	@ViewInject(R.id.placeholder)
	ImageView placeholderView;

	@ViewInject(R.id.layout_skills_1)
	RelativeLayout skillsLayout;

	@ViewInject(R.id.layout_skills)
	RelativeLayout skillsContainer;

	/**
	 * Reused only by the picture-album click; each click replaces it with a new Intent.
	 */
	private Intent intent;

	/**
	 * Holds the id of the last tapped friend tile, compared as a string with the logged-in user's
	 * id.
	 */
	private int friendId;

	/**
	 * Stays null until share text arrives, and while it is null all three share buttons do
	 * nothing.
	 */
	ShareModel shareModel = null;

	/**
	 * Starts true so that the first onResume after creation does not repeat the load that
	 * onActivityCreated already started; onPause clears it, so every later resume reloads.
	 */
	private boolean needRefresh = true;

	/**
	 * Kept so that onEventMainThread can rebind the same card in place after a follow or like
	 * event, without rebuilding the page.
	 */
	View feedView = null;

	/**
	 * Set when ActivityOtherInfo returns OK. It stops onResume from loading a second time right
	 * after onActivityResult has reloaded, and makes bindPage hide the friends strip and skip the
	 * home and share requests.
	 */
	boolean returnedFromOtherInfo = false;

	/**
	 * Checked by the share buttons: when it reports a personal home, the personal-home link is
	 * shared; otherwise the plain profile link is.
	 */
	IndividualHasHome homeInfo = null;

	/**
	 * Resets the returned-from-info flag on the given fragment and returns false in every case.
	 */
	static boolean clearReturnedFromOtherInfo(UserProfileFragment fragment) {
		fragment.returnedFromOtherInfo = false;
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_profile;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both extras must be read before loadData runs, because the request is built from them.
		this.userId = getActivity().getIntent().getIntExtra("id", 0);
		this.origin = getActivity().getIntent().getStringExtra("origin");
		headerText.setText(getActivity().getResources().getString(R.string.key_user_profile_title));
		individualView.setVisibility(View.GONE);

		hintText.setText(getString(R.string.key_profile_request_hint));
		hintText.setTextColor(getResources().getColor(R.color.font_subtitle));

		// 默认不显示的部分
		picsLayout.setVisibility(View.GONE);
		// Pictures and friends stay hidden until bindPage finds data for them; bindPage also makes
		// the individual-home entry visible only after the home request reports one.
		friendsLayout.setVisibility(View.GONE);

		avatarLayout.setOnClickListener(this);
		shareWeiboButton.setOnClickListener(this);
		shareWechatButton.setOnClickListener(this);
		shareFriendsButton.setOnClickListener(this);
		infoTable.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		likeCountText.setOnClickListener(this);
		followButtonText.setOnClickListener(this);
		friendsLayout.setOnClickListener(this);
		skillsContainer.setOnClickListener(this);
		skillsLayout.setOnClickListener(this);
		feedsLayout.setOnClickListener(this);
		picsLayout.setOnClickListener(this);
		// The back button is the only view given its own listener; every other section goes
		// through this fragment's onClick switch by view id.
		backButton.setOnClickListener(new ProfileBackListener(this));
		individualView.setOnClickListener(this);
		relationsButton.setOnClickListener(this);

		// true shows the progress indicator for this first load; reloads on resume or on return
		// pass false and refresh quietly.
		loadData(true);
	}

	@Override
	public void onResume() {
		TCAgent.onPageStart(getActivity(), "user_profi");
		// Lifecycle order matters here: onActivityResult runs before onResume, so a return from
		// ActivityOtherInfo has already reloaded and this check skips a duplicate request. The
		// containers are cleared first so that the new feed card and skills are not appended to
		// the old ones.
		if (!needRefresh && !returnedFromOtherInfo) {
			feedsContainer.removeAllViews();
			skillsList.removeAllViews();
			loadData(false);
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		TCAgent.onPageEnd(getActivity(), "user_profi");
		// From this point on, every resume counts as a return to the page and triggers a reload.
		needRefresh = false;
		super.onPause();
	}

	/**
	 * Builds a GET request with user_id and origin as parameters; the parsed result goes to
	 * MyPageListener and failures go to MyPageErrorListener. The reload flag only controls whether
	 * the progress indicator is shown.
	 */
	public void loadData(boolean reload) {
		if (reload) {
			showProgress();
		}

		// 加载个人信息
		Map<String, String> map = new HashMap<String, String>();
		// Concatenating with an empty string turns the int id into text; an id of 0 is sent as "0"
		// unchanged.
		map.put("user_id", userId + "");
		map.put("origin", origin);
		String url = "http://api.careernet.example/v1/zy/user_info/profile_home_page.json";
		GsonRequest request = new GsonRequest(Request.Method.GET, url, map,
				new MyPageResponseType(this).getType(), new MyPageListener(this), new MyPageErrorListener(this));
		VolleyQueue.add(request, this);
	}

	/**
	 * Keeps the single status card in step with follow and like actions reported on the event bus.
	 * The event data is compared as a string with the card's ids. Events arriving before any
	 * status has loaded are ignored.
	 */
	@Override
	public void onEventMainThread(EventAction event) {
		switch (event.getType()) {
		case SUCCESS_FOLLOW:
			// This local variable hides the userId field; it carries the id of the user who was
			// just followed.
			String userId = (String) event.getData();
			if (status == null) {
				return;
			}
			// Only the author of the displayed status is updated, so the count goes up by exactly
			// 1 and the relation moves to its followed state before the card is rebound.
			if (userId.equals(status.getReplie_user().getId() + "")) {
				status.getReplie_user().setFollow_count(status.getReplie_user().getFollow_count() + 1);
				status.getReplie_user().setRelation(RelationUtil.relationAfterFollow(status.getReplie_user().getRelation()));

				FeedCardBinder.bindStatusView(status, feedView, "", "");
			}
			break;
		// Same pattern for likes: the id must match the status id, and then the card's like count
		// rises by 1 and it is marked as liked.
		case SUCCESS_LIKE:
			String id = (String) event.getData();
			if (status == null) {
				return;
			}
			if (id.equals(status.getId() + "")) {
				status.getLike().setCount(status.getLike().getCount() + 1);
				status.getLike().setIs_liked(true);

				FeedCardBinder.bindStatusView(status, feedView, "", "");
			}
			break;
		// Finishes the host activity, so a tap through to the logged-in user's own page also
		// closes profile pages that are still open.
		case CLICK_TO_MYMAIN:
			getActivity().finish();
			break;
		}
	}

	/**
	 * size is how many pictures to load into the four fixed views. It must not exceed 4 or
	 * pics.size(), and bindPage caps it. For example, with 6 pictures size is 4 and views 1 to 4
	 * get pictures 0 to 3; with 2 pictures views 3 and 4 are left unchanged.
	 */
	final void showPictures(List<Pic> pics, int size) {
		// The visibility test reads the pics field, not the parameter. This method only ever makes
		// the album visible, so the album stays hidden while there are no pictures.
		if (this.pics != null && !this.pics.isEmpty()) {
			picsLayout.setVisibility(View.VISIBLE);
		}
		pictureViews = new ArrayList<ImageView>();
		pictureViews.clear();
		pictureViews.add(pictureView1);
		pictureViews.add(pictureView2);
		pictureViews.add(pictureView3);
		pictureViews.add(pictureView4);
		if (pics.size() > 0) {
			for (int i = 0; i < size; i++) {
				imageLoader.displayImage(pics.get(i).getUrl(), pictureViews.get(i),
						ImageOptions.defaultOptions);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK leaves the page as it is, with no reload and no change to the
		// flag.
		if(resultCode != BaseFragment.resultOk){
			return;
		}
		switch (requestCode) {
		// Request code 3 matches the startActivityForResult call for ActivityOtherInfo in onClick.
		// The flag is set before loadData so that onResume and the next bindPage see it.
		case 3:
			returnedFromOtherInfo = true;
			feedsContainer.removeAllViews();
			skillsList.removeAllViews();
			loadData(false);
			break;
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.layout_avatar:
		case R.id.layout_skills:
		case R.id.table_info:
		case R.id.layout_info:
			// The avatar, skills and info sections all open the same info screen, for a result,
			// and only after a user has loaded.
			if (user != null) {
				startActivityForResult(ActivityOtherInfo.createIntent(getActivity(), user.getId(), user.getName()), 3);
			}
			break;
		case R.id.layout_individual:
			if (user != null) {
				startActivity(IndividualBaseActivity.createIntent(getActivity(), String.valueOf(user.getId()), "entrance"));
			}
			break;
		case R.id.pic_layout_1:
			intent = new Intent(getActivity(), ActivityPics.class);
			if (user != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj", user);
				intent.putExtras(bundle);
			}
			// The album title label is chosen by gender: the male pronoun when isMale is true, the
			// female pronoun otherwise.
			intent.putExtra("picTitle", user.isMale() ? "他" : "她");
			startActivity(intent);
			break;
		// Before the page has loaded, the id from the intent is used, so the feeds list still
		// opens.
		case R.id.layout_feeds:
			if(user != null) {
				startActivity(ActivityUserFeeds.newIntent(getActivity(), user.getId() + "", "app_profile_page"));
			}else{
				startActivity(ActivityUserFeeds.newIntent(getActivity(), userId + "", "app_profile_page"));
			}
			break;

		// The like is optimistic: the count and the liked state change locally before the POST is
		// sent, and nothing here reverts them. like is only non-null when bindPage found a user,
		// so user can be dereferenced here.
		case R.id.like_count_text:
			if (this.like != null) {
				if (!like.getIs_liked()) {
					likeCountText.setText(String.valueOf(like.getCount() + 1));
					like.setIs_liked(true);

					int uId = user.getId();
					// An id of 0 means the like is recorded locally only and no request is sent.
					if (uId != 0) {
						Map<String, String> likeMap = new HashMap<String, String>();
						likeMap.put("user_id", String.valueOf(uId));
						LogUtil.log(String.valueOf(uId));
						GsonRequest likeRequest = new GsonRequest(Request.Method.POST, "http://api.careernet.example/v1/zy/user_info/add_liker.json",
								likeMap, ApiHeaders.defaultHeaders(), new BaseResponseType(this).getType(), new ToastOnSuccessListener(this), new LogErrorListener(this));
						VolleyQueue.add(likeRequest, this);
					}
				} else {
					// A second tap on an already liked profile shows a notice instead of liking
					// again.
					ToastUtil.show("亲,已经喜欢过啦");
				}
			}
			break;
		case R.id.btn_share_weibo:
			// Sharing needs both the loaded user and the share info, which arrives later through
			// ShareListener. Whether the user has a personal home decides the link and the
			// page mode.
			if (this.user == null || shareModel == null) {
				break;
			}
			String shareUrl = "";
			String pageMode = "";
			if (homeInfo != null && homeInfo.hasHome()) {
				shareUrl = "http://www.careernet.example/zhiyue/profile/" + user.getId();
				pageMode = "share_individual";
			} else {
				shareUrl = "http://www.careernet.example/profile/" + user.getId() + "/zhiyue";
				pageMode = "share_profile";
			}
			ShareHelper.shareToWeibo(getActivity(), shareUrl, shareModel.getWeibo_content(), shareModel.getWeibo_logo(), getActivity().getResources().getString(R.string.key_share_dialog_title), pageMode);
			break;
		// Uses the same choice between personal-home link and profile link as the Weibo case, with
		// WeChat title, content and logo; the two branches call different ShareHelper methods.
		case R.id.btn_share_wechat:
			if (this.user == null || shareModel == null) {
				break;
			}
			if (homeInfo != null && homeInfo.hasHome()) {
				ShareHelper.shareIndividualToWechat(getActivity(), "http://www.careernet.example/zhiyue/profile/" + user.getId(), shareModel.getWechat_title(), shareModel.getWechat_content(),
						shareModel.getWechat_logo());
			} else {
				ShareHelper.shareProfileToWechat(getActivity(), "http://www.careernet.example/profile/" + user.getId() + "/zhiyue", shareModel.getWechat_title(), shareModel.getWechat_content(), shareModel.getWechat_logo());
			}
			break;
		// Same link choice again, using the moments-specific content and logo.
		case R.id.btn_share_friends:
			if (this.user == null || shareModel == null) {
				break;
			}
			if (homeInfo != null && homeInfo.hasHome()) {
				ShareHelper.shareToWechatFriends(getActivity(), "http://www.careernet.example/zhiyue/profile/" + user.getId(), shareModel.getWechat_friends_content(), shareModel.getWechat_friends_logo());
			} else {
				ShareHelper.shareToWechatFriends(getActivity(), "http://www.careernet.example/profile/" + user.getId() + "/zhiyue", shareModel.getWechat_friends_content(), shareModel.getWechat_friends_logo());
			}
			break;
		// The branch is chosen by matching the button's current text against the labels that
		// bindPage assigns for relations 2 and 4. Editing either label in only one of the two
		// places makes this branch stop matching.
		case R.id.follow_text:
			// 关注
			if ("已关注Ta，发消息".equals(followButtonText.getText().toString()) || "已相互关注，发消息".equals(followButtonText.getText().toString())) {
				if (user != null) {
					startActivity(IMChatActivity.createIntent(getActivity(), user.getName(), String.valueOf(user.getId()), user.getLogo(), user.getSex()));
				} else {
					ToastUtil.show("用户信息为空");
				}
			} else {
				// The follow goes to the intent's userId even when user is null; user's relation
				// is updated locally only when a user has been loaded, and the button text is not
				// changed here.
				NetworkHelp.followWithSource(getActivity(), String.valueOf(userId), "app_profile",
						new FollowResultCallback(this));
				if (user != null) {
					user.setRelation(RelationUtil.relationAfterFollow(user.getRelation()));
				}
			}
			break;
		// Both the friends header and its click area lead to the same relations screen.
		case R.id.layout_friends_click_area:
		case R.id.layout_friends:
			openRelations();
			break;
		// The three tile cases differ only in list index. bindPage sets these listeners only when
		// userMinis is non-empty, and makes tile n visible only when the list has at least n
		// entries.
		case R.id.tag_layout_1:
			friendId = userMinis.get(0).getId();
			// 点击的是当前登录用户时回到自己的主页
			if (String.valueOf(friendId).equals(AccountPrefs.getInstance().getCurrentUserId())) {
				TCAgent.onEvent(getActivity(), "my_profile", "chat_page");
				goBack();
				getActivity().finish();
				EventBus.getDefault().post(new EventAction(EventType.CLICK_TO_MYMAIN));
			} else {
				startActivity(ActivityOtherMain.createIntent(getActivity(), friendId, ""));
			}
			break;
		case R.id.tag_layout_2:
			friendId = userMinis.get(1).getId();
			if (String.valueOf(friendId).equals(AccountPrefs.getInstance().getCurrentUserId())) {
				TCAgent.onEvent(getActivity(), "my_profile", "chat_page");
				goBack();
				getActivity().finish();
				EventBus.getDefault().post(new EventAction(EventType.CLICK_TO_MYMAIN));
			} else {
				startActivity(ActivityOtherMain.createIntent(getActivity(), friendId, ""));
			}
			break;
		case R.id.tag_layout_3:
			friendId = userMinis.get(2).getId();
			if (String.valueOf(friendId).equals(AccountPrefs.getInstance().getCurrentUserId())) {
				TCAgent.onEvent(getActivity(), "my_profile", "chat_page");
				goBack();
				getActivity().finish();
				EventBus.getDefault().post(new EventAction(EventType.CLICK_TO_MYMAIN));
			} else {
				startActivity(ActivityOtherMain.createIntent(getActivity(), friendId, ""));
			}
			break;

		}
	}

	/**
	 * Opens the "other_friends" relations screen for the viewed user. It does nothing while the
	 * friends strip is hidden or before the user has loaded, so a hidden strip also blocks this
	 * entry.
	 */
	private void openRelations() {
		if (friendsLayout != null && friendsLayout.getVisibility() == View.VISIBLE && user != null) {
			Context activity = getActivity();
			// The id comes from the intent field, not from user.getId(), and is passed together
			// with the loaded name.
			int id = this.userId;
			String name = user.getName();
			Intent relationsIntent = RelationsActivity.newIntent(activity, "other_friends");
			relationsIntent.putExtra("id", id);
			relationsIntent.putExtra("name", name);
			activity.startActivity(relationsIntent);
		}
	}

	// 将个人主页数据绑定到界面
	static void bindPage(UserProfileFragment fragment) {
		// Nothing is touched until myPage is set. The containers are emptied first so that a
		// reload replaces the feed card and skill rows rather than adding to them.
		if (fragment.myPage != null) {
			fragment.feedsContainer.removeAllViews();
			fragment.skillsList.removeAllViews();
			fragment.status = fragment.myPage.getStatus();
			fragment.skills = fragment.myPage.getSkills();
			fragment.userMinis = fragment.myPage.getUser_minis();
			fragment.user = fragment.myPage.getUser();
			// The like must come from the user object so that the optimistic update in onClick
			// acts on the same instance.
			fragment.like = fragment.user != null ? fragment.user.getLike() : null;
			fragment.pics = fragment.myPage.getPics();
			fragment.imageLoader = ImageLoader.getInstance();
			if (fragment.user != null) {
				User user = fragment.user;
				if (user != null) {
					FeedCardBinder.loadImage(user.getLogo(), fragment.avatarView);
					fragment.nameText.setText(user.getName());
					// The gender icon is skipped when sex is empty; "m" selects the male icon and
					// any other value selects the female icon.
					if (!StringUtils.isEmpty(fragment.user.getSex())) {
						Drawable drawable = fragment.getResources()
								.getDrawable("m".equals(fragment.user.getSex()) ? R.drawable.sex_male_small : R.drawable.sex_female_small);
						fragment.genderIcon.setImageDrawable(drawable);
					}
					String albumTitle = (fragment.user.isMale() ? "他" : "她") + "的相册";
					fragment.albumTitleText.setText(albumTitle);
					CompanyMini company = user.getCompany();
					// A missing company leaves the position empty, so the line starts with the
					// separator followed by the company name.
					fragment.companyInfoText.setText((company == null ? "" : company.getPosition())
							+ "  ·  " + user.getCompanyName());
					String declaration_of_business = user.getDeclaration_of_business();
					if (StringUtils.isEmpty(declaration_of_business)) {
						fragment.businessText.setText(fragment.getResources().getString(R.string.myInfo_job_default));
					} else {
						fragment.businessText.setText(declaration_of_business);
					}
					String declaration_of_love = user.getDeclaration_of_love();
					if (StringUtils.isEmpty(declaration_of_love)) {
						fragment.loveText.setText(fragment.getResources().getString(R.string.myInfo_love_default));
					} else {
						fragment.loveText.setText(declaration_of_love);
					}
					if (fragment.like != null) {
						fragment.likeCountText.setText(String.valueOf(fragment.like.getCount()));
					}
					String followText;
					// Relations 2 and 4 get the labels that onClick treats as "open chat"; 3 asks
					// to follow back, and every other value, including an unknown one, gets the
					// plain follow prompt.
					switch (fragment.user.getRelation()) {
					case 2:
						followText = "已关注Ta，发消息";
						break;
					case 3:
						followText = "Ta已关注了我，立即关注Ta成为好友";
						break;
					case 4:
						followText = "已相互关注，发消息";
						break;
					default:
						followText = "关注获得Ta的动态";
						break;
					}
					fragment.followButtonText.setText(followText);
					fragment.friendsCountText.setText(String.valueOf(user.getFriendsCount()));
					fragment.followedCountText.setText(String.valueOf(user.getFollowedCount()));
					fragment.followCountText.setText(String.valueOf(user.getFollow_count()));
				}
			}
			// Caps the album at the four fixed picture views; for example, 7 pictures show 4 and 3
			// pictures show 3.
			if (fragment.pics != null && fragment.pics.size() >= 4) {
				fragment.showPictures(fragment.pics, 4);
			} else if (fragment.pics != null) {
				fragment.showPictures(fragment.pics, fragment.pics.size());
			}
			// The skills section is shown only when there is at least one skill and a user. The
			// builder is given skillsList and the viewer's relation, and its instance is not kept.
			if (fragment.skills != null && fragment.skills.size() > 0 && fragment.user != null) {
				fragment.skillsContainer.setVisibility(View.VISIBLE);
				fragment.skillsLayout.setVisibility(View.VISIBLE);
				new SkillsLayoutBuilder(fragment.getActivity(), fragment.skills, fragment.skillsList, fragment.user.getRelation());
			} else {
				fragment.skillsLayout.setVisibility(View.GONE);
				fragment.skillsContainer.setVisibility(View.GONE);
			}
			// Each detail falls back to its default string when the user is missing or the value
			// is empty; marriage and orientation values are shown through RelationUtil labels
			// rather than as raw text.
			String address = fragment.user == null ? null : fragment.user.getAddress();
			String school = fragment.user == null ? null : fragment.user.getSchool();
			String marriage = fragment.user == null ? null : fragment.user.getMarriage();
			String sexual_orientation = fragment.user == null ? null : fragment.user.getSexual_orientation();
			Resources resources = fragment.getActivity().getResources();
			if (!StringUtils.isEmpty(address)) {
				fragment.addressText.setText(address);
			} else {
				fragment.addressText.setText(resources.getString(R.string.myInfo_address_default));
			}
			if (!StringUtils.isEmpty(school)) {
				fragment.schoolText.setText(school);
			} else {
				fragment.schoolText.setText(resources.getString(R.string.myInfo_school_default));
			}
			if (!StringUtils.isEmpty(marriage)) {
				fragment.marriageText.setText(RelationUtil.getMarriageLabel(marriage));
			} else {
				fragment.marriageText.setText(resources.getString(R.string.myInfo_marriage_default));
			}
			if (!StringUtils.isEmpty(sexual_orientation)) {
				fragment.sexualOrientationText.setText(RelationUtil.getOrientationLabel(sexual_orientation));
			} else {
				fragment.sexualOrientationText.setText(resources.getString(R.string.myInfo_sexOrientation_default));
			}
			// Only Job and ImageText statuses get a card. For any other feed type feedView stays
			// null and nothing is added to the container.
			if (fragment.status != null) {
				int zy_feed_type = fragment.status.getZy_feed_type();
				fragment.feedView = null;
				if (zy_feed_type == Statuses.ZYFeedType.Job.getTypeIntValue()) {
					fragment.feedView = FeedItemViews.buildStatusView(fragment.status, null, fragment.getActivity(), "job_detail", "app_profile_page", "app_nearby_users", "");
				} else if (zy_feed_type == Statuses.ZYFeedType.ImageText.getTypeIntValue()) {
					fragment.feedView = FeedItemViews.buildFeedImageView(fragment.status, null, fragment.getActivity(), "user_status", "app_profile_page", "");
				}
				// The card is cut down for this page: the share slot shows the user's follow count
				// and follow state, and the author header, comments and divider are hidden.
				if (fragment.feedView != null && fragment.user != null) {
					((TextView) fragment.feedView.findViewById(R.id.feed_interact_layout).findViewById(R.id.feed_share)).setText("" + fragment.user.getFollow_count());
					fragment.feedView.findViewById(R.id.feed_interact_layout).findViewById(R.id.feed_share).setSelected(fragment.user.isFollow());
					fragment.feedView.findViewById(R.id.feed_user_layout).setVisibility(View.GONE);
					fragment.feedView.findViewById(R.id.feed_comments).setVisibility(View.GONE);
					fragment.feedView.findViewById(R.id.feed_comments_detail).setVisibility(View.GONE);
					fragment.feedView.findViewById(R.id.iv_line).setVisibility(View.GONE);
				}
			} else {
				// With no status, an empty card stripped to its frame is shown, and the
				// placeholder becomes INVISIBLE so it still keeps its space in the layout.
				fragment.feedView = FeedItemViews.buildEmptyView(fragment.getActivity());
				fragment.feedView.findViewById(R.id.iv_line).setVisibility(View.GONE);
				fragment.feedView.findViewById(R.id.ll_feed_like_andsoon).setVisibility(View.GONE);
				fragment.feedView.findViewById(R.id.feed_content_layout).setVisibility(View.GONE);
				fragment.placeholderView.setVisibility(View.INVISIBLE);
			}
			if (fragment.feedView != null) {
				fragment.feedsContainer.addView(fragment.feedView);
			}
			// After a return from the info screen, the friends strip stays hidden and the home and
			// share requests are not sent again, so the homeInfo and shareModel from the earlier
			// load remain in use.
			if (fragment.returnedFromOtherInfo) {
				fragment.friendsLayout.setVisibility(View.GONE);
			} else {
				if (fragment.userMinis == null || fragment.userMinis.size() <= 0) {
					fragment.friendsLayout.setVisibility(View.GONE);
				} else if (fragment.userMinis != null && !fragment.userMinis.isEmpty()) {
					fragment.friendLayout1.setOnClickListener(fragment);
					fragment.friendLayout2.setOnClickListener(fragment);
					fragment.friendLayout3.setOnClickListener(fragment);
					fragment.friendsLayout.setVisibility(View.VISIBLE);
					// At most three friends are shown. For example, 5 entries fill all three tiles
					// and 2 entries fill tiles 1 and 2 and leave tile 3 invisible; because the
					// list is non-empty here, size is at least 1.
					int size = fragment.userMinis.size();
					// 最多显示三个
					switch (size > 3 ? 3 : size) {
					case 0:
						fragment.friendLayout1.setVisibility(View.INVISIBLE);
						fragment.friendLayout2.setVisibility(View.INVISIBLE);
						fragment.friendLayout3.setVisibility(View.INVISIBLE);
						break;
					case 1:
						fragment.friendLayout1.setVisibility(View.VISIBLE);
						fragment.friendLayout2.setVisibility(View.INVISIBLE);
						fragment.friendLayout3.setVisibility(View.INVISIBLE);
						fragment.imageLoader.displayImage(fragment.userMinis.get(0).getLogo(), fragment.logoView1, ImageOptions.logoOptions);
						StringUtils.showText(fragment.userMinis.get(0).getName(), fragment.logoName1);
						break;
					case 2:
						fragment.friendLayout1.setVisibility(View.VISIBLE);
						fragment.friendLayout2.setVisibility(View.VISIBLE);
						fragment.friendLayout3.setVisibility(View.INVISIBLE);
						fragment.imageLoader.displayImage(fragment.userMinis.get(0).getLogo(), fragment.logoView1, ImageOptions.logoOptions);
						StringUtils.showText(fragment.userMinis.get(0).getName(), fragment.logoName1);
						fragment.imageLoader.displayImage(fragment.userMinis.get(1).getLogo(), fragment.logoView2, ImageOptions.logoOptions);
						StringUtils.showText(fragment.userMinis.get(1).getName(), fragment.logoName2);
						break;
					case 3:
						fragment.friendLayout1.setVisibility(View.VISIBLE);
						fragment.friendLayout2.setVisibility(View.VISIBLE);
						fragment.friendLayout3.setVisibility(View.VISIBLE);
						fragment.imageLoader.displayImage(fragment.userMinis.get(0).getLogo(), fragment.logoView1, ImageOptions.logoOptions);
						StringUtils.showText(fragment.userMinis.get(0).getName(), fragment.logoName1);
						fragment.imageLoader.displayImage(fragment.userMinis.get(1).getLogo(), fragment.logoView2, ImageOptions.logoOptions);
						StringUtils.showText(fragment.userMinis.get(1).getName(), fragment.logoName2);
						fragment.imageLoader.displayImage(fragment.userMinis.get(2).getLogo(), fragment.logoView3, ImageOptions.logoOptions);
						StringUtils.showText(fragment.userMinis.get(2).getName(), fragment.logoName3);
						break;
					default:
						break;
					}
				}
				// Both requests depend on a loaded user id. Their answers arrive asynchronously
				// through HomeInfoListener and ShareListener, so the share buttons stay inactive
				// until the share text arrives.
				if (fragment.user != null) {
					PersonalizedApi.requestHasHome(fragment.getActivity(), fragment.user.getId(), new HomeInfoListener(fragment));
					PersonalizedApi.requestShareTitle(fragment.getActivity(), fragment.user.getId(), new ShareListener(fragment));
				} else {
					fragment.individualView.setVisibility(View.GONE);
				}
			}
		}
	}

	// 有个人主页时显示入口和标题
	static void showIndividualHome(UserProfileFragment fragment, IndividualHasHome home) {
		// A null home is treated the same as no home, and the entry is hidden; the title is set
		// only when the entry is shown.
		if (home != null && home.hasHome()) {
			fragment.individualView.setVisibility(View.VISIBLE);
			fragment.homeTitleText.setText(home.getTitle());
		} else {
			fragment.individualView.setVisibility(View.GONE);
		}
	}
}
