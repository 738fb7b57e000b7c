/*
 * Builds the current account's own profile screen: loadData sends a GET for the profile page
 * model, and bindMyPage fills the header, photo previews, latest feed card, skills, personal
 * fields and up to three friends from myPage. Network replies, photo uploads and the delayed
 * scroll go to helper objects that are each given this fragment, and fields such as myPage,
 * individualHome and shareModel, as well as bindMyPage and showIndividualHome, are package-private
 * and visible to them. The first load runs in onActivityCreated with a progress view. After that,
 * onResume (once the fresh flag is cleared in onPause) and the bottom-tab event reload without
 * one. onClick routes each tappable view to editing, settings, album, feed, sharing, relations or
 * profile screens, and onActivityResult chains photo picking into cropping and then upload.
 */
package com.sysanor.main.ui.my.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.ClickUtils;
import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.RedConfigHolder;
import com.sysanor.main.job.request.JobPostLauncher;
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
import com.sysanor.main.profile.entry.RelationsLauncher;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.createFeed.CreateFeedActivity;
import com.sysanor.main.ui.individual.CreateProfilePromptDialog;
import com.sysanor.main.ui.individual.IndividualBaseActivity;
import com.sysanor.main.ui.individual.IndividualCreateActivity;
import com.sysanor.main.ui.individual.PersonalizedApi;
import com.sysanor.main.ui.my.activity.ActivityPics;
import com.sysanor.main.ui.my.activity.ActivitySetting;
import com.sysanor.main.ui.my.activity.ActivityUpdateMyInfo;
import com.sysanor.main.ui.my.activity.ActivityUserFeeds;
import com.sysanor.main.ui.my.profile.ImageCropper;
import com.sysanor.main.ui.my.profile.PhotoUploader;
import com.sysanor.main.ui.my.profile.SkillListView;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.rss.FeedItemViews;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.ui.tab.activity.KonwnMoreActivity;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.ShareHelper;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class MyFragment extends BaseFragment implements OnClickListener {

    /**
     * Computed once, when the class loads, by passing the CutPicture folder under external storage
     * through ImageCropper.ensureDir; onActivityResult always crops into photo.jpg inside it, so
     * each crop reuses the same file.
     */
    private static final String cutPictureDir = ImageCropper.ensureDir(Environment.getExternalStorageDirectory()
            + "/CutPicture");

    @ViewInject(R.id.me_name_text)
    TextView nameText;
    @ViewInject(R.id.me_position_text)
    TextView companyText;
    @ViewInject(R.id.title_setting_text)
    private TextView settingsText;
    @ViewInject(R.id.me_love_number_text)
    TextView likeCountText;
    @ViewInject(R.id.me_pic_layout)
    private RelativeLayout picsLayout;
    @ViewInject(R.id.me_pic_item_img_1)
    private ImageView picView1;
    @ViewInject(R.id.me_pic_item_img_2)
    private ImageView picView2;
    @ViewInject(R.id.me_pic_item_img_3)
    private ImageView picView3;
    @ViewInject(R.id.me_feed_layout)
    private RelativeLayout feedsLayout;
    @ViewInject(R.id.me_pic_item_img_last)
    private ImageView addPicView;
    @ViewInject(R.id.me_business_text)
    TextView businessText;
    @ViewInject(R.id.me_skills_container)
    LinearLayout skillsContainer;
    /**
     * Despite the id, this view shows the user's declaration of love, or the default love string
     * when that is empty.
     */
    @ViewInject(R.id.me_contact_text)
    TextView loveText;
    @ViewInject(R.id.me_setting_layout_1)
    private RelativeLayout editInfoLayout1;
    @ViewInject(R.id.me_setting_layout_2)
    private RelativeLayout editInfoLayout2;
    @ViewInject(R.id.me_address_text)
    TextView addressText;
    @ViewInject(R.id.me_school_text)
    TextView schoolText;
    @ViewInject(R.id.me_marriage_text)
    TextView marriageText;
    @ViewInject(R.id.me_oritention_text)
    TextView orientationText;
    @ViewInject(R.id.me_known_layout)
    private RelativeLayout knownLayout;
    @ViewInject(R.id.me_feed_container)
    LinearLayout feedContainer;
    @ViewInject(R.id.me_weibo_share_text)
    private TextView shareWeiboText;
    @ViewInject(R.id.me_wechat_share_text)
    private TextView shareWechatText;
    @ViewInject(R.id.me_wechat_friends_share_text)
    private TextView shareMomentsText;
    @ViewInject(R.id.title_settings_layout)
    private LinearLayout settingsLayout;
    @ViewInject(R.id.me_setting_btn)
    private ImageButton settingsButton;
    @ViewInject(R.id.me_feed_text)
    ImageView feedMarker;
    @ViewInject(R.id.me_feed_empty)
    ImageView emptyMarker;
    @ViewInject(R.id.me_friend_logo1)
    ImageView friendLogo1;
    @ViewInject(R.id.me_friend_logo2)
    ImageView friendLogo2;
    @ViewInject(R.id.me_friend_logo3)
    ImageView friendLogo3;
    @ViewInject(R.id.me_friend_name1)
    TextView friendName1;
    @ViewInject(R.id.me_friend_name2)
    TextView friendName2;
    @ViewInject(R.id.me_friend_name3)
    TextView friendName3;
    @ViewInject(R.id.me_empty_friends_layout)
    RelativeLayout emptyFriendsLayout;
    @ViewInject(R.id.me_friend_layout1)
    RelativeLayout friendLayout1;
    @ViewInject(R.id.me_friend_layout2)
    RelativeLayout friendLayout2;
    @ViewInject(R.id.me_friend_layout3)
    RelativeLayout friendLayout3;
    @ViewInject(R.id.me_arrow_image)
    ImageView friendsArrow;
    @ViewInject(R.id.me_add_item)
    ImageView addFriendsIcon;
    /**
     * Entry to the personal home page; onActivityCreated hides it, bindMyPage hides it when there
     * is no user, and only showIndividualHome with a non-null home makes it visible.
     */
    @ViewInject(R.id.me_love_layout)
    View personalizedView;
    @ViewInject(R.id.me_left_title)
    TextView personalizedTitle;
    @ViewInject(R.id.me_left_subtitle)
    TextView personalizedSubtitle;
    @ViewInject(R.id.me_post_job_layout)
    private View postJobView;
    /**
     * Set at the end of every bindMyPage from RedConfigHolder's entry subtitle, even when myPage
     * is null.
     */
    @ViewInject(R.id.v_new_job)
    TextView tipText;
    @ViewInject(R.id.me_fragment)
    ScrollView scrollView;
    /**
     * Created lazily by postPendingTask on first use and reused for later posts.
     */
    private Handler handler;
    @ViewInject(R.id.me_known_more_item)
    View knownMoreView;
    @ViewInject(R.id.me_friend_count)
    TextView friendsCountText;
    @ViewInject(R.id.v_dot)
    ImageView newFriendDot;
    @ViewInject(R.id.me_friends_layout)
    View friendsView;
    @ViewInject(R.id.me_follow_count)
    TextView followedCountText;
    @ViewInject(R.id.me_follow_layout)
    View followedView;
    @ViewInject(R.id.me_focus_count)
    TextView followCountText;
    @ViewInject(R.id.me_follow_dot)
    ImageView newFollowDot;

    /**
     * Crop output file: assigned when a picked photo is sent to cropping (request 2 or 3) and
     * uploaded when the crop returns (request 9), so those two results must arrive in that order.
     */
    File tempPhoto;
    List<Pic> pics;
    /**
     * Rebuilt from pics in the same order on each bind; the preview slots read their URLs from it,
     * and the add-photo limit checks its size.
     */
    List<String> picUrls;
    ImageLoader imageLoader;
    User user;
    CompanyMini company;
    List<Skill> skills;
    Statuses status;
    /**
     * Refreshed from myPage on every showPicPreviews call; together with the picUrls size it
     * decides whether the add-photo button opens the picker or shows the limit toast.
     */
    private int albumPhotoCount;
    List<UserMini> userMinis;
    /**
     * Model that the whole page is bound from; no method in this class assigns it, and bindMyPage
     * and showPicPreviews only read it.
     */
    ModelMyPage myPage;
    /**
     * Shared by the click branches that start an activity for a result through it; each of those
     * branches overwrites it.
     */
    private Intent intent;
    @ViewInject(R.id.me_profile_header)
    private FrameLayout profileHeader;
    @ViewInject(R.id.me_gender_icon)
    ImageView genderIcon;
    @ViewInject(R.id.profile_head_icon)
    ImageView avatarView;
    /**
     * True until the first onPause; while it is true, onResume skips its reload, so the first
     * display is loaded only by the loadData(true) call in onActivityCreated.
     */
    private boolean fresh = true;
    /**
     * individualHome and shareModel stay null until assigned, and nothing in this class assigns
     * them; sharing needs shareModel non-null, and a non-null individualHome without a home makes
     * the share buttons show the create-profile prompt instead.
     */
    IndividualHasHome individualHome = null;
    ShareModel shareModel = null;

    /**
     * Fills the page from {@link #myPage}.
     */
    void bindMyPage() {
        String loveDeclaration = null;
        // The loader singleton is cached in a field here, and showPicPreviews uses that field, so
        // previews can only be drawn after bindMyPage has run once.
        imageLoader = ImageLoader.getInstance();
        // Both containers are cleared here, because this method adds a feed card each time it runs.
        skillsContainer.removeAllViews();
        feedContainer.removeAllViews();
        // Every step up to the friends block depends on myPage; when it is null the cleared
        // containers stay empty and only the job tip and the scroll post below run.
        if (myPage != null) {
            status = myPage.getStatus();
            skills = myPage.getSkills();
            userMinis = myPage.getUser_minis();
            user = myPage.getUser();
            pics = myPage.getPics();
            if (user != null) {
                // Two lookups start here, one for the personal home status and one for the share
                // text; each gets a callback built with this fragment, so their results arrive
                // after this method returns.
                PersonalizedApi.requestHasHome(getActivity(), user.getId(), new IndividualHasHomeCallback(this));
                PersonalizedApi.requestShareTitle(getActivity(), user.getId(), new ShareCallback(this));
            } else {
                personalizedView.setVisibility(View.GONE);
            }
            if (user != null) {
                imageLoader.displayImage(user.getLogo(), avatarView, ImageOptions.avatarOptions);
                StringUtils.setText(user.getName(), nameText);
                // "m" selects the male icon and any other non-empty value selects the female one;
                // an empty sex leaves the icon unchanged from the previous bind.
                if (!StringUtils.isEmpty(user.getSex())) {
                    Drawable drawable = getResources()
                            .getDrawable("m".equals(user.getSex()) ? R.drawable.sex_male_small : R.drawable.sex_female_small);
                    genderIcon.setImageDrawable(drawable);
                }
                Like like = user.getLike();
                if (like != null) {
                    StringUtils.setText(String.valueOf(like.getCount()), likeCountText);
                }
                company = user.getCompany();
                String companyName = user.getCompanyName();
                // With company null the line is blank; otherwise position and company name are
                // joined by a spaced middle dot, e.g. position "Engineer" and name "Foo" give
                // "Engineer  ·  Foo". The name is stored in AccountPrefs either way, even when it
                // is null.
                companyText.setText(company == null ? "" : company.getPosition() + "  \u00b7  " + companyName);
                AccountPrefs.getInstance().setCompanyName(companyName);
                friendsCountText.setText(String.valueOf(user.getFriendsCount()));
                followedCountText.setText(String.valueOf(user.getFollowedCount()));
                followCountText.setText(String.valueOf(user.getFollow_count()));
                // A red dot is shown while AccountPrefs holds a positive count of new followers
                // (and, below, new friends); zero or less hides it.
                if (AccountPrefs.getInstance().getNewFollow() > 0) {
                    newFollowDot.setVisibility(View.VISIBLE);
                } else {
                    newFollowDot.setVisibility(View.GONE);
                }
                if (AccountPrefs.getInstance().getNewFriend() > 0) {
                    newFriendDot.setVisibility(View.VISIBLE);
                } else {
                    newFriendDot.setVisibility(View.GONE);
                }
            }
            // A new list is made on every bind, so a null or empty pics gives size 0 and
            // showPicPreviews hides all three slots.
            picUrls = new ArrayList<>();
            if (pics != null && !pics.isEmpty()) {
                for (Pic pic : pics) {
                    picUrls.add(pic.getUrl());
                }
            }
            showPicPreviews(picUrls == null ? 0 : picUrls.size());
            View view;
            if (status != null) {
                // Only job and image-text statuses get a card; any other feed type leaves view
                // null, so nothing is added to the container.
                int feedType = status.getZy_feed_type();
                if (feedType == Statuses.ZYFeedType.Job.getTypeIntValue()) {
                    view = FeedItemViews.buildStatusView(status, null, getActivity(), "job_detail", "app_profile_page", "",
                            "app_profile_page");
                } else if (feedType == Statuses.ZYFeedType.ImageText.getTypeIntValue()) {
                    view = FeedItemViews.buildFeedImageView(status, null, getActivity(), "user_status", "app_profile_page", "");
                } else {
                    view = null;
                }
                if (view != null) {
                    ((TextView) view.findViewById(R.id.feed_interact_layout).findViewById(R.id.feed_share)).setText("" + user.getFollow_count());
                    view.findViewById(R.id.feed_interact_layout).findViewById(R.id.feed_share).setSelected(user.getFollow_count() != 0);
                    view.findViewById(R.id.feed_user_layout).setVisibility(View.GONE);
                    view.findViewById(R.id.feed_comments).setVisibility(View.GONE);
                    view.findViewById(R.id.feed_comments_detail).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_line).setVisibility(View.GONE);
                }
                // The markers switch on status alone, so a status of an unsupported type still
                // shows the feed marker above an empty container.
                feedMarker.setVisibility(View.VISIBLE);
                emptyMarker.setVisibility(View.INVISIBLE);
            } else {
                // Without a status, an empty-feed card with its divider, interaction row and
                // content hidden is added, and the empty marker becomes visible; tapping it opens
                // the feed composer.
                view = FeedItemViews.buildEmptyView(getActivity());
                view.findViewById(R.id.iv_line).setVisibility(View.GONE);
                view.findViewById(R.id.ll_feed_like_andsoon).setVisibility(View.GONE);
                view.findViewById(R.id.feed_content_layout).setVisibility(View.GONE);
                feedMarker.setVisibility(View.INVISIBLE);
                emptyMarker.setVisibility(View.VISIBLE);
            }
            if (view != null) {
                feedContainer.addView(view);
            }
            String business;
            if (user == null) {
                business = null;
            } else {
                business = user.getDeclaration_of_business();
            }
            // An empty or missing business declaration falls back to the default job string, and
            // the same fallback pattern applies to address, school, marriage, orientation and love
            // below.
            if (StringUtils.isEmpty(business)) {
                businessText.setText(getResources().getString(R.string.myInfo_job_default));
            } else {
                businessText.setText(business);
            }
            // Skill rows are produced by constructing SkillListView over skillsContainer, which
            // was cleared at the top; the instance itself is not kept.
            new SkillListView(getActivity(), skills, skillsContainer, true);
            // Each personal field is read only when user is non-null, so a page model without a
            // user shows every default string.
            String address;
            if (user == null) {
                address = null;
            } else {
                address = user.getAddress();
            }
            String school;
            if (user == null) {
                school = null;
            } else {
                school = user.getSchool();
            }
            String marriage;
            if (user == null) {
                marriage = null;
            } else {
                marriage = user.getMarriage();
            }
            String orientation;
            if (user == null) {
                orientation = null;
            } else {
                orientation = user.getSexual_orientation();
            }
            if (user != null) {
                loveDeclaration = user.getDeclaration_of_love();
            }
            if (StringUtils.isEmpty(address)) {
                addressText.setText(getActivity().getResources().getString(R.string.myInfo_address_default));
            } else {
                addressText.setText(address);
            }
            if (StringUtils.isEmpty(school)) {
                schoolText.setText(getActivity().getResources().getString(R.string.myInfo_school_default));
            } else {
                schoolText.setText(school);
            }
            if (StringUtils.isEmpty(marriage)) {
                marriageText.setText(getActivity().getResources().getString(R.string.myInfo_marriage_default));
            } else {
                // Marriage and orientation values go through RelationUtil and are not shown raw.
                marriageText.setText(RelationUtil.getMarriageLabel(marriage));
            }
            if (StringUtils.isEmpty(orientation)) {
                orientationText.setText(getActivity().getResources().getString(R.string.myInfo_sexOrientation_default));
            } else {
                orientationText.setText(RelationUtil.getOrientationLabel(orientation));
            }
            if (StringUtils.isEmpty(loveDeclaration)) {
                loveText.setText(getResources().getString(R.string.myInfo_love_default));
            } else {
                loveText.setText(loveDeclaration);
            }
            // Friend slots get their click listeners only in this branch, and each slot opens the
            // friend at the same index in userMinis.
            if (userMinis != null && !userMinis.isEmpty()) {
                friendLayout1.setOnClickListener(this);
                friendLayout2.setOnClickListener(this);
                friendLayout3.setOnClickListener(this);
                friendsArrow.setVisibility(View.VISIBLE);
                emptyFriendsLayout.setVisibility(View.GONE);
                addFriendsIcon.setVisibility(View.INVISIBLE);
                int size = userMinis.size();
                // at most three friends are shown
                switch (size > 3 ? 3 : size) {
                    case 0:
                        friendLayout1.setVisibility(View.INVISIBLE);
                        friendLayout2.setVisibility(View.INVISIBLE);
                        friendLayout3.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        friendLayout1.setVisibility(View.VISIBLE);
                        friendLayout2.setVisibility(View.INVISIBLE);
                        friendLayout3.setVisibility(View.INVISIBLE);
                        imageLoader.displayImage(userMinis.get(0).getLogo(), friendLogo1, ImageOptions.avatarOptions);
                        StringUtils.setText(userMinis.get(0).getName(), friendName1);
                        break;
                    case 2:
                        friendLayout1.setVisibility(View.VISIBLE);
                        friendLayout2.setVisibility(View.VISIBLE);
                        friendLayout3.setVisibility(View.INVISIBLE);
                        imageLoader.displayImage(userMinis.get(0).getLogo(), friendLogo1, ImageOptions.avatarOptions);
                        StringUtils.setText(userMinis.get(0).getName(), friendName1);
                        imageLoader.displayImage(userMinis.get(1).getLogo(), friendLogo2, ImageOptions.avatarOptions);
                        StringUtils.setText(userMinis.get(1).getName(), friendName2);
                        break;
                    case 3:
                        friendLayout1.setVisibility(View.VISIBLE);
                        friendLayout2.setVisibility(View.VISIBLE);
                        friendLayout3.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(userMinis.get(0).getLogo(), friendLogo1, ImageOptions.avatarOptions);
                        StringUtils.setText(userMinis.get(0).getName(), friendName1);
                        imageLoader.displayImage(userMinis.get(1).getLogo(), friendLogo2, ImageOptions.avatarOptions);
                        StringUtils.setText(userMinis.get(1).getName(), friendName2);
                        imageLoader.displayImage(userMinis.get(2).getLogo(), friendLogo3, ImageOptions.avatarOptions);
                        StringUtils.setText(userMinis.get(2).getName(), friendName3);
                        break;
                }
            } else {
                // The slots become GONE, not INVISIBLE, so they take no space; whether
                // emptyFriendsLayout is shown is also what the known-layout click checks.
                emptyFriendsLayout.setVisibility(View.VISIBLE);
                emptyFriendsLayout.setOnClickListener(this);
                addFriendsIcon.setVisibility(View.VISIBLE);
                friendsArrow.setVisibility(View.INVISIBLE);
                friendLayout1.setVisibility(View.GONE);
                friendLayout2.setVisibility(View.GONE);
                friendLayout3.setVisibility(View.GONE);
                addFriendsIcon.setOnClickListener(this);
            }
        }
        String newJobTip = RedConfigHolder.getInstance().getRedEntrysubTitle();
        tipText.setText(newJobTip);
        // Runs on every bind, whether or not myPage was set.
        postPendingTask();
    }

    /**
     * Redraws up to three previews from the current picUrls; for values 1 to 3, showSize must not
     * exceed the size of picUrls, and myPage must be non-null because showPicPreviews reads its
     * album count.
     */
    void refreshPicPreviews(int showSize) {
        showPicPreviews(showSize);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    public void onResume() {
        // The analytics page start and the share-display event are logged before the fragment's
        // own resume handling.
        TCAgent.onPageStart(getActivity(), "my_profile");
        TCAgent.onEvent(getActivity(), "display_share_app_to_platforms");
        super.onResume();
        // Skipped on the first resume because onActivityCreated already started a load; after any
        // pause both containers are cleared and the page reloads without the progress view.
        if (!fresh) {
            feedContainer.removeAllViews();
            skillsContainer.removeAllViews();
            loadData(false);
        }
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getActivity(), "my_profile");
        super.onPause();
        // From here on, every resume reloads the page.
        fresh = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Every clickable view routes to onClick; the friend slots and the empty-friends views get
        // their listeners later, in bindMyPage, depending on whether friends exist.
        profileHeader.setOnClickListener(this);
        shareWeiboText.setOnClickListener(this);
        shareWechatText.setOnClickListener(this);
        shareMomentsText.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        addPicView.setOnClickListener(this);
        emptyMarker.setOnClickListener(this);
        picsLayout.setOnClickListener(this);
        settingsText.setOnClickListener(this);
        editInfoLayout2.setOnClickListener(this);
        feedsLayout.setOnClickListener(this);
        knownLayout.setOnClickListener(this);
        editInfoLayout1.setOnClickListener(this);
        personalizedView.setOnClickListener(this);
        // Hidden until showIndividualHome receives a non-null home status.
        personalizedView.setVisibility(View.GONE);
        postJobView.setOnClickListener(this);
        knownMoreView.setOnClickListener(this);
        friendsView.setOnClickListener(this);
        followedView.setOnClickListener(this);
        // The initial load shows the progress view; the order configuration is requested alongside
        // it.
        loadData(true);
        JobApi.loadOrderConfig(getActivity());
    }

    private void loadData(boolean showLoading)
    {
        // showLoading only controls the progress view here, and the same flag is passed to the
        // error listener.
        if(showLoading)
        {
            showProgress();
        }
        // The only query parameter is the origin tag; the response is parsed into the type given
        // by MyPageTypeToken, and success and failure go to listeners built with this fragment.
        HashMap<String, String> params = new HashMap();
        params.put("origin", "app_my_profile");
        VolleyQueue.add(new GsonRequest(Request.Method.GET, "http://api.app.example/v1/zy/user_info/profile_home_page.json", params, new MyPageTypeToken(this).getType(), new MyPageResponseListener(this), new MyPageErrorListener(this, showLoading)), this);
    }

    private void showPicPreviews(int showSize)
    {
        // Reads myPage unguarded, so callers must ensure it is non-null; bindMyPage only calls
        // this inside its myPage check.
        albumPhotoCount = myPage.getAlbum_photo_count();

        // at most three previews are shown
        if(showSize > 3)
        {
            // e.g. seven URLs still show three previews; a negative count matches no case below
            // and leaves the slots as they were.
            showSize = 3;
        }
        switch(showSize)
        {
            case 1:
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.INVISIBLE);
                picView3.setVisibility(View.INVISIBLE);
                // Previews load with the no-cache image options, so a newly uploaded photo at a
                // reused URL is fetched again.
                imageLoader.displayImage(picUrls.get(0), picView1, ImageOptions.noCacheOptions);
                break;
            case 2:
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.VISIBLE);
                picView3.setVisibility(View.INVISIBLE);
                imageLoader.displayImage(picUrls.get(0), picView1, ImageOptions.noCacheOptions);
                imageLoader.displayImage(picUrls.get(1), picView2, ImageOptions.noCacheOptions);
                break;
            case 3:
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.VISIBLE);
                picView3.setVisibility(View.VISIBLE);
                imageLoader.displayImage(picUrls.get(0), picView1, ImageOptions.noCacheOptions);
                imageLoader.displayImage(picUrls.get(1), picView2, ImageOptions.noCacheOptions);
                imageLoader.displayImage(picUrls.get(2), picView3, ImageOptions.noCacheOptions);
                break;
            case 0:
                picView1.setVisibility(View.INVISIBLE);
                picView2.setVisibility(View.INVISIBLE);
                picView3.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed results are ignored entirely and leave fresh untouched.
        if(resultCode == RESULT_OK)
        {
            switch(requestCode)
            {
                case 2:
                case 3:
                    // The picker returns a list under "obj", and only its first path is used; that
                    // image is cropped into the shared photo.jpg, and the crop is started with
                    // request code 9.
                    String path = (String) ((List) data.getSerializableExtra("obj")).get(0);
                    tempPhoto = ImageCropper.createFile(cutPictureDir + "/photo.jpg");
                    startActivityForResult(ImageCropper.createCropIntent(Uri.fromFile(new File(path)), Uri.fromFile(tempPhoto)), 9);
                    break;
                case 9:
                    // The cropped file stored in tempPhoto is uploaded as an album photo, and the
                    // outcome goes to a callback built with this fragment.
                    PhotoUploader.uploadAlbumPhoto(getActivity(), tempPhoto, new PicUploadCallback(this));
                    break;
            }
            // Any successful result marks the page as stale, so the next onResume reloads it.
            fresh = false;
        }
    }

    @Override
    public void onEventMainThread(EventAction action)
    {
        switch(action.getType())
        {
            // Tapping the bottom tab reloads the page silently, clearing the feed and skill
            // containers first; bindMyPage clears them again when the data arrives.
            case CLICK_BOTTOM_MY:
                feedContainer.removeAllViews();
                skillsContainer.removeAllViews();
                loadData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        // Clicks that ClickUtils reports as too fast are dropped before any branch runs.
        if(ClickUtils.isFastClick())
        {
            return;
        }
        switch(view.getId())
        {
            case R.id.me_profile_header:
            case R.id.me_setting_layout_2:
            case R.id.me_setting_layout_1:
                // The header and both edit rows open the same info editor, marked with "me", for a
                // result.
                intent = new Intent(getActivity(), ActivityUpdateMyInfo.class);
                intent.putExtra("infoDetailTitle", "me");
                startActivityForResult(intent, 6);
                break;
            case R.id.me_setting_btn:
            case R.id.title_settings_layout:
            case R.id.title_setting_text:
            {
                Intent settingIntent = new Intent(getActivity(), ActivitySetting.class);
                startActivityForResult(settingIntent, 4);
                break;
            }
            case R.id.me_pic_layout:
            {
                // With no photos, tapping the album area acts like tapping the add button;
                // otherwise the photo list opens for a result.
                if (pics == null || pics.isEmpty()){
                    onClick(addPicView);
                }else {
                    intent = new Intent(getActivity(), ActivityPics.class);
                    intent.putExtra("picTitle", "me");
                    startActivityForResult(intent, 5);
                }
                break;
            }
            case R.id.me_pic_item_img_last:
            {
                // Adding is blocked at ten photos by either count, e.g. album count 10 shows the
                // toast, while album count 4 with three URLs opens the picker with request code 2.
                boolean reachLimit = albumPhotoCount >= 10 || (picUrls != null && picUrls.size() >= 10);
                if (!reachLimit){
                    startActivityForResult(SelectPicActivity.createDefaultIntent(getActivity()), 2);
                    getActivity().overridePendingTransition(R.anim.album_in,R.anim.album_out);
                }else {
                    ToastUtil.show(R.string.photo_limit_hint);
                }
                break;
            }
            case R.id.me_feed_layout:
            {
                if (user != null){
                    // Uses the loaded user's id when there is one, otherwise the current account
                    // id from AccountPrefs.
                    startActivity(ActivityUserFeeds.newIntent(getActivity(), user.getId() + "","app_profile_page"));
                }else {
                    startActivity(ActivityUserFeeds.newIntent(getActivity(), AccountPrefs.getInstance().getCurrentUserId(),"app_profile_page"));
                }
                break;
            }
            case R.id.me_weibo_share_text:
            {
                // Sharing needs both a loaded user and share text; when the prompt is shown,
                // nothing is shared. The profile link is built from the user id, and the other two
                // share buttons follow the same rule.
                if(!showCreateProfilePrompt() && user != null && shareModel != null)
                {
                    TCAgent.onEvent(getActivity(), "share_namecard_to_platforms", "share_to_weibo");
                    ShareHelper.shareToWeibo(getActivity(), "http://www.app.example/profile/" + user.getId(), shareModel.getWeibo_content(), shareModel.getWeibo_logo(), getActivity().getResources().getString(R.string.weibo_emoji), "share_individual");
                }
                break;
            }
            case R.id.me_wechat_share_text:
            {
                if(!showCreateProfilePrompt() && user != null && shareModel != null)
                {
                    TCAgent.onEvent(getActivity(), "share_namecard_to_platforms", "share_to_wechat_followers");
                    ShareHelper.shareToWechat(getActivity(), "http://www.app.example/profile/" +
                            user.getId(), shareModel.getWechat_title(), shareModel.getWechat_content(), shareModel.getWechat_logo());
                }
                break;
            }
            case R.id.me_wechat_friends_share_text:
            {
                if(!showCreateProfilePrompt() && user != null && shareModel != null)
                {
                    TCAgent.onEvent(getActivity(), "share_namecard_to_platforms", "share_to_wechat_moments");
                    ShareHelper.shareToMoments(getActivity(), "http://www.app.example/profile/" + user.getId(), shareModel.getWechat_friends_content(), shareModel.getWechat_friends_logo());
                }
                break;
            }
            case R.id.me_follow_layout:
                // The followers row, the friends row and the known-people rows each open the
                // relations screen with their own argument.
                RelationsLauncher.openRelations(getActivity(), 3);
                break;
            case R.id.me_feed_empty:
            {
                Intent createFeedIntent = new Intent(getActivity(), CreateFeedActivity.class);
                startActivity(createFeedIntent);
                break;
            }
            case R.id.me_love_layout: {
                TCAgent.onEvent(getActivity(), "app_personalized", "start");
                // The detail page opens when a home exists and the create page opens when it does
                // not; this branch reads individualHome without a null check.
                if (individualHome.hasHome()) {
                    //开启详情页
                    startActivity(IndividualBaseActivity.createIntent(getActivity(), AccountPrefs.getInstance().getCurrentUserId(), "entrance"));
                } else {
                    // 开启创建页
                    startActivity(IndividualCreateActivity.createIntent(getActivity()));
                }
                break;
            }
            case R.id.me_post_job_layout:
                // The analytics event is logged before the job posting flow starts.
                TCAgent.onEvent(getActivity(), "hongbao_jobs", "start_to_post_from_my_profile");
                // 发布页
                JobPostLauncher.startPost(getActivity());
                break;
            case R.id.me_friends_layout:
                RelationsLauncher.openRelations(getActivity(), 2);
                break;
            case R.id.me_known_more_item:
            case R.id.me_known_layout:
                // With no friends (the empty layout is visible) the discovery screen opens;
                // otherwise the relations screen opens.
                if (emptyFriendsLayout.isShown()) {
                    startActivity(new Intent(getActivity(), KonwnMoreActivity.class));
                } else {
                    RelationsLauncher.openRelations(getActivity(), 1);
                }
                break;
            case R.id.me_empty_friends_layout:
            case R.id.me_add_item:
                startActivity(new Intent(getActivity(), KonwnMoreActivity.class));
                break;
            case R.id.me_friend_layout1:
                // Indexes 0 to 2 match the three slots filled in bindMyPage; those slots only have
                // listeners when userMinis is non-empty.
                startActivity(ActivityOtherMain.createIntent(getActivity(), userMinis.get(0).getId(), ""));
                break;
            case R.id.me_friend_layout2:
                startActivity(ActivityOtherMain.createIntent(getActivity(), userMinis.get(1).getId(), ""));
                break;
            case R.id.me_friend_layout3:
                startActivity(ActivityOtherMain.createIntent(getActivity(), userMinis.get(2).getId(), ""));
                break;
        }
    }

    /**
     * Returns true and shows the create-profile dialog only when the home status has loaded and
     * reports no home; while individualHome is still null it returns false, so sharing can go
     * ahead.
     */
    private boolean showCreateProfilePrompt(){
        boolean show = false;
        if (individualHome != null && !individualHome.hasHome()){
            show = true;
            getActivity();
            String userId = AccountPrefs.getInstance().getCurrentUserId();
            CreateProfilePromptDialog dialog = new CreateProfilePromptDialog(userId);
            dialog.show(getActivity().getSupportFragmentManager(), "IndividualShareDialog");
        }
        return show;
    }

    final void postPendingTask() {
        // The Handler is made on first use and bound to the calling thread's Looper;
        // ScrollTopRunnable then runs later on that Looper instead of inline, after the bind has
        // finished.
        if (handler == null) {
            handler = new Handler();
        }
        if (handler != null) {
            handler.post(new ScrollTopRunnable(this));
        }
    }

    /**
     * A null status hides the entry. Otherwise the entry is shown, and the title text and colour
     * depend on whether a home exists, while the subtitle comes from the home's own title.
     */
    void showIndividualHome(IndividualHasHome home) {
        if (home == null) {
            personalizedView.setVisibility(View.GONE);
        } else {
            personalizedView.setVisibility(View.VISIBLE);
            if (home.hasHome()) {
                personalizedTitle.setText(getString(R.string.individual_browse));
                personalizedTitle.setTextColor(getResources().getColor(R.color.individual_entrance_browse));
            } else {
                personalizedTitle.setText(getString(R.string.individual_unCreate));
                personalizedTitle.setTextColor(getResources().getColor(R.color.individual_entrance_uncreate));
            }
            personalizedSubtitle.setText(home.getTitle());
        }
    }
}
