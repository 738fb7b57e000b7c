/*
 * Shows the summary page of a profile: avatar, greeting, location, industry and charm text built
 * from individualInfo, plus buttons that move the host activity's pager. bindUserInfo renders
 * everything when the view is created and again from onHomeDataLoaded. updateButtonVisibility
 * picks the panels for the own profile, meet mode or another user's profile. In meet mode the page
 * also asks whether the current account has a personal home page. HasHomeCallback hands the answer
 * to applyHomeInfo, which caches it and labels the create link, and that link's click then opens
 * either the home page or the create screen.
 */
package com.sysanor.main.ui.individual;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.IndividualHasHome;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

import de.greenrobot.event.EventBus;

public final class IndividualHomeFragment extends IndividualBaseFragment implements View.OnClickListener {
    @ViewInject(R.id.title_text)
    TextView titleText;
    @ViewInject(R.id.back_button)
    ImageView backButton;
    @ViewInject(R.id.home_name_text)
    TextView nameText;
    @ViewInject(R.id.home_area_text)
    TextView locationText;
    @ViewInject(R.id.function_industry_text)
    TextView industryText;
    @ViewInject(R.id.home_charm_text)
    TextView charmText;
    @ViewInject(R.id.edit_link)
    TextView editLink;

    @ViewInject(R.id.home_page_panel)
    View homeSectionPanel;
    @ViewInject(R.id.see_prev_home_page_button)
    TextView prevPageButton;
    @ViewInject(R.id.see_next_home_page_button)
    TextView nextPageButton;
    @ViewInject(R.id.manage_home_page_panel)
    View manageHomePanel;
    @ViewInject(R.id.prev_home_page_button)
    TextView prevPageButtonAlt;
    @ViewInject(R.id.next_home_page_button)
    TextView nextPageButtonAlt;
    @ViewInject(R.id.home_page_intro_panel)
    View homeIntroPanel;

    @ViewInject(R.id.create_home_page_panel)
    View createHomePanel;
    @ViewInject(R.id.create_home_page_link)
    TextView makeHomeLink;
    @ViewInject(R.id.meet_ignore_button)
    ImageView ignoreButton;
    @ViewInject(R.id.meet_follow_button)
    ImageView followButton;

    @ViewInject(R.id.home_user_logo)
    private ImageView avatarView;

    /**
     * Last has-home answer; it is null until one arrives and after an error. It decides both the
     * link label and where the create link leads, and bindUserInfo reuses it instead of asking
     * again.
     */
    private IndividualHasHome individualHome = null;

    public static IndividualBaseFragment newInstance() {
        return new IndividualHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.individual_page_homepage;
    }

    @Override
    public void onPicChanged(String filePath, int type) {
    }

    @Override
    public void onHomeDataLoaded() {
        bindUserInfo();
    }

    @Override
    public void onSaveFinished() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button: {
                // Back closes the activity only outside edit mode.
                if (!isEditing()) {
                    getActivity().finish();
                }
            }
            break;
            case R.id.edit_link: {
                // Entering edit mode from here also jumps the host pager to its first page.
                setEditing(true);
                ((IndividualBaseActivity) getActivity()).setCurrentPage(0);
            }
            break;
            case R.id.see_prev_home_page_button: {
                goToPreviousPage();
            }
            break;
            case R.id.see_next_home_page_button: {
                goToNextPage();
            }
            break;
            case R.id.prev_home_page_button: {
                goToPreviousPage();
            }
            break;
            case R.id.next_home_page_button: {
                goToNextPage();
            }
            break;
            case R.id.meet_ignore_button: {
                EventBus.getDefault().post(new EventAction(EventType.MEET_IGNOR));
                getActivity().finish();
            }
            break;
            case R.id.meet_follow_button: {
                EventBus.getDefault().post(new EventAction(EventType.MEET_FOLLOW));
                getActivity().finish();
            }
            break;

            case R.id.create_home_page_link: {
                TCAgent.onEvent(this.getActivity(), "goto_make_my_custom_page");
                // A cached answer with a home opens IndividualBaseActivity for the current
                // account's id. No answer, or no home, opens the create screen. This activity
                // finishes in both cases.
                if (null != individualHome && individualHome.hasHome()) {
                    Intent intent = IndividualBaseActivity.createIntent(getActivity(), AccountPrefs.getInstance().getCurrentUserId(), "entrance");
                    startActivity(intent);   // 用自己的ID回到主页
                } else {
                    Intent intent = IndividualCreateActivity.createIntent(getActivity());
                    startActivity(intent);   // 模板页
                }
                getActivity().finish();
            }
            break;

            case R.id.home_user_logo: {
                //只有在见面页才能看别人的定制页面
                if (isMeetMode()) {
                    // The other user's main screen opens only when that user is known, but in meet
                    // mode the activity finishes either way. Outside meet mode the avatar click
                    // does nothing.
                    if (individualInfo != null && individualInfo.getUser() != null) {
                        Intent intent = ActivityOtherMain.createIntent(getActivity(), individualInfo.getUser().getId(), "app_encounter_custom_logo");
                        startActivity(intent);
                    }
                    getActivity().finish();
                }
            }
            break;
        }
    }

    @Override
    public void onEditingChanged(boolean editing) {
        // Leaving edit mode restores the panels for the current profile type; entering it changes
        // nothing on this page.
        if(!editing){
            updateButtonVisibility();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this while no activity is attached, and the analytics calls need one.
        // Such calls stop here after the base class has handled them.
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser) {
            TCAgent.onPageStart(this.getActivity(), "personal_5");
        } else {
            TCAgent.onPageEnd(this.getActivity(), "personal_5");
        }
    }

    /**
     * The answer is cached first; the link is relabelled only if its view is injected, since the
     * callback can arrive when it is not. Only an answer whose hasHome() is true gets the view
     * label. Null and no-home both get the make label, underlined through Html.
     */
    void applyHomeInfo(IndividualHasHome homeInfo) {
        individualHome = homeInfo;
        if(null != makeHomeLink){
            if(null == homeInfo){
                String msg=getString(R.string.home_make_home_page);
                makeHomeLink.setText(Html.fromHtml("<u>"+msg+"</u>"));
            }else if(homeInfo.hasHome()){
                String msg=getString(R.string.home_view_home_page);
                makeHomeLink.setText(Html.fromHtml("<u>"+msg+"</u>"));
            }else{
                String msg=getString(R.string.home_make_home_page);
                makeHomeLink.setText(Html.fromHtml("<u>"+msg+"</u>"));
            }
        }
    }

    private void updateButtonVisibility() {
        // The own-profile check comes before meet mode, so it wins when both hold. Meet mode swaps
        // the intro and section panels for the create and manage panels and leaves editLink as it
        // was. Other profiles hide editLink.
        if (this.isOwnProfile()) {
            homeIntroPanel.setVisibility(View.VISIBLE);
            homeSectionPanel.setVisibility(View.VISIBLE);
            createHomePanel.setVisibility(View.GONE);
            manageHomePanel.setVisibility(View.GONE);
            editLink.setVisibility(View.VISIBLE);
        } else if (isMeetMode()) {
            homeIntroPanel.setVisibility(View.GONE);
            homeSectionPanel.setVisibility(View.GONE);
            createHomePanel.setVisibility(View.VISIBLE);
            manageHomePanel.setVisibility(View.VISIBLE);
        } else {
            homeIntroPanel.setVisibility(View.VISIBLE);
            homeSectionPanel.setVisibility(View.VISIBLE);
            createHomePanel.setVisibility(View.GONE);
            manageHomePanel.setVisibility(View.GONE);
            editLink.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleText.setText(R.string.individual_home_title);
        backButton.setOnClickListener(this);
        editLink.setOnClickListener(this);
        prevPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        prevPageButtonAlt.setOnClickListener(this);
        nextPageButtonAlt.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        makeHomeLink.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        updateButtonVisibility();
        bindUserInfo();

        return view;
    }

    /**
     * The buttons page the host's pager one page back or on; the pager ignores a page out of range.
     */
    private void goToPreviousPage() {
        IndividualBaseActivity host = (IndividualBaseActivity) getActivity();
        host.setCurrentPage(host.getCurrentPage() - 1);
    }

    private void goToNextPage() {
        IndividualBaseActivity host = (IndividualBaseActivity) getActivity();
        host.setCurrentPage(host.getCurrentPage() + 1);
    }

    /**
     * Renders the profile text only once individualInfo is loaded. The meet-mode has-home step
     * below runs even while individualInfo is still null.
     */
    private void bindUserInfo() {
        if (individualInfo != null) {
            updateButtonVisibility();

            ImageLoader.getInstance().displayImage(individualInfo.getUser().getLogo(), avatarView, ImageOptions.roundedOptions180);

            // An empty name leaves the greeting without a name and without styling.
            if (TextUtils.isEmpty(individualInfo.getUser().getName())) {
                String allText = getString(R.string.individual_home_greet).replace("$name", "");
                nameText.setText(allText);
            } else {
                String allText = getString(R.string.individual_home_greet).replace("$name", individualInfo.getUser().getName());
                // The enlarged span is the last name.length() characters, which is the name only
                // when $name ends the template. Example: a template "Hi $name" with the name "Ann"
                // gives "Hi Ann", length 6, so start 3 enlarges "Ann".
                int start = allText.length() - individualInfo.getUser().getName().length();
                SpannableString styledGreeting = new SpannableString(allText);

                styledGreeting.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                        R.dimen.text_large)), start, allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(styledGreeting);
            }

            String figureString = individualInfo.getFigure();
            if (TextUtils.isEmpty(figureString)) {
                figureString = "";
            }
            String locationMsg = "";
            if (TextUtils.isEmpty(individualInfo.getArea())) {
                locationMsg = getString(R.string.location_for_undetermined).replace("$figure", figureString);
            } else {
                locationMsg = getString(R.string.individual_home_location).replace("$location", individualInfo.getArea()).replace("$figure", figureString);
            }
            // Same tail rule: the last figureString.length() characters are enlarged, so an empty
            // figure yields a zero-length span at the end.
            int start = locationMsg.length() - figureString.length();
            SpannableString whole = new SpannableString(locationMsg);

            whole.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                    R.dimen.text_large)), start, locationMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            locationText.setText(whole);

            String adj = individualInfo.getIndustry_desc();
            if (TextUtils.isEmpty(adj)) {
                adj = "";
            }
            String function = individualInfo.getIndustry();
            if (TextUtils.isEmpty(function)) {
                function = "";
            }
            String industryContent = getString(R.string.individual_home_industry).replace("$adj", adj).replace("$function", function);
            // Likewise only the trailing function text is enlarged; adj keeps the normal size.
            int iStart = industryContent.length() - function.length();
            SpannableString industryWhole = new SpannableString(industryContent);

            industryWhole.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                    R.dimen.text_large)), iStart, industryContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            industryText.setText(industryWhole);

            String content = individualInfo.getCharm_content();
            if (TextUtils.isEmpty(content)) {
                content = "";
                charmText.setText(content);
            } else {
                // Same bracket handling as the charm page: only the first '[' and ']' count, all
                // brackets are removed, and the text between them is enlarged when it is
                // non-empty.
                int styledStart = content.indexOf("[");
                int styledEnd = content.indexOf("]");
                if (styledStart != -1 && styledEnd != -1) {
                    content = content.replace("[", "").replace("]", "");
                    SpannableString styledCharm = new SpannableString(content);
                    if (styledEnd - styledStart > 1) {
                        styledCharm.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                                R.dimen.text_large)), styledStart, styledStart + (styledEnd - styledStart) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    charmText.setText(styledCharm);
                } else {
                    charmText.setText(content);
                }
            }
        }
        // A cached reply is applied again to the link; without one, meet mode requests it.
        if(isMeetMode()){
            if(null != individualHome){
                this.applyHomeInfo(individualHome);
            }else{
                if(null == individualHome){
                    // The request uses the current account's id, not the viewed profile's. With no
                    // stored id, the link falls back to the make label without any request.
                    String uid=AccountPrefs.getInstance().getCurrentUserId();
                    if(TextUtils.isEmpty(uid)){
                        this.applyHomeInfo(null);
                    }else{
                        PersonalizedApi.requestHasHome(this.getActivity(),Integer.parseInt(uid),new HasHomeCallback(this));
                    }
                }
            }
        }
    }
}
