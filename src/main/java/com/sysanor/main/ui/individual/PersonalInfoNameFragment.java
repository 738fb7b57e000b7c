/*
 * Shows and edits the profile's name on one page of a paged profile screen, switching between a
 * read-only hint and an editable input according to isEditing(). validateName rejects empty text
 * and text that RelationUtil.isValidText refuses, then calls saveField when isFieldSaveable allows
 * and nameDirty is false; it runs on the title bar submit and when the page is hidden. A
 * TextWatcher clears nameDirty on each real text change, while cancel and submit set it, so only
 * unhandled edits are saved when the page is left. Most exits also hide the soft keyboard.
 */
package com.sysanor.main.ui.individual;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.ToastUtil;

/**
 * 个人页昵称页
 */
public final class PersonalInfoNameFragment extends IndividualBaseFragment implements TextWatcher,
																	View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * While false, validateName may save. Cancel and submit set it; a real text change or a new
	 * picture clears it.
	 */
	private boolean nameDirty = false; // 昵称修改提示保存标志

	public static IndividualBaseFragment newInstance() {
        return new PersonalInfoNameFragment();
    }

    @ViewInject(R.id.titlebar_back)
    private ImageView backButton;
    @ViewInject(R.id.titlebar_over)
    private TextView editButton;
    @ViewInject(R.id.titlebar_done)
    private TextView submitButton;
    @ViewInject(R.id.clear_pic_button)
    private ImageView clearButton;
    @ViewInject(R.id.titlebar_edit_label)
    private TextView editLabel;
    @ViewInject(R.id.savefield_done)
    private TextView doneButton;
    @ViewInject(R.id.edit_panel)
    View editPanel;
    @ViewInject(R.id.info_panel)
    View infoPanel;
    @ViewInject(R.id.titlebar_title)
    private TextView titleText;
    @ViewInject(R.id.info_hint)
    TextView hintText;
	@ViewInject(R.id.name_input)
	private EditText nameInput;
	@ViewInject(R.id.input_overlay_invisible)
	private View inputOverlay;
	@ViewInject(R.id.bottom_panel)
    View bottomPanel;
	@ViewInject(R.id.ignor_open)
	ImageView ignoreButton;
	@ViewInject(R.id.follow_open)
	ImageView followButton;
	
    private boolean created = false;

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_personalinfo_page1;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View rootView = super.onCreateView(inflater, container, savedInstanceState);
	    onEditingChanged(isEditing());

	    // created becomes true after the first visibility update; from then on setUserVisibleHint
	    // may refresh views, validate and hide the keyboard.
	    created = true;
	    backButton.setOnClickListener(this);
	    submitButton.setOnClickListener(this);
	    editButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        editLabel.setOnClickListener(this);
        inputOverlay.setOnClickListener(this);
        nameInput.setOnClickListener(this);
        nameInput.addTextChangedListener(this); // 用于处理昵称修改未保存的情况
        nameInput.setOnFocusChangeListener(this); // 用于处理昵称修改未保存的情况
        doneButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    	followButton.setOnClickListener(this);
        loadData();
        return rootView;
	}

	@Override
	public final void onResume() {
	    onEditingChanged(isEditing());
	    super.onResume();
	}

	/**
	 * 切换编辑/展示状态下各控件的显示
	 */
	@Override
    public final void onEditingChanged(boolean editing) {
        // Unlike the other modes, doneButton stays INVISIBLE while editing, so it keeps its layout
        // space.
        if (editing) {
        	titleText.setText(R.string.editing_personalinfo);
            editPanel.setVisibility(View.GONE);
            doneButton.setVisibility(View.INVISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            editLabel.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.GONE);
        } else {
        	titleText.setText(R.string.pgtitle_personalinfo);
            editPanel.setVisibility(View.VISIBLE);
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

            infoPanel.setVisibility(View.GONE);
            submitButton.setVisibility(View.INVISIBLE);
            editButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            editLabel.setVisibility(View.INVISIBLE);
        }
    }

	@Override
	public final void onClick(View eventSource) {
	    switch (eventSource.getId()) {
	    case R.id.titlebar_back:
	    	// The keyboard is hidden on every back press, but the activity closes only in view
	    	// mode.
	    	hideKeyboard();
	        if (!isEditing()) {
                getActivity().finish();
            }
	        break;
	    case R.id.input_overlay_invisible:
	    // Taps on the invisible overlay or the clear-picture button only dismiss the keyboard.
	    case R.id.clear_pic_button:
	    	hideKeyboard();
	        break;
	    case R.id.titlebar_edit_label:
	        if (isEditing()) {
	            // Picture type 0 belongs to this page; onPicChanged checks the same type.
	            pickPic(0);
	        }
	        break;
	    case R.id.name_input:
	        if (!isEditing()) {
	        }
	        break;
	    case R.id.savefield_done:
	        setEditing(true);
	    	onEditingChanged(isEditing());
	        break;
	    case R.id.titlebar_over:
	        nameDirty = true; // 取消的时候，避免离开画面提示
	        // The keyboard is dismissed before the input panel is hidden; requestHomeData(0) then
	        // asks for this page's data again.
	        hideKeyboard();
	    	setEditing(false);
	    	onEditingChanged(false);
	        requestHomeData(0);
	        break;
	    case R.id.titlebar_done:
	        // 31 and 33 show a message and stop, leaving nameDirty and the page unchanged. 32
	        // means saveField has already run if nameDirty was false. 30 moves on without a
	        // message.
	        if (isClickAllowed()) {
	        	    hideKeyboard();
			    // 尝试保存昵称
			    int ret = validateName();
			    if (ret == 31) {
			        ToastUtil.show(getString(R.string.name_required));
			        break;
			    }
			    if (ret == 33) {
			    	    ToastUtil.show(getString(R.string.emoji_in_input));
			    	    break;
			    }
			    if (ret == 32) {
			        ToastUtil.show(getString(R.string.location_unchanged));
			    }
			    // Set before setCurrentPage(1) so the hide callback does not save the same name
			    // again.
			    nameDirty = true;
			    // Moves the host to page 1; any exception from the cast or the call is caught and
			    // printed.
			    try {
			    	((IndividualBaseActivity) getActivity()).setCurrentPage(1);
			    } catch (Exception e) {
			    	e.printStackTrace();
			    }
	        }

	        break;
	     case R.id.ignor_open:
		    	// The event is posted and the keyboard hidden before the activity finishes.
		    	de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.MEET_IGNOR));
		    	hideKeyboard();
				getActivity().finish();
			   	break;
		   case R.id.follow_open:
			   	de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.MEET_FOLLOW));
			   	hideKeyboard();
				getActivity().finish();
			   	break;
	    default:
	        break;
	    }
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		if (individualInfo != null) {
			onEditingChanged(isEditing());
			
			// Whenever individualInfo is present, getUser() must return non-null here.
			String nameText = individualInfo.getUser().getName();
			if (TextUtils.isEmpty(nameText)) {
	        	nameText = "";
	        }
	        if (isEditing()) {
	        	nameInput.setText(nameText);
	        } else {
	        	String fullHint = getString(R.string.private_name_hint).replace("$name", nameText);
	        	// An empty name shows the plain hint without a span, avoiding a zero-length span.
	        	if (TextUtils.isEmpty(nameText)) {
	        		hintText.setText(fullHint);
	        	} else {
		        	// The span assumes the name ends the hint. A 12-character hint ending in a
		        	// 4-character name gets the infodetail size on positions 8 to 12.
		        	int startIndex = fullHint.length() - nameText.length();
		        	SpannableString hintString = new SpannableString(fullHint);
		        	int textSize = getResources().getDimensionPixelSize(R.dimen.infodetail);
		        	AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize); 
		        	hintString.setSpan(sizeSpan, startIndex, fullHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		        	hintText.setText(hintString);
	        	}
	        }

	        showPic(0, clearButton);
		}
	}
	
	@Override
	public final void onPicChanged(String filePath, int picType) {
	    // Only type 0 pictures apply; a new one clears nameDirty so the next validation may save.
	    if (picType == 0) {
	        nameDirty = false;
	        showLocalPic(picType, clearButton, filePath);
	    }
	}

	@Override
	public final void onHomeDataLoaded() {
	    loadData();
	}
	
	@Override
	public final void onDestroy() {
	    super.onDestroy();
	    created = false;
	}
	
	@Override
	public final void onSaveFinished() {
	}

	/**
	 * for TalkingData
	 */
	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			TCAgent.onPageStart(getActivity(), "personal_1");	
			if (created) {
				onEditingChanged(isEditing());
			}
		} else {
			TCAgent.onPageEnd(getActivity(), "personal_1");	
			
			// On leaving the page the keyboard is hidden. Unless nameDirty is set, validateName
			// runs and may save whatever canEditName returns; canEditName only decides whether the
			// 31, 33 or 32 toast is shown.
			if (created) {
				hideKeyboard();
				// 当滑动到其它页面的时候, 尝试是否保存姓名
				if (!nameDirty) {
					int ret = validateName();
					if (31 == ret) {
					    if (canEditName()) {
					        ToastUtil.show(getString(R.string.name_required));
					    }
					} else if (33 == ret) {
					    if (canEditName()) {
					        ToastUtil.show(getString(R.string.emoji_in_input));
					    }
					} else if (32 == ret) {
		            	if (canEditName()) {
	                        ToastUtil.show(getString(R.string.location_unchanged));
	                    }
					}
				}
			}
		}
	}
	
	/**
	 * 判断昵称是否在编辑中
	 */
	private boolean canEditName() {
	    // True only while editing and the host's current page is 1; false outside editing or if
	    // the host cannot be cast or queried.
	    if (isEditing()) {
        	try {
        		int cur = ((IndividualBaseActivity) getActivity()).getCurrentPage();
        		return (cur == 1);
    	    } catch (Exception e) {
    	    	e.printStackTrace();
    	    	return false;
    	    }
	    } else {
	    	return false;
	    }
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only a real change from the last seen text counts, so setting identical text again
		// leaves nameDirty alone. The first non-empty text always differs from the initial
		// lastName.
		if (!s.toString().equals(lastName)) {
			lastName = s.toString();
			nameDirty = false;
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
		s.toString();
	}
	
	/**
	 * The last text seen by onTextChanged, used to ignore callbacks that leave the content
	 * unchanged.
	 */
	private String lastName = "";
	
	private void hideKeyboard() {
		// Does nothing while nameInput is unbound; the input's window token tells the input method
		// which window's keyboard to hide.
		if (nameInput != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
		}
	}

	/**
	 * 尝试保存昵称
	 * 返回 31: 为空, 33: 校验不通过, 32: 可保存, 30: 其他
	 */
	private int validateName() {
	    // Empty text is checked before isValidText, so 33 only reports non-empty text. 32 needs
	    // isFieldSaveable(0, ...), and saveField runs only if nameDirty is false. Anything else
	    // returns 30.
	    int ret = 30;
		String newValue = nameInput.getText().toString();
		// 判空
        if (TextUtils.isEmpty(newValue)) {
        	ret = 31;
        } else if (!RelationUtil.isValidText(newValue)) {
        	ret = 33;
        } else {
        	if (isFieldSaveable(0,
                    nameInput.getText().toString())) {
        		ret = 32;
        		if (!nameDirty) {
        			saveField(0,
	                        new String[] { nameInput.getText().toString() });
		            // The change_name event is sent only when saveField was called.
		            TCAgent.onEvent(getActivity(), "app_personalized", "change_name");
        		}
		    }
        }
	    return ret;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Losing focus on the name input hides the keyboard; gaining focus does nothing here.
		if (!hasFocus) {
			hideKeyboard();
		}
	}
}
