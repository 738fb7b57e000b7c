/*
 * Builds the profile-editing dialogs: text input, single choice, full date, year-month work period
 * and confirmation. Each method inflates or builds its view, attaches button listeners from this
 * package that carry the submit key or the ApiCallback, and shows the dialog. The text field and
 * date pickers are also held in package-visible static fields. ClearOnDismiss resets each field
 * when its dialog closes, but only if the field still points at that dialog's view. The
 * work-period dialogs hide the day column by reflection, so only year and month can be chosen.
 */
package com.sysanor.main.ui.my.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.util.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.StringUtils;

import java.lang.reflect.Field;
import java.util.Calendar;

public final class ProfileDialogs {
    /**
     * EditText of the currently open text input dialog, reset to null when that dialog is
     * dismissed.
     */
    static EditText inputField;
    /**
     * Picker of the open full-date dialog.
     */
    static DatePicker datePicker;
    /**
     * Picker of the open work-period dialog; both work-period variants assign it.
     */
    static DatePicker workDatePicker;

    /** Lets go of the dialog's view once it is dismissed, so the static field keeps no closed activity. */
    static final class ClearOnDismiss implements DialogInterface.OnDismissListener {
        final View view;

        ClearOnDismiss(View view) {
            this.view = view;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // The identity checks protect a newer dialog: if a second dialog replaced the field
            // before the first one closed, the first dismissal leaves the newer view in place.
            if (inputField == view) inputField = null;
            if (datePicker == view) datePicker = null;
            if (workDatePicker == view) workDatePicker = null;
        }
    }

    /**
     * 简单的文本输入对话框
     *
     * @param context       Activity context
     * @param title         对话框标题
     * @param initialText   初始文字
     * @param maxTextLength 最大长度
     * @param submitKey     API接口文档中指定需要提交的key名
     * @param callback      ApiCallback
     */
    public static void showTextInputDialog(Context context, String title, String initialText,
                                           String submitKey, int maxTextLength, String inputKey, ApiCallback callback) {

        View inputView = LayoutInflater.from(context).inflate(R.layout.dialog_info_update, null);
        inputField = (EditText) inputView.findViewById(R.id.editText);

        // A zero or negative length adds no length filter.
        if (maxTextLength > 0) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxTextLength);
            inputField.setFilters(new InputFilter[]{lengthFilter});
        }

        if (!StringUtils.isEmpty(initialText)) {
            inputField.setText(initialText);
            // Puts the cursor after the prefilled text; for example, position 5 for a
            // five-character value.
            inputField.setSelection(initialText.length());
        } else {
            inputField.setHint("请输入");
        }

        inputField.requestFocus();

        (new AlertDialog.Builder(context)).setView(inputView).setTitle(title)
                .setOnDismissListener(new ClearOnDismiss(inputField))
                .setNeutralButton("取消", new CancelClickListener())
                .setPositiveButton("确定",
                        new NameInputClickListener(inputKey, context, submitKey, callback)).create()
                .show();
    }

    /**
     * Shows the items with checkedItem preselected. A tap on an item goes to GenderClickListener
     * along with the submit key and the item array, and the negative button gets
     * NoOpClickListener. Touching outside the dialog closes it.
     */
    public static void showSingleChoiceDialog(Context context, String title, String[] stringItems,
                                              int checkedItem, String submitKey, ApiCallback callback) {
        (new AlertDialog.Builder(context)).setTitle(title)
                .setSingleChoiceItems(stringItems, checkedItem,
                        new GenderClickListener(context, submitKey, stringItems, callback))
                .setNegativeButton("取消", new NoOpClickListener()).show()
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Also uses a single-choice list; the chosen index is handled by IndexChoiceClickListener
     * together with the isSelectAll flag and the submit key.
     */
    public static void showMultiChoiceDialog(Context context, String title, String[] stringItems,
                                             int checkedItem, String submitKey, ApiCallback callback, boolean isSelectAll) {
        (new AlertDialog.Builder(context)).setTitle(title)
                .setSingleChoiceItems(stringItems, checkedItem,
                        new IndexChoiceClickListener(isSelectAll, context, submitKey, callback))
                .setNegativeButton("取消", new NoOpDialogListener()).show()
                .setCanceledOnTouchOutside(true);
    }

    public static void showDatePickerDialog(Context context, String title, String submitKey, ApiCallback callback) {
        View pickerView = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        datePicker = (DatePicker) pickerView.findViewById(R.id.datePicker1);
        // The maximum date is the current moment, so future dates cannot be picked.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());

        (new AlertDialog.Builder(context)).setView(pickerView).setTitle(title)
                .setOnDismissListener(new ClearOnDismiss(datePicker))
                .setNeutralButton("取消", new DismissClickListener())
                .setPositiveButton("确定",
                        new DatePickClickListener(context, submitKey, callback)).show()
                .setCanceledOnTouchOutside(true);
    }

    /**
     * 专门显示工作时间段的dialog
     *
     * @param context      Activity context
     * @param title        对话框标题
     * @param startTextView 对应的TextView
     */
    public static void showWorkPeriodDialog(Context context, String title,
                                            TextView startTextView) {
        // Same picker setup as showDatePickerDialog, but stored in workDatePicker and with no
        // cancel button. YearMonthPickListener receives the TextView to update.
        View pickerView = LayoutInflater.from(context).inflate(
                R.layout.dialog_date_picker, null);
        TCAgent.onEvent(startTextView.getContext(), "update_my_profile_pag", "set_work_period");
        workDatePicker = (DatePicker) pickerView.findViewById(R.id.datePicker1);
        workDatePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());

        hideDayPicker(workDatePicker);

        (new AlertDialog.Builder(context)).setView(pickerView).setTitle(title)
                .setOnDismissListener(new ClearOnDismiss(workDatePicker))
                .setPositiveButton("完成",
                        new YearMonthPickListener(startTextView)).show()
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Looks up the DatePicker's private day-column field by reflection and hides it. Above API
     * level 14 the field is mDaySpinner; otherwise it is mDayPicker. A reflection failure is
     * printed and leaves the day column visible, and a null picker is skipped.
     */
    private static void hideDayPicker(DatePicker datePicker) {
        if (datePicker != null) {
            Field field = null;
            final Class<?> dpClass = datePicker.getClass();
            try {
                // getSdkVersion returns 0 when the version string cannot be parsed, which selects
                // the older field name.
                if (ProfileDialogs.getSdkVersion() > 14) {
                    field = dpClass.getDeclaredField("mDaySpinner");
                    field.setAccessible(true);
                    LinearLayout daySpinner = (LinearLayout) field.get(datePicker);
                    daySpinner.setVisibility(View.GONE);
                } else {
                    field = dpClass.getDeclaredField("mDayPicker");
                    field.setAccessible(true);
                    LinearLayout dayPicker = (LinearLayout) field.get(datePicker);
                    dayPicker.setVisibility(View.GONE);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like showWorkPeriodDialog, but adds a neutral button that passes the callback and the
     * TextView to PresentClickListener; the done button uses MonthPickClickListener.
     */
    public static void showWorkPeriodDialogWithCallback(Context context,
                                                        String title, TextView startTextView, ApiCallback callback) {
        View pickerView = LayoutInflater.from(context).inflate(
                R.layout.dialog_date_picker, null);
        TCAgent.onEvent(startTextView.getContext(), "update_my_profile_pag", "set_work_period");
        workDatePicker = (DatePicker) pickerView.findViewById(R.id.datePicker1);
        workDatePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());

        hideDayPicker(workDatePicker);

        (new AlertDialog.Builder(context)).setView(pickerView).setTitle(title)
                .setOnDismissListener(new ClearOnDismiss(workDatePicker))
                .setNeutralButton("至今", new PresentClickListener(callback, startTextView))
                .setPositiveButton("完成", new MonthPickClickListener(startTextView))
                .show()
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Title-only dialog: the content text becomes the title, and confirming runs
     * ConfirmClickListener with the callback.
     */
    public static void showConfirmDialog(Context context, String content, ApiCallback callback) {
        new AlertDialog.Builder(context).setTitle(content)
                .setNeutralButton("取消", new CloseClickListener())
                .setPositiveButton("确定", new ConfirmClickListener(callback)).show()
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Parses the Build.VERSION.SDK string into an int. If it is not numeric, it logs the error and
     * returns 0.
     */
    private static int getSdkVersion() {
        int ver = 0;
        try {
            ver = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            LogUtil.log(e.toString());
        }
        return ver;
    }

}
