/*
 * Each public method ends in the private show(text, duration), and a resource id is first turned
 * into text through App.getAppContext(). Only showLong asks for Toast.LENGTH_LONG; every other
 * method uses the short length.
 */
package com.sysanor.main.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.sysanor.main.App;

/**
 * Short and long toasts over the application context; an empty text shows nothing.
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	public static void show(String text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public static void show(int resId) {
		show(App.getAppContext().getString(resId));
	}

	public static void showToast(String text) {
		show(text);
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showRes(int resId) {
		show(resId);
	}

	public static void showError(String text) {
		show(text);
	}

	public static void showLong(int resId) {
		show(App.getAppContext().getString(resId), Toast.LENGTH_LONG);
	}

	private static void show(String text, int duration) {
		// TextUtils.isEmpty is true for null as well as for "", so either one is dropped without a
		// toast.
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(App.getAppContext(), text, duration).show();
		}
	}
}
