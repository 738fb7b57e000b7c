/*
 * Side-menu fragment of the tab activity offering search, contacts, profile and recommended-apps
 * entries. onActivityCreated tints the root and wires all four buttons to this fragment's onClick,
 * which switches on the view id. The first three entries require a logged-in account and otherwise
 * open the login screen instead; the last opens a web page without that check. onResume and
 * onPause bracket the visible time as an analytics page under one shared name.
 */
package com.sysanor.main.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.search.ActivitySearch;
import com.sysanor.main.ui.tab.activity.KonwnMoreActivity;
import com.sysanor.main.ui.web.WebViewActivity;
import com.sysanor.main.widget.BottomBarType;

public final class LeftGuideFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.btnSearch)
    private View searchButton;

    @ViewInject(R.id.btnContacts)
    private View contactsButton;

    @ViewInject(R.id.btnProfile)
    private View profileButton;

    @ViewInject(R.id.btnRecommendApp)
    private View recommendButton;

    public static LeftGuideFragment newInstance() {
        return new LeftGuideFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left_guide;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RelativeLayout relativeLayout = (RelativeLayout) getView().findViewById(R.id.gudie_root);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.primary_special));
        // Alpha 253 of 255 leaves the primary colour almost opaque; getBackground is read after
        // setBackgroundColor so the alpha applies to that new colour.
        relativeLayout.getBackground().setAlpha(255 - 2);

        searchButton.setOnClickListener(this);
        contactsButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        recommendButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Page start and end use the same name so the analytics agent can pair them into one
        // visit.
        TCAgent.onPageStart(getActivity(), "left_guidence");
        super.onResume();
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getActivity(), "left_guidence");
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // Without a login the login screen opens with this menu's source tag, and break
                // leaves the switch, so no event is logged and no navigation happens.
                if (!AccountPrefs.getInstance().isLogin()) {
                    getActivity().startActivity(ActivityLogin.createIntent(getActivity(),
                            1, "app_left_upercorner_menu"));
                    break;
                }
                TCAgent.onEvent(getActivity(), "left_guidence", "goto_search");
                Intent searchIntent = new Intent(getActivity(), ActivitySearch.class);
                startActivity(searchIntent);
                break;
            case R.id.btnContacts:
                if (!AccountPrefs.getInstance().isLogin()) {
                    getActivity().startActivity(ActivityLogin.createIntent(getActivity(),
                            1, "app_left_upercorner_menu"));
                    break;
                }
                TCAgent.onEvent(getActivity(), "left_guidence", "goto_my_contacts_list");
                Intent contactsIntent = new Intent(getActivity(), KonwnMoreActivity.class);
                startActivity(contactsIntent);
                break;
            case R.id.btnProfile:
                if (!AccountPrefs.getInstance().isLogin()) {
                    getActivity().startActivity(ActivityLogin.createIntent(getActivity(),
                            1, "app_left_upercorner_menu"));
                    break;
                }
                // Profile is not a separate screen: it selects the MY tab of the host ActivityTab
                // and then closes the sliding menu to reveal it.
                TCAgent.onEvent(getActivity(), "left_guidence", "goto_my_profile");
                ((ActivityTab)getActivity()).selectTab(BottomBarType.MY);
                ((ActivityTab) getActivity()).getSlidingMenu().showContent();
                break;
            case R.id.btnRecommendApp:
                // Opens the recommended-apps page in the in-app web view; this entry works even
                // when logged out.
                Intent recommendIntent = WebViewActivity.newIntent(getActivity(),
                        "推荐应用", "http://www.company.example/hhy/ad.html", false);
                startActivity(recommendIntent);
                break;
        }
    }
}
