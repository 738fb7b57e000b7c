/*
 * Shows and edits a profile's charm, a part plus an adjective, as one page of the individual
 * pager. In view mode bindCharm renders the stored charm content with its bracketed word enlarged.
 * In edit mode two inputs open picker dialogs whose callbacks fill them. Hiding the page
 * auto-saves through submitCharm, while the edit and save buttons set submitting and request home
 * data, and onHomeDataLoaded rebinds the page. The submitting flag is shared with the picker
 * callbacks and onPicChanged; while it is set, hiding skips the auto-save and submitCharm skips
 * saveField.
 */
package com.sysanor.main.ui.individual;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.util.ToastUtil;

import de.greenrobot.event.EventBus;

public final class IndividualCharmFragment extends IndividualBaseFragment implements View.OnClickListener {
    @ViewInject(R.id.title_text)
    TextView titleText;
    @ViewInject(R.id.back_button)
    ImageView backButton;
    @ViewInject(R.id.edit_button)
    TextView editButton;
    @ViewInject(R.id.save_button)
    TextView saveButton;
    @ViewInject(R.id.charm_button)
    TextView changePicButton;

    @ViewInject(R.id.edit_charm_panel)
    View editPanel;
    @ViewInject(R.id.charm_content_text)
    TextView charmContentText;
    @ViewInject(R.id.edit_link)
    TextView editLink;
    @ViewInject(R.id.charm_icon)
    ImageView charmIcon;
    @ViewInject(R.id.view_charm_panel)
    View viewPanel;
    @ViewInject(R.id.charm_part_input)
    EditText positionInput;
    @ViewInject(R.id.charm_adj_input)
    EditText charmInput;
    @ViewInject(R.id.ready_show_charm_panel)
    View hintPanel;
    @ViewInject(R.id.meet_ignore_button)
    ImageView ignoreButton;
    @ViewInject(R.id.meet_follow_button)
    ImageView followButton;

    /**
     * Set once onCreateView has wired the views and cleared in onDestroy. setUserVisibleHint
     * checks it because the pager can change visibility before the views exist.
     */
    private boolean viewCreated = false;
    /**
     * Set by the edit and save buttons when they start a request. The picker callbacks and
     * onPicChanged clear it after the user changes something, which re-enables the save on hide.
     */
    boolean submitting = false;

    public static IndividualBaseFragment newInstance() {
        return new IndividualCharmFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.individual_page_3;
    }

    /**
     * Does nothing until individualInfo is loaded. It first syncs the panels to the editing state,
     * then fills either the inputs or the display text, and always reloads the picture of type 3.
     */
    private void bindCharm() {
        if (individualInfo == null) {
            return;
        }

        onEditingChanged(this.isEditing());
        if (this.isEditing()) {
            String part = individualInfo.getCharm_position();
            // Null or empty stored values become "", so the inputs are cleared rather than keeping
            // earlier text.
            if (TextUtils.isEmpty(part)) {
                part = "";
            }
            String adjective = individualInfo.getCharm();
            if (TextUtils.isEmpty(adjective)) {
                adjective = "";
            }
            positionInput.setText(part);
            charmInput.setText(adjective);
        } else {
            String content = individualInfo.getCharm_content();
            if (TextUtils.isEmpty(content)) {
                content = "";
                charmContentText.setText(content);
            } else {
                // Only the first '[' and first ']' count. Example: "a[bc]d" gives start 1 and end
                // 4; after removing the brackets the text is "abcd", and the span runs from 1 to
                // 1+(4-1)-1 = 3, enlarging "bc".
                int start = content.indexOf("[");
                int end = content.indexOf("]");
                if (start != -1 && end != -1) {
                    content = content.replace("[", "").replace("]", "");
                    SpannableString styledCharm = new SpannableString(content);
                    // An empty pair such as "[]" gives end - start = 1, so no span is set and only
                    // the brackets vanish.
                    if (end - start > 1) {
                        styledCharm.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                                R.dimen.text_large)), start, start + (end - start) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    charmContentText.setText(styledCharm);
                } else {
                    charmContentText.setText(content);
                }
            }
        }

        // Type 3 is the same picture type this page passes to pickPic, onPicChanged,
        // isFieldSaveable and saveField.
        showPic(3, charmIcon);
    }

    /**
     * In edit mode viewPanel is shown and editPanel hidden; outside edit mode it is the reverse.
     */
    @Override
    public void onEditingChanged(boolean editing) {
        if (editing) {
            titleText.setText(R.string.individual_edit_charm_title);
            editPanel.setVisibility(View.GONE);
            editLink.setVisibility(View.GONE);
            viewPanel.setVisibility(View.VISIBLE);

            changePicButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            hintPanel.setVisibility(View.GONE);
        } else {
            titleText.setText(R.string.individual_home_title);
            editPanel.setVisibility(View.VISIBLE);
            // Outside edit mode the edit link is offered only on the user's own profile, and meet
            // mode shows hintPanel instead. INVISIBLE keeps the link's space in the layout, where
            // GONE would collapse it.
            if (this.isOwnProfile()) {
                editLink.setVisibility(View.VISIBLE);
                hintPanel.setVisibility(View.GONE);
            } else if (isMeetMode()) {
                editLink.setVisibility(View.INVISIBLE);
                hintPanel.setVisibility(View.VISIBLE);
            } else {
                editLink.setVisibility(View.INVISIBLE);
                hintPanel.setVisibility(View.GONE);
            }
            viewPanel.setVisibility(View.GONE);

            changePicButton.setVisibility(View.GONE);
            // saveButton uses INVISIBLE rather than GONE, so it keeps its place in the layout.
            saveButton.setVisibility(View.INVISIBLE);
            editButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injected view fields are used only after super.onCreateView returns, so all wiring
        // follows it. viewCreated is set before bindCharm so later visibility changes may save.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        onEditingChanged(this.isEditing());
        viewCreated = true;
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        changePicButton.setOnClickListener(this);
        positionInput.setOnClickListener(this);
        charmInput.setOnClickListener(this);
        editLink.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
        followButton.setOnClickListener(this);

        bindCharm();

        return view;
    }

    @Override
    public void onPicChanged(String filePath, int type) {
        // Only picture type 3 belongs to this page. A new local picture clears submitting, so
        // hiding the page submits again, and the icon shows the local file at once.
        if (3 == type) {
            submitting = false;
            showLocalPic(3, charmIcon, filePath);
        }
    }

    @Override
    public void onHomeDataLoaded() {
        bindCharm();
    }

    @Override
    public void onSaveFinished() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button: {
                // Back closes the activity only outside edit mode; onEditingChanged hides the
                // button in edit mode.
                if (!isEditing()) {
                    getActivity().finish();
                }
            }
            break;
            case R.id.charm_button: {
                if (isEditing()) {
                    pickPic(3);
                }
            }
            break;
            case R.id.edit_button: {
                // submitting is set first so the visibility changes that follow do not auto-save.
                // The page then drops back to view mode and asks for home data with 3.
                submitting = true;
                setEditing(false);
                onEditingChanged(false);
                requestHomeData(3);
            }
            break;
            case R.id.save_button: {
                // Result 31 means a field is empty and only shows a warning. Both 30 and 32 go on
                // to set submitting and reload with 4. For 32, submitCharm has already called
                // saveField, provided submitting was still false at that point.
                if (isClickAllowed()) {
                    int result = submitCharm();
                    if (result == 31) {
                        ToastUtil.show(getString(R.string.home_charm_illegal));
                    } else {
                        submitting = true;
                        requestHomeData(4);
                    }
                }
            }
            break;
            case R.id.edit_link: {
                setEditing(true);
                onEditingChanged(isEditing());
            }
            break;
            case R.id.charm_part_input: {
                if (isEditing()) {
                    // Gender comes from the loaded user, or is "" before individualInfo is loaded,
                    // and is passed to the picker together with 14.
                    String gender = individualInfo != null ? individualInfo.getUser().getSex() : "";
                    CityPickerDialog dialog = new CityPickerDialog(14, gender);
                    dialog.setSelectListener(new CharmPartCallback(this));
                    dialog.show(getActivity().getSupportFragmentManager(), "individBodyPartDialog");
                }
            }
            break;
            case R.id.charm_adj_input: {
                if (isEditing()) {
                    // The adjective picker needs a part chosen first, so an empty part input stops
                    // here with a hint.
                    if (TextUtils.isEmpty(positionInput.getText())) {
                        ToastUtil.show(R.string.home_select_charm_first);
                        return;
                    }
                    String gender = individualInfo != null ? individualInfo.getUser().getSex() : "";
                    CityPickerDialog dialog = new CityPickerDialog(15, gender);
                    dialog.setSelectListener(new CharmAdjustCallback(this));
                    dialog.show(getActivity().getSupportFragmentManager(), "individBodyAdjDialog");
                }
            }
            break;
            case R.id.meet_ignore_button: {
                // The meet buttons post the choice on the default EventBus for any subscriber,
                // then close this activity.
                EventBus.getDefault().post(new EventAction(EventType.MEET_IGNOR));
                getActivity().finish();
            }
            break;
            case R.id.meet_follow_button: {
                EventBus.getDefault().post(new EventAction(EventType.MEET_FOLLOW));
                getActivity().finish();
            }
            break;

        }
    }

    @Override
    public void onResume() {
        // Re-syncs the widgets before the base resume, so they match isEditing() each time the
        // page returns.
        onEditingChanged(this.isEditing());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a later setUserVisibleHint neither touches nor saves from the views of a
        // destroyed fragment.
        viewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TCAgent.onPageStart(this.getActivity(), "personal_4");
            if (viewCreated) {
                onEditingChanged(this.isEditing());
            }
        } else {
            TCAgent.onPageEnd(this.getActivity(), "personal_4");
            // Hiding the page auto-saves the charm unless a submit is under way or the views were
            // never made. The toast appears only for result 32 while editing on pager page 2, as
            // isFromMeetPage reports.
            if (viewCreated && !submitting) {
                int result = submitCharm();
                if (result == 32 && isFromMeetPage()) {
                    ToastUtil.show(getString(R.string.home_left_empty_charm));
                }
            }
        }
    }

    /**
     * True only when editing and the host's current page is 2. A host that is not an
     * IndividualBaseActivity, or a missing one, throws inside the try and yields false.
     */
    private boolean isFromMeetPage() {
        boolean isMeet = false;
        if (this.isEditing()) {
            try {
                isMeet = ((IndividualBaseActivity) getActivity()).getCurrentPage() == 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isMeet;
    }

    // 30 by default, 31 if a field is empty, 32 if the fields may be saved
    private int submitCharm() {
        int result = 30;
        String adjectiveValue = charmInput.getText().toString();
        String partValue = positionInput.getText().toString();

        // Trace: an empty adjective or part gives 31; both filled but rejected by isFieldSaveable
        // stays 30; accepted gives 32. A 32 saves and logs the analytics event only when
        // submitting is false, so 32 alone does not prove a save ran.
        if (!TextUtils.isEmpty(adjectiveValue) && !TextUtils.isEmpty(partValue)) {
            if (isFieldSaveable(3, adjectiveValue, partValue)) {
                result = 32;
                if (!submitting) {
                    saveField(3, adjectiveValue, partValue);
                    TCAgent.onEvent(getActivity(), "app_personalized", "change_charm");
                }
            }
        } else {
            result = 31;
        }
        return result;
    }
}
