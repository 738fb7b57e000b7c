/*
 * Caches one signed-in user's account data and app counters in the private preferences file
 * "User", behind one lazily built shared instance. Most values pair a field cache with a key: a
 * getter reads the key only while the cache holds its unloaded marker (null for strings, -1 for
 * counters), and a setter updates the cache and then commits the key synchronously. Boolean flags
 * and getIntPref keys skip the cache and read preferences every time. setToken also posts a login
 * event, and clearAll wipes every key and resets each cache to its unloaded marker so the next
 * getter reloads.
 */
package com.sysanor.main.ui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.sysanor.main.App;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;

public class AccountPrefs {

	/**
	 * volatile lets the double-checked locking in getInstance hand other threads a fully built
	 * instance.
	 */
	private static volatile AccountPrefs instance;
	private final Context context;
	private final SharedPreferences preferences;

	private AccountPrefs() {
		context = App.getAppContext();
		preferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
	}

	/**
	 * Builds the instance at most once: the unlocked null test skips the lock after the first
	 * call, and the second test inside the lock stops two threads that both saw null from each
	 * building one.
	 */
	public static AccountPrefs getInstance() {
		if (instance == null) {
			synchronized (AccountPrefs.class) {
				if (instance == null) {
					instance = new AccountPrefs();
				}
			}
		}
		return instance;
	}

	private String mobileContacts;

	/**
	 * Returns an empty string when nothing is stored; that empty result is cached too, so later
	 * calls skip the read.
	 */
	public final String getMobileContacts() {
		if (mobileContacts == null) {
			mobileContacts = preferences.getString("mobile_contacts", "");
		}
		return mobileContacts;
	}

	/**
	 * Null is ignored, so this setter cannot clear the value; only clearAll can.
	 */
	public final void setMobileContacts(String mobileContacts) {
		if (mobileContacts != null) {
			this.mobileContacts = mobileContacts;
			preferences.edit().putString("mobile_contacts", mobileContacts).commit();
		}
	}

	/**
	 * Read fresh each time; markContactsUploaded only ever writes true, so the flag returns to
	 * false only through clearAll.
	 */
	public final boolean isContactsUploaded() {
		return preferences.getBoolean("is_up_contacts", false);
	}

	public final void markContactsUploaded() {
		preferences.edit().putBoolean("is_up_contacts", true).commit();
	}

	private String token;

	public final String getToken() {
		if (token == null) {
			token = preferences.getString("token", "");
		}
		return token;
	}

	/**
	 * The event is posted after both the cache and the stored value hold the new token, so a
	 * subscriber that calls getToken sees it. A null token neither saves nor posts.
	 */
	public final void setToken(String token) {
		if (token != null) {
			this.token = token;
			preferences.edit().putString("token", token).commit();
			EventBus.getDefault().post(new EventAction(EventType.SUCCESS_LOGIN));
		}
	}

	private String uid;

	public final void setUid(String uid) {
		if (uid != null) {
			this.uid = uid;
			preferences.edit().putString("uid", uid).commit();
		}
	}

	// 当前登录用户id
	private String currentUserId;

	/**
	 * The default is null, so while no id is stored the cache stays null and every call reads
	 * preferences again.
	 */
	public final String getCurrentUserId() {
		if (currentUserId == null) {
			currentUserId = preferences.getString("current_user_id", null);
		}
		return currentUserId;
	}

	public final void setCurrentUserId(String currentUserId) {
		if (currentUserId != null) {
			this.currentUserId = currentUserId;
			preferences.edit().putString("current_user_id", currentUserId).commit();
		}
	}

	private String registrationId;

	public final String getRegistrationId() {
		if (registrationId == null) {
			registrationId = preferences.getString("registration_id", "");
		}
		return registrationId;
	}

	public final void setRegistrationId(String registrationId) {
		if (registrationId != null) {
			this.registrationId = registrationId;
			preferences.edit().putString("registration_id", this.registrationId).commit();
		}
	}

	private boolean isLogin;

	/**
	 * Reads the stored flag rather than the isLogin field, so the result is whatever the last
	 * setLogin committed.
	 */
	public final boolean isLogin() {
		return preferences.getBoolean("isLogin", false);
	}

	public final void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
		preferences.edit().putBoolean("isLogin", isLogin).commit();
	}

	/**
	 * 新消息数量
	 */
	private int newMessage = -1;

	/**
	 * -1 marks the counter as not yet loaded, so a stored -1 would be re-read on every call; with
	 * no stored value the result is 0.
	 */
	public final int getNewMessage() {
		if (newMessage == -1) {
			newMessage = preferences.getInt("newMessage", 0);
		}
		return newMessage;
	}

	/**
	 * Writes only when the value differs from the cache. Example: after a read the cache is 0, so
	 * setNewMessage(0) commits nothing and setNewMessage(3) commits 3. If the getter was never
	 * called the cache is -1, so any value but -1 is written.
	 */
	public final void setNewMessage(int newMessage) {
		if (this.newMessage != newMessage) {
			this.newMessage = newMessage;
			preferences.edit().putInt("newMessage", this.newMessage).commit();
		}
	}

	/**
	 * 新的关注
	 */
	private int newFollow = -1;

	public final int getNewFollow() {
		if (newFollow == -1) {
			newFollow = preferences.getInt("newFollow", 0);
		}
		return newFollow;
	}

	/**
	 * Unlike setNewMessage, this writes even when the value is unchanged; the same holds for the
	 * other counter setters below.
	 */
	public final void setNewFollow(int newFollow) {
		this.newFollow = newFollow;
		preferences.edit().putInt("newFollow", this.newFollow).commit();
	}

	/**
	 * 人脉圈邀请
	 */
	private int newFriend = -1;

	public final int getNewFriend() {
		if (newFriend == -1) {
			newFriend = preferences.getInt("newFriend", 0);
		}
		return newFriend;
	}

	public final void setNewFriend(int newFriend) {
		this.newFriend = newFriend;
		preferences.edit().putInt("newFriend", this.newFriend).commit();
	}

	private HashMap<String, Integer> feedCommentMap;

	/**
	 * Parses the stored JSON once into a key-to-count map with Gson, using StringIntMapTypeToken
	 * for the generic type. Returns null when nothing is stored, the text is empty, or parsing
	 * throws (the exception is logged); the cache then stays null and the next call tries again.
	 * The cached map object itself is returned, so edits to it show in later calls but are not
	 * stored until setFeedComments.
	 */
	public final HashMap<String, Integer> getFeedComments() {
		if (feedCommentMap == null) {
			try {
				String mapStr = preferences.getString("feedComment", null);
				if (!TextUtils.isEmpty(mapStr)) {
					Gson gson = new Gson();
					feedCommentMap = gson.fromJson(mapStr, new StringIntMapTypeToken(this).getType());
				}
			} catch (Exception e) {
				LogUtil.logException(e);
			}
		}
		return feedCommentMap;
	}

	/**
	 * A non-empty map is cached and stored as JSON text; a null or empty map clears the cache and
	 * writes null, so getFeedComments afterwards returns null.
	 */
	public final void setFeedComments(HashMap<String, Integer> map) {
		String mapStr = null;
		try {
			if (map != null && map.size() > 0) {
				this.feedCommentMap = map;
				Gson gson = new Gson();
				mapStr = gson.toJson(map);
			} else {
				feedCommentMap = null;
			}
		} catch (Exception e) {
			LogUtil.logException(e);
		}
		// Runs on every path, so when serialising throws, null is what gets written.
		preferences.edit().putString("feedComment", mapStr).commit();
	}

	/**
	 * Sums every non-null count in the feed comment map, e.g. {a:2, b:3, c:null} gives 5. With no
	 * stored map the result is 0; if iteration throws, the exception is logged and the sum reached
	 * so far is returned.
	 */
	public final int getFeedCommentCount() {
		int count = 0;
		HashMap<String, Integer> comments = getFeedComments();
		if (comments != null) {
			try {
				Iterator<String> iterator = comments.keySet().iterator();
				while (iterator != null && iterator.hasNext()) {
					String key = iterator.next();
					Integer value = comments.get(key);
					if (value != null) {
						count += value;
					}
				}
			} catch (Exception e) {
				LogUtil.logException(e);
			}
		}
		return count;
	}

	private int newStatus = -1;

	public final int getNewStatus() {
		if (newStatus == -1) {
			newStatus = preferences.getInt("newStatus", 0);
		}
		return newStatus;
	}

	public final void setNewStatus(int newStatus) {
		this.newStatus = newStatus;
		preferences.edit().putInt("newStatus", this.newStatus).commit();
	}

	private int likeStatus = -1;

	public final int getLikeStatus() {
		if (likeStatus == -1) {
			likeStatus = preferences.getInt("likeStatus", 0);
		}
		return likeStatus;
	}

	public final void setLikeStatus(int likeStatus) {
		this.likeStatus = likeStatus;
		preferences.edit().putInt("likeStatus", this.likeStatus).commit();
	}

	private String newFeedUserPhoto;

	/**
	 * The default is an empty string, which the cache treats as loaded.
	 */
	public final String getNewFeedUserPhoto() {
		if (newFeedUserPhoto == null) {
			newFeedUserPhoto = preferences.getString("newFeedUserPhoto", "");
		}
		return newFeedUserPhoto;
	}

	/**
	 * Commits only when the cache is null or differs from the argument, so repeating the same URL
	 * skips the write.
	 */
	public final void setNewFeedUserPhoto(String newFeedUserPhoto) {
		if (this.newFeedUserPhoto == null || !this.newFeedUserPhoto.equals(newFeedUserPhoto)) {
			this.newFeedUserPhoto = newFeedUserPhoto;
			preferences.edit().putString("newFeedUserPhoto", this.newFeedUserPhoto).commit();
		}
	}

	private String logoUrl;

	/**
	 * The default is null, so until a value is set each call reads preferences again; getUserSex,
	 * getCompanyName, getCompanyPosition and getDeviceId behave the same way.
	 */
	public final String getLogoUrl() {
		if (logoUrl == null) {
			logoUrl = preferences.getString("logoUrl", null);
		}
		return logoUrl;
	}

	public final void setLogoUrl(String logoUrl) {
		if (logoUrl != null) {
			this.logoUrl = logoUrl;
			preferences.edit().putString("logoUrl", logoUrl).commit();
		}
	}

	private String userName;

	public final String getUserName() {
		if (userName == null) {
			userName = preferences.getString("user_name", "");
		}
		return userName;
	}

	public final void setUserName(String userName) {
		if (userName != null) {
			this.userName = userName;
			preferences.edit().putString("user_name", userName).commit();
		}
	}

	private String userSex;

	public final String getUserSex() {
		if (userSex == null) {
			userSex = preferences.getString("user_sex", null);
		}
		return userSex;
	}

	public final void setUserSex(String userSex) {
		if (userSex != null) {
			this.userSex = userSex;
			preferences.edit().putString("user_sex", userSex).commit();
		}
	}

	private String companyName;

	public final String getCompanyName() {
		if (companyName == null) {
			companyName = preferences.getString("companyName", null);
		}
		return companyName;
	}

	public final void setCompanyName(String companyName) {
		if (companyName != null) {
			this.companyName = companyName;
			preferences.edit().putString("companyName", companyName).commit();
		}
	}

	private String companyPosition;

	public final String getCompanyPosition() {
		if (companyPosition == null) {
			companyPosition = preferences.getString("companyPosition", null);
		}
		return companyPosition;
	}

	public final void setCompanyPosition(String companyPosition) {
		if (companyPosition != null) {
			this.companyPosition = companyPosition;
			preferences.edit().putString("companyPosition", companyPosition).commit();
		}
	}

	private String provinceId;

	public final String getProvinceId() {
		if (provinceId == null) {
			provinceId = preferences.getString("provinceId", "");
		}
		return provinceId;
	}

	/**
	 * Unlike most setters here, null is accepted; a null cache makes the next getProvinceId read
	 * preferences again, as do the province name and city setters.
	 */
	public final void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
		preferences.edit().putString("provinceId", provinceId).commit();
	}

	private String provinceName;

	public final String getProvinceName() {
		if (provinceName == null) {
			provinceName = preferences.getString("provinceName", "");
		}
		return provinceName;
	}

	public final void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
		preferences.edit().putString("provinceName", provinceName).commit();
	}

	private String cityName;

	public final String getCityName() {
		if (cityName == null) {
			cityName = preferences.getString("cityName", "");
		}
		return cityName;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
		preferences.edit().putString("cityName", cityName).commit();
	}

	private String deviceId;

	public final String getDeviceId() {
		if (deviceId == null) {
			deviceId = preferences.getString("device_id", null);
		}
		return deviceId;
	}

	public final void setDeviceId(String deviceId) {
		if (deviceId != null) {
			this.deviceId = deviceId;
			preferences.edit().putString("device_id", deviceId).commit();
		}
	}

	/**
	 * Generic int store in the same file: missing keys read as 0, no cache is kept, and clearAll
	 * removes these keys too.
	 */
	public final int getIntPref(String key) {
		return preferences.getInt(key, 0);
	}

	public final void setIntPref(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	private boolean newMsgReceived;

	public final boolean isNewMsgReceived() {
		// Defaults to true when never stored and is read fresh on each call.
		return preferences.getBoolean("newMsgReceived", true);
	}

	public final void setNewMsgReceived(boolean newMsgReceived) {
		this.newMsgReceived = newMsgReceived;
		preferences.edit().putBoolean("newMsgReceived", newMsgReceived).commit();
	}

	/**
	 * Clears every key in the file, then resets each cache to its unloaded marker, so each getter
	 * reads again and returns its default, e.g. getNewMessage gives 0 and getToken an empty
	 * string.
	 */
	public final void clearAll() {
		preferences.edit().clear().commit();
		mobileContacts = token = uid = currentUserId = registrationId = null;
		newFeedUserPhoto = logoUrl = userName = userSex = companyName = companyPosition = null;
		provinceId = provinceName = cityName = null;
		feedCommentMap = null;
		newMessage = newFollow = newFriend = newStatus = likeStatus = -1;
		isLogin = false;
		newMsgReceived = false;
	}
}
