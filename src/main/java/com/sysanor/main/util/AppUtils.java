package com.sysanor.main.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.sysanor.main.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device and contact reads.
 */
public final class AppUtils {

	private AppUtils() {
	}

	/** The device's Android id, "" when it has none. */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** The text size of tab titles, in pixels. */
	public static float getTextSize(Context context) {
		return context.getResources().getDimension(R.dimen.text_size);
	}

	/** The number in the text, or 0 when it is not one. */
	public static long parseLong(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * The phone's contacts as a JSON array of {"name", "phone"}, one entry per number; "[]" when
	 * none can be read.
	 */
	public static String readPhoneContacts(Context context) {
		JSONArray contacts = new JSONArray();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String number = cursor.getString(1);
					if (number != null) {
						JSONObject contact = new JSONObject();
						contact.put("name", cursor.getString(0) == null ? "" : cursor.getString(0));
						contact.put("phone", number.replaceAll("[^0-9+]", ""));
						contacts.put(contact);
					}
				}
			}
		} catch (JSONException e) {
			return "[]";
		} catch (SecurityException e) {
			return "[]";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts.toString();
	}
}
