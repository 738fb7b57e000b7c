/*
 * Shows and edits the profile's industry description and industry on one page of a paged profile
 * screen, switching between a read-only hint and an edit panel according to isEditing(). In edit
 * mode, tapping an input opens a SelectionDialog, and its callback writes the choice back and
 * clears dirty. validateIndustry checks both inputs and calls saveField when isFieldSaveable
 * allows and dirty is false; it runs on the title bar submit and when the page is hidden. The
 * created flag limits the view work in setUserVisibleHint to the span between onCreateView and
 * onDestroy.
 */
package com.sysanor.main.ui.individual;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.util.ToastUtil;

/**
 * 个人页行业页
 */
public final class PersonalInfoIndustryFragment extends IndividualBaseFragment implements View.OnClickListener {

	public static IndividualBaseFragment newInstance() {
        return new PersonalInfoIndustryFragment();
    }

	@ViewInject(R.id.titlebar_title)
	TextView titleText;
	@ViewInject(R.id.titlebar_back)
	ImageView backButton;
	@ViewInject(R.id.titlebar_over)
	TextView editButton;
	@ViewInject(R.id.titlebar_done)
	TextView submitButton;
	@ViewInject(R.id.clear_pic_button)
	ImageView clearButton;
	@ViewInject(R.id.titlebar_edit_label)
	TextView editLabel;
	@ViewInject(R.id.savefield_done)
	TextView doneButton;
	@ViewInject(R.id.edit_panel)
	View editPanel;
	@ViewInject(R.id.info_hint)
	TextView hintText;
	@ViewInject(R.id.industry_desc_input)
	EditText industryDescInput;
	@ViewInject(R.id.industry_input)
	EditText industryInput;
	@ViewInject(R.id.location_panel)
	LinearLayout industryPanel;
	@ViewInject(R.id.bottom_panel)
    View bottomPanel;
	@ViewInject(R.id.ignor_open)
	ImageView ignoreButton;
	@ViewInject(R.id.follow_open)
	ImageView followButton;

    /**
     * While false, validateIndustry calls saveField. A dialog selection or a new picture clears
     * it, and cancel and submit set it, so values already handled are not saved again when the
     * page is hidden.
     */
    boolean dirty = false; // 行业描述/行业脏数据

    private boolean created = false;
    /**
     * When non-null, validateIndustry saves this entry's name and id in place of the typed
     * industry text; when null, the typed text is saved with an empty id.
     */
    DicFunctions selectedFunction = null;

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_personalinfo_page3;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Views are only touched after super.onCreateView has produced the layout; created is set
	    // right after the first visibility update, and from then on setUserVisibleHint may refresh
	    // the views.
	    View rootView = super.onCreateView(inflater, container, savedInstanceState);
	    onEditingChanged(isEditing());

	    created = true;
	    backButton.setOnClickListener(this);
	    submitButton.setOnClickListener(this);
	    editButton.setOnClickListener(this);
        editLabel.setOnClickListener(this);
        industryDescInput.setOnClickListener(this);
        industryInput.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    	followButton.setOnClickListener(this);
        // loadData changes nothing until individualInfo is present; onHomeDataLoaded runs it again
        // when data arrives.
        loadData();
        return rootView;
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Null or empty industry values become "", so setText and the replace calls below never
		// receive null.
		if (individualInfo != null) {
			onEditingChanged(isEditing());

            String industryDescText = individualInfo.getIndustry_desc();
            if (TextUtils.isEmpty(industryDescText)) {
	        	industryDescText = "";
	        }
            String industryText = individualInfo.getIndustry();
            if (TextUtils.isEmpty(industryText)) {
            	industryText = "";
            }
            if (isEditing()) {
            	industryDescInput.setText(industryDescText);
            	industryInput.setText(industryText);
            } else {
            	// Both placeholders are filled by literal text replacement rather than
            	// String.format, so the values are inserted exactly as stored.
            	String hint = getString(R.string.private_industry_hint)
            					.replace("%1$s", industryDescText)
            					.replace("%2$s", industryText);
            	
            	SpannableString hintString = new SpannableString(hint);
            	// The span assumes the industry text ends the filled template. For a 20-character
            	// hint ending in "IT" it covers positions 18 to 20 and gives only those characters
            	// the infodetail size; an empty industry gives a zero-length span at the end.
            	int startIndex = hint.length() - industryText.length();
            	int textSize = getResources().getDimensionPixelSize(R.dimen.infodetail);
            	AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize); 
            	hintString.setSpan(sizeSpan, startIndex, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
	        	hintText.setText(hintString);
            }

            // Picture type 2 belongs to this page; pickPic(2) and onPicChanged use the same type.
            showPic(2, clearButton);
		}
	}

	/**
	 * 切换编辑/展示状态下各控件的显示
	 */
	@Override
    public final void onEditingChanged(boolean editing) {
        if (editing) {
        	titleText.setText(R.string.editing_industry);
            editPanel.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            industryPanel.setVisibility(View.VISIBLE);
            editLabel.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
        } else {
        	titleText.setText(R.string.pgtitle_personalinfo);
            editPanel.setVisibility(View.VISIBLE);
            
            // In view mode the own profile shows doneButton, the entry into edit mode. For another
            // user's profile that button is INVISIBLE, so it keeps its space, and bottomPanel is
            // shown only when isMeetMode() is true.
            if (isOwnProfile()) {
            	doneButton.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.GONE);
            } else {
            	if (isMeetMode()) {
            		doneButton.setVisibility(View.INVISIBLE);
            		bottomPanel.setVisibility(View.VISIBLE);
            	} else {
            		doneButton.setVisibility(View.INVISIBLE);	
            		bottomPanel.setVisibility(View.GONE);
            	}	
            }

            industryPanel.setVisibility(View.GONE);
            editLabel.setVisibility(View.GONE);
            submitButton.setVisibility(View.INVISIBLE);
            editButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
    }

	@Override
	public final void onPicChanged(String filePath, int picType) {
	    // Only type 2 results belong here; a new picture clears dirty, which turns the save in
	    // validateIndustry back on.
	    if (2 == picType) {
	        dirty = false;
	        showLocalPic(2, clearButton, filePath);
	    }
	}

	@Override
	public final void onHomeDataLoaded() {
	    loadData();
	}

	@Override
	public final void onSaveFinished() {
	}

	@Override
	public final void onClick(View eventSource) {
	    switch (eventSource.getId()) {
	    case R.id.titlebar_back:
	        // Back closes the activity only in view mode; in edit mode the button is GONE and any
	        // click is ignored.
	        if (!isEditing()) {
                getActivity().finish();
            }
	        break;
	    case R.id.titlebar_edit_label:
	        if (isEditing()) {
	            pickPic(2);
	        }
	        break;
	    case R.id.savefield_done:
	        // onEditingChanged is called explicitly after setEditing so the views reflect the new
	        // mode; the inputs are not refilled here.
	        setEditing(true);
	    	onEditingChanged(isEditing());
	        break;
	    case R.id.industry_desc_input:
	        if (isEditing()) {
                // The callback writes the chosen description into industryDescInput and clears
                // dirty.
                SelectionDialog industryDescDialog = new SelectionDialog(16);
                industryDescDialog.setSelectListener(new IndustryDescSelectionCallback(this));
                industryDescDialog.show(getActivity().getSupportFragmentManager(),
                                "individIndustryDescDialog");
	        }
	        break;
	    case R.id.industry_input:
	        if (isEditing()) {
	            // This dialog's result goes to DicFunctionLoadCallback rather than a plain text
	            // callback.
	            SelectionDialog industryDialog = new SelectionDialog(17);
	            industryDialog.setSelectListener(new DicFunctionLoadCallback(this));
	            industryDialog.show(getActivity().getSupportFragmentManager(),
	                            "individIndustryDialog");
	        }
	        break;
	    case R.id.titlebar_over:
	        // Cancel sets dirty before leaving edit mode so the discarded input is not saved when
	        // the page is later hidden; requestHomeData(2) then asks for this page's data again.
	        dirty = true;
	        setEditing(false);
	        onEditingChanged(false);
	        requestHomeData(2);
	        break;
	    case R.id.titlebar_done:
	        // Runs only when isClickAllowed() is true. A result of 31 shows the required message
	        // and stays on the page. 32 means saveField has already run if dirty was false, and
	        // shows a message before moving on. 30 moves on silently.
	        if (isClickAllowed()) {
	            // 尝试保存
                int ret = validateIndustry();
                if (ret == 31) {
                    ToastUtil.show(getString(R.string.location_required));
                    break;
                }
                if (ret == 32) {
                    ToastUtil.show(getString(R.string.location_unchanged));
                }
                // Setting dirty before switching pages stops validateIndustry from saving the same
                // values again when this page is hidden.
                dirty = true;
                // Moves the host to page 3; a ClassCastException from a different host activity,
                // or any other exception, is caught and only printed.
                try {
                    ((IndividualBaseActivity) getActivity()).setCurrentPage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
	        }
	        break;
	    case R.id.ignor_open:
	    	// The ignore event is posted on the default EventBus before the activity finishes; the
	    	// follow case below does the same with MEET_FOLLOW.
	    	de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.MEET_IGNOR));
			getActivity().finish();
		   break;
	   case R.id.follow_open:
		   	de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.MEET_FOLLOW));
		   	getActivity().finish();
		   	break;
	    default:
	        break;
	    }
	}

	@Override
	public final void onResume() {
	    onEditingChanged(isEditing());
	    super.onResume();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	    // Once created is false, setUserVisibleHint no longer calls onEditingChanged or
	    // validateIndustry.
	    created = false;
	}
	
	/**
	 * for TalkingData
	 */
	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The created check matters because this callback can arrive before onCreateView, while
		// the view fields are still null.
		if (isVisibleToUser) {
			TCAgent.onPageStart(getActivity(), "personal_3");	
			if (created) {
				onEditingChanged(isEditing());
			}
		} else {
			TCAgent.onPageEnd(getActivity(), "personal_3");	
			
			// Short-circuit order means validateIndustry, which may call saveField, runs only when
			// views exist and dirty is false; the toast further requires canEditFunction.
			if (created && !dirty && 32 == validateIndustry()) {
				if (canEditFunction()) {
	                ToastUtil.show(getString(R.string.location_unchanged));
	            }
			}
		}
	}
	
	/**
	 * 判断行业/职能是否需要保存.
	 */
	private boolean canEditFunction() {
        // True only while editing and the host activity's current page is 1 or 3. When not
        // editing, or when the host cannot be cast or queried, it is false.
        if (isEditing()) {
            try {
                int cur = ((IndividualBaseActivity) getActivity()).getCurrentPage();
                return cur == 1 || cur == 3;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

	/**
	 * 尝试保存行业.
	 * 返回 31: 为空, 32: 可保存, 30: 其他
	 */
	private int validateIndustry() {
	    // Both inputs must be non-empty, otherwise the result is 31. 32 also requires
	    // isFieldSaveable(2, ...), but saveField runs only when dirty is false, so 32 alone does
	    // not prove a save happened.
	    int ret = 30;
	    String industryDesc = industryDescInput.getText().toString();
        String industry = industryInput.getText().toString();
	    if (!TextUtils.isEmpty(industryDesc)
                && !TextUtils.isEmpty(industry)) {
            if (isFieldSaveable(2, industryDesc, industry)) {
                ret = 32;
		        if (!dirty) {
                    if (selectedFunction != null) {
                        saveField(2, industryDesc,
                                        selectedFunction.getName(), selectedFunction.getId());
                    } else {
                        saveField(2, industryDesc, industry, "");
                    }
                    // The change_function event is sent only alongside an issued save.
                    TCAgent.onEvent(getActivity(), "app_personalized", "change_function");
                }
            }
        } else {
            ret = 31;
        }
	    return ret;
	}
}
