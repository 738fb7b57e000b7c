/*
 * Builds and shows two-button alert dialogs: a positive button wired to the caller's listener, and
 * a cancel button with no listener, which only dismisses the dialog.
 */
package com.seldeno.lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button alert dialogs: the positive button runs the listener, the other one closes the dialog.
 */
public final class DialogUtil
{
	private DialogUtil()
	{
	}

	public static AlertDialog showDialog(Context context, String title, String message, String positiveText,
			DialogInterface.OnClickListener listener)
	{
		// The returned dialog is already showing.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, listener).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Takes an Activity but otherwise builds the same dialog as showDialog.
	 */
	public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positiveText,
			DialogInterface.OnClickListener listener)
	{
		return showDialog(activity, title, message, positiveText, listener);
	}
}
