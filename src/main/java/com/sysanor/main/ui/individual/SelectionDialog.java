/*
 * Shows a full-screen single-list picker whose title and data source depend on mode, and reports a
 * tapped row through the select listener before closing. Mode 17 lists function dictionary entries
 * through functionAdapter and FunctionLoadTask. Every other mode lists strings through nameAdapter
 * and LocalNameLoadTask, which picks its query by mode. Both tasks take args as their parameters
 * and write their results, and the cleared loadTask, back into this dialog's package-private
 * fields.
 */
package com.sysanor.main.ui.individual;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.seldeno.lib.util.TaskExecutor;
import com.sysanor.main.R;
import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.ui.job.OnSelectionListener;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

@SuppressWarnings({"rawtypes"})
public final class SelectionDialog extends DialogFragment {

    // The load tasks read mode on their background thread to choose a query.
    int mode = 0;

    // Passed whole as the load task parameters and read back from the arguments in onCreate.
    private String[] args = null;

    public SelectionDialog() {
    }

    // args may be null or short; the load tasks check its length before reading it. Both go into
    // the arguments, which a dialog rebuilt by the system gets back.
    public SelectionDialog(int mode, String... args) {
        this.mode = mode;
        this.args = args;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        arguments.putStringArray("args", args);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to have been set; the values read here replace whatever the
        // constructor stored.
        mode = getArguments().getInt("mode");
        args = getArguments().getStringArray("args");
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
    }

    TextView titleView, cancelView;
    ListView listView;
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        // make dialog window full-screen
        Window w = getDialog().getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Only the height is set on the window attributes; FILL gravity and a transparent
        // ColorDrawable let the layout cover the screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setGravity(Gravity.FILL);
        w.setBackgroundDrawable(new ColorDrawable());

        // customize view
        View view = inflater.inflate(R.layout.popup_organ_list, container, false);
        View titleBar = view.findViewById(R.id.popup_header);
        titleView = (TextView) titleBar.findViewById(R.id.othertitle);
        cancelView = (TextView) titleBar.findViewById(R.id.btn_cancle);
        listView = (ListView) view.findViewById(R.id.popup_organ_list_listview);

        // Modes 11 and 16 get the same title string, and any mode not listed keeps the layout's
        // title text.
        switch (mode) {
        case 11:
            titleView.setText(getString(R.string.individual_sel_title_figure));
            break;
        case 14:
            titleView.setText(getString(R.string.individual_sel_title_bodypart));
            break;
        case 15:
            titleView.setText(getString(R.string.individual_sel_title_bodyadj));
            break;
        case 16:
            titleView.setText(getString(R.string.individual_sel_title_figure));
            break;
        case 17:
            titleView.setText(getString(R.string.individual_sel_title_industry));
            break;
        }

        // The cancel view closes the dialog in every mode.
        cancelView.setOnClickListener(new DismissClickListener(this));

        // Only mode 17 sets functionAdapter; every other mode leaves it null and sets nameAdapter
        // instead.
        if (17 == mode) {
            functionAdapter = new SelectableAdapter<DicFunctions>(getActivity());
            functionAdapter.setSelectable(new FunctionPickerCallback(this));
            listView.setOnItemClickListener(new FunctionItemClickListener(this));
            listView.setAdapter(functionAdapter);

            // onCreateView can run again on the same fragment, so any earlier load is cancelled
            // before the new one is stored.
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new FunctionLoadTask(this);
            // args may be null here, because FunctionLoadTask ignores its params.
            TaskExecutor.execute(loadTask, args);
        } else {
            nameAdapter = new SelectableAdapter<String>(getActivity());
            nameAdapter.setSelectable(new StringPickerCallback(this));
            listView.setOnItemClickListener(new StringItemClickListener(this));
            listView.setAdapter(nameAdapter);

            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new LocalNameLoadTask(this);
            // For example, mode 15 with args {"a","b"} queries organ titles for both keys, while
            // with only {"a"} it loads industries.
            TaskExecutor.execute(loadTask, args);
        }

        return view;
    }

    // Holds at most one load, which sets the field back to null when it finishes uncancelled.
    AsyncTask loadTask;
    SelectableAdapter<String> nameAdapter;
    SelectableAdapter<DicFunctions> functionAdapter;

    // May stay null; the click listeners check it before reporting and dismiss the dialog either
    // way.
    OnSelectionListener selectListener;
    public void setSelectListener(OnSelectionListener listener){
        this.selectListener = listener;
    }
}
