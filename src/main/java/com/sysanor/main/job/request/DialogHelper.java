/*
 * Builds three AlertDialogs: a text input, a single-choice list and a date picker, each reporting
 * through an ApiCallback. The input and date dialogs park their widget in a static field, because
 * their confirm listeners read the value from there. A dismiss listener clears each field only
 * while it still points at that dialog's own widget.
 */
package com.sysanor.main.job.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.StringUtils;

import java.util.Calendar;

public final class DialogHelper {

    /**
     * Holds the field from the most recent showInputDialog call until its dialog is dismissed;
     * opening another input dialog replaces it.
     */
    static EditText inputField;
    /**
     * Shared with DateConfirmListener in the same way inputField is shared; it is set by
     * showDatePickerDialog and cleared when that dialog is dismissed.
     */
    static DatePicker datePicker;

    public static void showInputDialog(Context context, String title, String hint, int maxLength, final String cell, final ApiCallback callback) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_info_update, null);
        inputField = (EditText) dialogView.findViewById(R.id.editText);
        // A maxLength of 0 or less leaves the field without a length limit.
        if (maxLength > 0) {
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // A non-empty hint becomes the starting text, with the cursor placed at its end; otherwise
        // a placeholder is shown instead.
        if (!StringUtils.isEmpty(hint)) {
            inputField.setText(hint);
            inputField.setSelection(hint.length());
        } else {
            inputField.setHint("请输入");
        }
        inputField.requestFocus();
        // Captured so the dismiss listener can tell whether a later call has already replaced the
        // static field, and leave the newer field alone.
        final EditText shownField = inputField;
        AlertDialog inputDialog = new AlertDialog.Builder(context)
                .setView(dialogView).setTitle(title)
                .setNeutralButton("取消", new NoOpClickListener())
                .setPositiveButton("确定", new InputConfirmListener(cell, callback))
                .create();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (inputField == shownField) {
                    inputField = null;
                }
            }
        });
        inputDialog.show();
    }

    /**
     * defaultSelect marks the preselected row. A tap reports through GenderChoiceListener, which
     * sends one fixed string for index 0 and another for all other indexes.
     */
    public static void showSingleChoiceDialog(Context context, String title, final String[] items, final int defaultSelect, final ApiCallback callback) {
        AlertDialog dialog =
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setSingleChoiceItems(items, defaultSelect, new GenderChoiceListener(callback))
                        .setNegativeButton("取消", new DismissClickListener())
                        .show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public static void showDatePickerDialog(Context context, String title, final ApiCallback callback) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker1);
        // Limits choices to dates no later than the current moment.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .setTitle(title)
                .setNeutralButton("取消", new DatePickerCancelListener())
                .setPositiveButton("确定", new DateConfirmListener(callback))
                .show();
        dialog.setCanceledOnTouchOutside(true);
        // The same ownership check as in showInputDialog: closing an older date dialog cannot
        // clear a newer picker.
        final DatePicker shownPicker = datePicker;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (datePicker == shownPicker) {
                    datePicker = null;
                }
            }
        });
    }

}
