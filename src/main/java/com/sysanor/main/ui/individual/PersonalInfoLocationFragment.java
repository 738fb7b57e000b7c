/*
 * Shows and edits the profile's area and figure on one page of a paged profile screen, switching
 * between a read-only hint and an edit panel according to isEditing(). In edit mode the city input
 * opens a CityPickerDialog and the figure input a SelectionDialog; their callbacks write the
 * choice into the inputs and clear dirty. validateLocation checks both inputs and calls saveField
 * when isFieldSaveable allows and dirty is false, on the title bar submit and when the page is
 * hidden. The created flag confines the view work in setUserVisibleHint to the span between
 * onCreateView and onDestroy.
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
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.util.ToastUtil;

public final class PersonalInfoLocationFragment extends IndividualBaseFragment implements View.OnClickListener {
	public static IndividualBaseFragment newInstance() {
        return new PersonalInfoLocationFragment();
    }

	@ViewInject(R.id.titlebar_back)
    ImageView backButton;
    @ViewInject(R.id.titlebar_over)
    TextView editButton;
    @ViewInject(R.id.titlebar_done)
    TextView submitButton;
    @ViewInject(R.id.titlebar_edit_label)
    TextView editLabel;
    @ViewInject(R.id.clear_pic_button)
    ImageView clearButton;
    @ViewInject(R.id.savefield_done)
    TextView doneButton;
    @ViewInject(R.id.edit_panel)
    View editPanel;
    @ViewInject(R.id.titlebar_title)
    TextView titleText;
    @ViewInject(R.id.info_hint)
    TextView hintText;
    @ViewInject(R.id.bottom_panel)
    View bottomPanel;

    @ViewInject(R.id.location_panel)
	View locationPanel;
    @ViewInject(R.id.city_input)
    EditText cityInput;
    
    @ViewInject(R.id.figure_input)
    EditText figureInput;
    @ViewInject(R.id.ignor_open)
	ImageView ignoreButton;
	@ViewInject(R.id.follow_open)
	ImageView followButton;

    private boolean created = false;
    /**
     * A city or figure selection or a new picture clears this flag; cancel and submit set it.
     * While it is true, validateLocation still returns its code but does not save.
     */
    boolean dirty = false; // 城市/身高脏标志

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_personalinfo_page2;
	}

	/**
	 * 切换编辑/展示状态下各控件的显示
	 */
	@Override
    public final void onEditingChanged(boolean editing) {
	    // Edit mode hides the read-only panel, doneButton and back, and shows locationPanel with
	    // the submit and cancel controls.
	    if (editing) {
        	titleText.setText(R.string.editing_location);
            editPanel.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            editLabel.setVisibility(View.VISIBLE);
            locationPanel.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
        } else {
        	titleText.setText(R.string.pgtitle_personalinfo);
            editPanel.setVisibility(View.VISIBLE);
            // For another user's profile, doneButton is INVISIBLE so it keeps its layout space,
            // and bottomPanel appears only in meet mode.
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

            locationPanel.setVisibility(View.GONE);
            editLabel.setVisibility(View.GONE);
            submitButton.setVisibility(View.INVISIBLE);
            editButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
    }


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View rootView = super.onCreateView(inflater, container, savedInstanceState);
	    // Setting created once the layout exists lets setUserVisibleHint start refreshing views
	    // and validating.
	    created = true;
	    onEditingChanged(isEditing());
	    
	    backButton.setOnClickListener(this);
	    submitButton.setOnClickListener(this);
	    editButton.setOnClickListener(this);
        editLabel.setOnClickListener(this);
        cityInput.setOnClickListener(this);
        figureInput.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    	followButton.setOnClickListener(this);
        loadData();
        return rootView;
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Without individualInfo the views are left as they are. Null or empty area and figure
		// become "" so the replace calls and setText never get null.
		if (individualInfo != null) {
		    onEditingChanged(isEditing());
		    
		    String figureText = individualInfo.getFigure();
		    if (TextUtils.isEmpty(figureText)) {
	        	figureText = "";
	        }
		    String area = individualInfo.getArea();
	        if (TextUtils.isEmpty(area)) {
	        	area = "";
	        }
            if (isEditing()) {
            	cityInput.setText(area);
            	figureInput.setText(figureText);
            } else { // 文字.
            	String hint = null;
            	// With no area, the figure-only template is used so no empty location slot
            	// appears. Placeholders are replaced literally as "$location" and "$figure".
            	if (TextUtils.isEmpty(area)) {
            		hint = getString(R.string.private_figure_only).replace("$figure", figureText);
            	} else {
            		hint = getString(R.string.private_location_hint).replace("$location", area). 
            				replace("$figure", figureText);
            	}
                // The span assumes the figure text ends the hint. A 15-character hint ending in
                // "180" gets the infodetail size on positions 12 to 15; an empty figure gives a
                // zero-length span.
                int startIndex = hint.length() - figureText.length();
                SpannableString hintString = new SpannableString(hint);
                int textSize = getResources().getDimensionPixelSize(R.dimen.infodetail);
            	AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize); 
            	hintString.setSpan(sizeSpan, startIndex, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
            	hintText.setText(hintString);
            }

            // Picture type 1 belongs to this page; pickPic(1) and onPicChanged use the same type.
            showPic(1, clearButton);
		}
	}

	@Override
	public final void onPicChanged(String filePath, int picType) {
	    // Only type 1 pictures apply here; a new one clears dirty so validateLocation saves again.
	    if (1 == picType) {
	        dirty = false;
	        showLocalPic(1, clearButton, filePath);
	    }
	}

	@Override
	public final void onHomeDataLoaded() {
	    loadData();
	}

	@Override
	public final void onClick(View eventSource) {
	    switch (eventSource.getId()) {
	    case R.id.titlebar_back:
	        if (!isEditing()) {
                getActivity().finish();
            }
	        break;
	    case R.id.titlebar_edit_label:
	        if (isEditing()) {
	            pickPic(1);
	        }
	        break;
	    case R.id.savefield_done:
	        // Entering edit mode also copies the stored area and figure into the inputs, because
	        // onEditingChanged only changes visibility and loadData is not rerun here.
	        setEditing(true);
	    	onEditingChanged(isEditing());
	    	if (individualInfo != null) {
		    	cityInput.setText(individualInfo.getArea());
		    	figureInput.setText(individualInfo.getFigure());
	    	}
	        break;
	    case R.id.titlebar_over:
	        // dirty is set before leaving edit mode so discarded input is not saved when the page
	        // is hidden; requestHomeData(1) asks for this page's data again.
	        dirty = true;
	        setEditing(false);
	        onEditingChanged(false);
	        requestHomeData(1);
	        break;
	    case R.id.city_input:
	        // The picker's result goes to CitySelectionCallback, which ignores anything that is
	        // not a Cities object.
	        if (isEditing()) {
	            // 显示城市选择框
                CityPickerDialog cityPickerDialog = new CityPickerDialog(18);
                cityPickerDialog.setSelectListener(new CitySelectionCallback(this));
                cityPickerDialog.show(getActivity()
                                .getSupportFragmentManager(),
                                "individCityDialog");
	        }
	        break;
	    case R.id.figure_input:
	        if (isEditing()) {
	        	// Without individualInfo an empty gender string is passed to the dialog; with it,
	        	// getUser() must return non-null.
	        	String gender = individualInfo != null ? individualInfo.getUser().getSex() : "";
	            // 显示身高选择对话框
	            SelectionDialog dialog = new SelectionDialog(11, gender);
	            dialog.setSelectListener(new FigureSelectionCallback(this));
	            dialog.show(getActivity().getSupportFragmentManager(), "individFigureDialog");
	        }
	        break;
	    case R.id.titlebar_done:
	        // Runs only when isClickAllowed() is true. 31 shows the required message and keeps the
	        // page. 32 means saveField has already run if dirty was false, and shows a message. 30
	        // proceeds without a message.
	        if (isClickAllowed()) {
	            // 尝试保存地址
			    int ret = validateLocation();
			    if (ret == 31) {
			        ToastUtil.show(getString(R.string.location_required));
			        break;
			    }
			    if (ret == 32) {
			        ToastUtil.show(getString(R.string.location_unchanged));
			    }
			    // dirty is set before the page change so validateLocation does not save the same
			    // values again when this page is hidden.
			    dirty = true;
			    // Moves the host to page 2; any exception from the cast or the call is caught and
			    // printed.
			    try {
			    	((IndividualBaseActivity) getActivity()).setCurrentPage(2);
			    } catch (Exception e) {
			    	e.printStackTrace();
			    }
	        }
	        break;
	   case R.id.ignor_open:
	    	// The ignore event goes to EventBus subscribers before this activity finishes; follow
	    	// below works the same way with MEET_FOLLOW.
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
	public final void onSaveFinished() {
	}

	@Override
	public final void onResume() {
	    onEditingChanged(isEditing());
	    super.onResume();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	    created = false;
	}

	/**
	 * for TalkingData
	 */
	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			TCAgent.onPageStart(getActivity(), "personal_2");	
			if (created) {
				onEditingChanged(isEditing());
			}
		} else {
			TCAgent.onPageEnd(getActivity(), "personal_2");	
			
			// validateLocation, and so any saveField, runs only if created is true and dirty is
			// false; the save happens whatever canEditLocation returns, and that check only
			// decides the toast.
			if (created && !dirty && 32 == validateLocation()) {
				if (canEditLocation()) {
                    ToastUtil.show(getString(R.string.location_unchanged));
                }
			}
		}
	}
	
	/**
	 * 判断地址是否在编辑中
	 */
	private boolean canEditLocation() {
        // True only while editing and the host's current page is 0 or 2; false outside editing or
        // if the host cannot be cast or queried.
        if (isEditing()) {
            try {
                int cur = ((IndividualBaseActivity) getActivity()).getCurrentPage();
                return cur == 0 || cur == 2;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

	/**
	 * 尝试保存地址.
	 * 返回 31: 为空, 32: 可保存, 30: 其他
	 */
	private int validateLocation() {
	    // Returns 31 when either input is empty. 32 needs isFieldSaveable(1, area, figure), and
	    // the save runs only when dirty is false, so 32 does not by itself mean a save happened.
	    // Otherwise returns 30.
	    int ret = 30;
	    String area = cityInput.getText().toString();
        String figure = figureInput.getText().toString();
	    if (!TextUtils.isEmpty(area)
                && !TextUtils.isEmpty(figure)) {
            if (isFieldSaveable(1,
                    area, figure)) {
                ret = 32;
		        if (!dirty) {
                    saveField(1, area, figure);
                    // The change_location event is sent only when saveField was called.
                    TCAgent.onEvent(getActivity(), "app_personalized", "change_location");
                }
            }
        } else {
            ret = 31;
        }
	    return ret;
	}
}
