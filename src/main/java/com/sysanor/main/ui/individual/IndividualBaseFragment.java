/*
 * Base for profile fragments that share one cached profile and one edit flag, save a single field
 * or picture slot to the server, and switch edit mode. Bus events fill the cache on the main
 * thread and then call the subclass hooks. saveField starts a picture upload through UploadTask
 * and a field POST; the listeners for these update the cache, mark the field's slot in SlotManager
 * and call onSaveFinished. requestHomeData asks for fresh data and leaves edit mode 10 ms later.
 * The static state is shared by every instance, so one fragment's edit mode or loaded profile is
 * seen by all.
 */
package com.sysanor.main.ui.individual;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.seldeno.lib.util.TaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Image;
import com.sysanor.main.model.IndividualHome;
import com.sysanor.main.model.IndividualInfo;
import com.sysanor.main.model.IndividualRespPic;
import com.sysanor.main.model.ShareModel;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.util.ShareHelper;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public abstract class IndividualBaseFragment extends BaseFragment {

	/**
	 * Profile from the latest INDIVIDUAL_RESP_INFOS event. It is static, so the listeners and all
	 * subclasses read and update the same object; it starts as null.
	 */
	public static IndividualInfo individualInfo;

	/**
	 * Edit mode shared by every fragment of this class. Within the class it is written only by
	 * setEditing, so the hook and the activity toggle always run with the change.
	 */
	private static boolean editing = false;

	private ShareModel shareModel = null;

	/**
	 * Time of the last accepted click, in milliseconds, used by isClickAllowed.
	 */
	private long lastClickTime;

	protected String changedPicUrl;

	protected Integer changedPosition;

	/**
	 * Local or remote picture path chosen for each of four slots, indexed by field id 0 to 3.
	 * showLocalPic fills it; saveField and the upload listener read it.
	 */
	String[] picPaths = new String[4];

	/**
	 * Receives progress for every picture upload this fragment starts.
	 */
	ResultListener uploadListener = new UploadListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Allows a click only if at least one second has passed since the last allowed one. For
	 * example, with clicks at 5000 and 5800 ms, the second is refused with a toast and the stamp
	 * stays 5000, so a click at 6000 ms passes.
	 */
	public final boolean isClickAllowed() {
		final long currentClick = System.currentTimeMillis();
		if (currentClick - lastClickTime < 1000) {
			ToastUtil.show(getActivity().getString(R.string.individual_speed_save_error));
			return false;
		}
		lastClickTime = currentClick;
		return true;
	}

	public abstract void onEditingChanged(boolean isEditing);

	public abstract void onHomeDataLoaded();

	public abstract void onPicChanged(String picUrl, int position);

	public abstract void onSaveFinished();

	/**
	 * The slot is stored on the activity before the picker is launched with request code 2, so the
	 * activity holds it while the picker is open.
	 */
	public final void pickPic(int position) {
		((IndividualBaseActivity) getActivity()).setPendingId(Integer.valueOf(position));
		getActivity().startActivityForResult(SelectPicActivity.createIntent(getActivity(), 1, null), 2);
	}

	@Override
	public void onEventMainThread(EventAction event) {
		switch (event.getType()) {
		// Share content is kept for the share methods, which do nothing until it arrives.
		case INDIVIDUAL_SHAREMODEL:
			shareModel = (ShareModel) event.getData();
			break;
		case INDIVIDUAL_RESP_INFOS:
			try {
				// A payload of another type fails the cast, and the exception is only printed.
				final IndividualHome info = (IndividualHome) event.getData();
				individualInfo = info.getHome();
				// A profile that is not the user's own is always taken out of edit mode.
				if (!isOwnProfile()) {
					setEditing(false);
				}
				onHomeDataLoaded();
				// The hooks run before the refresh event is posted, so subclasses see the new
				// profile first.
				EventBus.getDefault().post(new EventAction(EventType.INDIVIDUAL_REFRESH_DATA));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case INDIVIDUAL_CHANGE_PIC:
			// A null payload is ignored.
			StringIntPair pair = (StringIntPair) event.getData();
			if (pair != null) {
				changedPicUrl = pair.getText();
				changedPosition = pair.getNumber();
				onPicChanged(changedPicUrl, changedPosition);
			}
			break;
		case INDIVIDUAL_CLICK_BACKKEY:
			// The back key during editing goes through requestHomeData with flag 4, which also
			// leaves edit mode.
			if (editing) {
				requestHomeData(4);
			}
			break;
		}
	}

	/**
	 * 判断碎片是否是编辑状态
	 */
	public static boolean isEditing() {
		return editing;
	}

	/**
	 * 设置碎片编辑状态
	 */
	public final void setEditing(boolean isEditing) {
		// The static flag is set before the hook and the activity toggle, so both read the new
		// state.
		editing = isEditing;
		onEditingChanged(isEditing);
		((IndividualBaseActivity) getActivity()).toggleProfileFragment();
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	/**
	 * Shows the cached server picture whose index equals id. Nothing loads when the view, the
	 * profile or its picture list is missing, or when no picture matches.
	 */
	public static void showPic(int id, ImageView iv) {
		if (iv != null && individualInfo != null && individualInfo.getPics() != null
				&& individualInfo.getPics().length > 0) {
			String imgPath = "";
			for (IndividualRespPic pic : individualInfo.getPics()) {
				if (pic.getIndex() == id) {
					imgPath = pic.getPicUrl();
					break;
				}
			}
			if (!TextUtils.isEmpty(imgPath))
				ImageLoader.getInstance().displayImage(imgPath, iv, ImageOptions.noneSafeOptions);
		}
	}

	public final void showLocalPic(int id, ImageView iv, String picPath) {
		if (id >= 0 && id < 4 && !TextUtils.isEmpty(picPath)) {
			picPaths[id] = picPath;
			String imgPath = picPath;
			if (!picPath.startsWith("http://") && !picPath.startsWith("https://"))
				imgPath = "file://" + picPath;
			ImageLoader.getInstance().displayImage(imgPath, iv, ImageOptions.defaultOptions);
		}
	}

	/**
	 * Does nothing outside edit mode. A picked picture that differs from the cached one for the
	 * slot starts an upload; changed text is posted separately, so one call can start both.
	 */
	public final void saveField(int id, String... valueArgs) {
		if (editing) {
			if (!TextUtils.isEmpty(picPaths[id]) && !isSamePic(id, picPaths[id])) {
				String imgPath = picPaths[id];
				if (id >= 0 && id < 4 && !TextUtils.isEmpty(imgPath)) {
					getActivity();
					// The second argument carries picture codes and the third carries save codes,
					// the same split the upload and save listeners use.
					SlotManager.getInstance().setSlotSize(id, 21, -1);
					final UploadPicture item = new UploadPicture(id, new Image(imgPath));
					// The same item goes to the task and to its execute arguments: UploadTask
					// builds from the arguments and reports with the constructor item.
					TaskExecutor.execute(new UploadTask(getActivity(), item, uploadListener), new UploadPicture[] { item });
				}
			}
			// Text is posted only when isFieldUnchanged finds a difference. valueArgs must hold
			// the entries each id reads: one for id 0, two for ids 1 and 3, three for id 2.
			if (!isFieldUnchanged(id, valueArgs)) {
				HashMap<String, String> map = new HashMap<String, String>();
				switch (id) {
				case 0:
					map.put("name", valueArgs[0]);
					break;
				case 1:
					map.put("area", valueArgs[0]);
					map.put("figure", valueArgs[1]);
					break;
				case 2:
					map.put("industry_desc", valueArgs[0]);
					// The industry name and id are sent only when the id is non-empty; otherwise
					// only the description goes.
					if (!TextUtils.isEmpty(valueArgs[2])) {
						map.put("industry", valueArgs[1]);
						map.put("industry_id", valueArgs[2]);
					}
					break;
				case 3:
					map.put("charm", valueArgs[0]);
					map.put("charm_position", valueArgs[1]);
					break;
				default:
					// Ids above 3 end here without a request.
					return;
				}
				getActivity();
				SlotManager.getInstance().setSlotSize(id, -1, 21);
				final GsonRequest<BaseResponse<Boolean>> request = new GsonRequest<BaseResponse<Boolean>>(
						Request.Method.POST, "http://api.sample.example/v1.7/zy/personalized_home/save.json", map, new BooleanResponseType(this)
								.getType(), new SaveSuccessListener(this, id, valueArgs), new SaveErrorListener(this, id));
				// Volley does not cache the response, so every save goes out as a request.
				request.setShouldCache(false);
				VolleyQueue.add(request, this);
			}
		}
	}

	/**
	 * 发起重新请求数据操作
	 */
	public final void requestHomeData(int flag) {
		// Flags 0 to 4 check the matching SlotManager slot; any other flag leaves the check false
		// and takes the PREREQ branch.
		boolean reqHomeDataEnabled = false;
		switch (flag) {
		case 0:
			getActivity();
			reqHomeDataEnabled = SlotManager.getInstance().isSlotFree(0);
			break;
		case 1:
			getActivity();
			reqHomeDataEnabled = SlotManager.getInstance().isSlotFree(1);
			break;
		case 2:
			getActivity();
			reqHomeDataEnabled = SlotManager.getInstance().isSlotFree(2);
			break;
		case 3:
			getActivity();
			reqHomeDataEnabled = SlotManager.getInstance().isSlotFree(3);
			break;
		case 4:
			getActivity();
			reqHomeDataEnabled = SlotManager.getInstance().isSlotFree(4);
			break;
		}
		// A free slot requests home data at once; otherwise the PREREQ event is posted instead.
		if (reqHomeDataEnabled) {
			EventBus.getDefault().post(new EventAction(EventType.INDIVIDUAL_REQ_HOMEDATA));
		} else {
			EventBus.getDefault().post(new EventAction(EventType.INDIVIDUAL_PREREQ_HOMEDATA));
		}
		// Edit mode is left 10 ms later on the current thread's looper, after either event has
		// been posted.
		new Handler().postDelayed(new RefreshRunnable(this), 10L);
	}

	/**
	 * A field counts as unchanged only when each compared value is non-empty on both sides and
	 * equal, so an empty new or cached value counts as a change. For example, name "Li" against a
	 * cached "Li" is unchanged, but "" against "" is changed. For id 2 only the description and
	 * industry name are compared, and unknown ids return false. The profile must already be
	 * loaded.
	 */
	private static boolean isFieldUnchanged(int id, String... valueArgs) {
		boolean unchanged = false;
		switch (id) {
		case 0:
			if (!TextUtils.isEmpty(valueArgs[0]) && !TextUtils.isEmpty(individualInfo.getUser().getName())
					&& valueArgs[0].equals(individualInfo.getUser().getName())) {
				unchanged = true;
			} else {
				unchanged = false;
			}
			break;
		case 1:
			if (!TextUtils.isEmpty(valueArgs[0]) && !TextUtils.isEmpty(individualInfo.getArea())
					&& !TextUtils.isEmpty(valueArgs[1]) && !TextUtils.isEmpty(individualInfo.getFigure())
					&& valueArgs[0].equals(individualInfo.getArea()) && valueArgs[1].equals(individualInfo.getFigure())) {
				unchanged = true;
			} else {
				unchanged = false;
			}
			break;
		case 2:
			if (!TextUtils.isEmpty(valueArgs[0]) && !TextUtils.isEmpty(individualInfo.getIndustry_desc())
					&& !TextUtils.isEmpty(valueArgs[1]) && !TextUtils.isEmpty(individualInfo.getIndustry())
					&& valueArgs[0].equals(individualInfo.getIndustry_desc())
					&& valueArgs[1].equals(individualInfo.getIndustry())) {
				unchanged = true;
			} else {
				unchanged = false;
			}
			break;
		case 3:
			if (!TextUtils.isEmpty(valueArgs[0]) && !TextUtils.isEmpty(individualInfo.getCharm())
					&& !TextUtils.isEmpty(valueArgs[1]) && !TextUtils.isEmpty(individualInfo.getCharm_position())
					&& valueArgs[0].equals(individualInfo.getCharm())
					&& valueArgs[1].equals(individualInfo.getCharm_position())) {
				unchanged = true;
			} else {
				unchanged = false;
			}
			break;
		}
		return unchanged;
	}

	/**
	 * True only when the cached picture for the slot has the same non-empty URL; a missing
	 * profile, picture list or match returns false.
	 */
	private static boolean isSamePic(int id, String imgPath) {
		if (individualInfo != null && individualInfo.getPics() != null && individualInfo.getPics().length > 0) {
			String oldPath = "";
			for (IndividualRespPic pic : individualInfo.getPics()) {
				if (pic.getIndex() == id) {
					oldPath = pic.getPicUrl();
					break;
				}
			}
			if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(imgPath) && oldPath.equals(imgPath)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shares the cached user's profile page with the stored share content, and does nothing
	 * without a profile, user or share model.
	 */
	protected final void shareToWechatFriends() {
		if (individualInfo == null || individualInfo.getUser() == null || shareModel == null) {
			return;
		}
		ShareHelper.shareToWechatFriends(getActivity(), "http://www.sample.example/zhiyue/profile/"
				+ individualInfo.getUser().getId(), shareModel.getWechat_friends_content(),
				shareModel.getWechat_friends_logo());
	}

	/**
	 * Same guard as shareToWechatFriends; this share also passes the title.
	 */
	protected final void shareToWechat() {
		if (individualInfo == null || individualInfo.getUser() == null || shareModel == null) {
			return;
		}
		ShareHelper.shareToWechat(getActivity(), "http://www.sample.example/zhiyue/profile/"
				+ individualInfo.getUser().getId(), shareModel.getWechat_title(), shareModel.getWechat_content(),
				shareModel.getWechat_logo());
	}

	/**
	 * Compares the current account id with the profile's user id as strings. Returns false when no
	 * profile is loaded or no account id is set.
	 */
	public static boolean isOwnProfile() {
		if (individualInfo != null) {
			String curUserId = AccountPrefs.getInstance().getCurrentUserId();
			String profileUserId = String.valueOf(individualInfo.getUser().getId());
			if (curUserId != null && curUserId.equals(String.valueOf(profileUserId)))
				return true;
		}
		return false;
	}

	public final boolean isMeetMode() {
		// True only when the host activity reports the source "meet"; the cast requires the host
		// to be an IndividualBaseActivity.
		final String source = ((IndividualBaseActivity) getActivity()).getSource();
		return "meet".equals(source);
	}

	/**
	 * Saveable when the text changed, or when the text is unchanged but the slot holds a picked
	 * picture that differs from the cached one. For example, the same name with a new local path
	 * is saveable, but the same name and the same URL is not.
	 */
	public final boolean isFieldSaveable(int id, String... valueArgs) {
		final boolean isUnchanged = isFieldUnchanged(id, valueArgs);
		boolean valid = !isUnchanged ? true : false;
		// with unchanged text, only a newly picked picture makes the field saveable
		if (isUnchanged && !TextUtils.isEmpty(picPaths[id])) {
			valid = !isSamePic(id, picPaths[id]);
		}
		return valid;
	}
}
