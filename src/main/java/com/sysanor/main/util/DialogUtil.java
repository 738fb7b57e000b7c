package com.sysanor.main.util;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One progress dialog per activity while a request runs; back or a touch outside closes it.
 * The callers pass a type (0 or 1) that the dialog does not tell apart.
 */
public final class DialogUtil {

	private static final Map<Activity, ProgressDialog> dialogs = new WeakHashMap<>();

	private DialogUtil() {
	}

	public static void show(Activity activity, int type) {
		dismiss(activity);
		if (activity.isFinishing()) {
			return;
		}
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage("请稍候...");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialogs.put(activity, dialog);
	}

	public static void showDialog(Activity activity, int type) {
		show(activity, type);
	}

	/** Closes the activity's dialog, if one is showing. */
	public static void dismiss(Activity activity) {
		ProgressDialog dialog = dialogs.remove(activity);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static void dismissDialogs(Activity activity) {
		dismiss(activity);
	}
}
