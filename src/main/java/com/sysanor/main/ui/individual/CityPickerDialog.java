/*
 * Shows a full-screen two-list picker whose first list fills in the background as soon as the view
 * is built, while the second list stays invisible until the handler reveals it. Mode 14 or 15
 * loads body parts for args[0] into string adapters; mode 18 loads provinces into the typed
 * province and city adapters. A single loadTask field holds the running load: every start cancels
 * the previous one, and each task clears the field when it finishes uncancelled. Helper classes
 * built with this dialog read and write its package-private fields, so their names and types are
 * shared state.
 */
package com.sysanor.main.ui.individual;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldeno.lib.util.TaskExecutor;
import com.sysanor.main.R;
import com.sysanor.main.model.DicCities;
import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.ui.job.OnSelectionListener;
import com.sysanor.main.ui.job.OptionAdapter;
import com.sysanor.main.ui.job.PlainItemAdapter;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;
import com.sysanor.main.ui.plugin.cities.Cities;

@SuppressWarnings({
    "rawtypes"
})
public final class CityPickerDialog extends DialogFragment {

    public final int type = 1;
    // mode picks the data source in onCreateView: 14 and 15 for body parts, 18 for provinces. Any
    // other value leaves both lists without adapters and starts no load.
    int mode = 0;
    // Query keys, read back from the arguments in onCreate.
    String[] args = null;

    // The system uses this constructor when it rebuilds the fragment; onCreate then takes mode and
    // args from the saved arguments.
    public CityPickerDialog() {
    }

    // Modes 14 and 15 read args[0] unconditionally, so args needs at least one element there.
    // Both go into the arguments, which a dialog rebuilt by the system gets back.
    public CityPickerDialog(int mode, String... args) {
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
        // Requires arguments to have been set. The values read here replace whatever the
        // constructor stored, so a rebuilt dialog keeps its mode and args.
        mode = getArguments().getInt("mode");
        args = getArguments().getStringArray("args");
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
    }

    TextView titleView, cancelView;

    ListView provinceList, cityList;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        // make dialog window full-screen
        Window w = getDialog().getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Only the height is set on the window's attribute object; FILL gravity lets the window
        // cover the screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setGravity(Gravity.FILL);
        // A default ColorDrawable is transparent, so the inflated layout supplies all visible
        // background.
        w.setBackgroundDrawable(new ColorDrawable());

        // customize view
        View view = inflater.inflate(R.layout.popup_city, container, false);
        View titleBar = view.findViewById(R.id.popup_header);
        titleView = (TextView) titleBar.findViewById(R.id.othertitle);
        // The header's cancel view closes the dialog.
        cancelView = (TextView) titleBar.findViewById(R.id.btn_cancle);

        View listViews = view.findViewById(R.id.popup_city_listviews);

        provinceList = (ListView) listViews.findViewById(R.id.popup_city_province_list);
        cityList = (ListView) listViews.findViewById(R.id.popup_city_city_list);

        // Each branch wires the same two ListViews: provinceList shows the first level and
        // cityList the second.
        switch (mode) {
        case 14:
        case 15:
            titleView.setText(getString(R.string.individual_create_district));
            cancelView.setOnClickListener(new OrganDismissClickListener(this));

            // Modes 14 and 15 use firstAdapter and secondAdapter; provinceAdapter and cityAdapter
            // stay null.
            secondAdapter = new PlainItemAdapter<String>(getActivity());
            secondAdapter.setSelectable(new OrganTitleLabelCallback(this));
            firstAdapter = new OptionAdapter<String>(getActivity(), (byte) 0);
            firstAdapter.setSelectable(new BodyPartLabelCallback(this));

            cityList.setAdapter(secondAdapter);
            provinceList.setAdapter(firstAdapter);
            // Both branches attach the same two listener instances, which are created by the field
            // initializers.
            provinceList.setOnItemClickListener(firstItemClickListener);
            cityList.setOnItemClickListener(secondItemClickListener);

            // Stays hidden until ListVisibilityHandler gets message 1, which OrganTitleLoadTask
            // sends after it fills secondAdapter.
            cityList.setVisibility(View.INVISIBLE);
            // Single choice keeps the tapped first-level row checked.
            provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            // onCreateView can run again on the same fragment, so any earlier load is cancelled
            // before the new one is stored.
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new BodyPartLoadTask(this);
            TaskExecutor.execute(loadTask, new String[] { args[0] });
            break;

        case 18:
            titleView.setText(getString(R.string.individual_create_native_place));
            cancelView.setOnClickListener(new CityDismissClickListener(this));

            // Mode 18 uses the typed province and city adapters; firstAdapter and secondAdapter
            // stay null.
            cityAdapter = new PlainItemAdapter<DicCities>(getActivity());
            cityAdapter.setSelectable(new CityLabelCallback(this));
            provinceAdapter = new OptionAdapter<DicProvinces>(getActivity(), (byte) 0);
            provinceAdapter.setSelectable(new ProvinceLabelCallback(this));

            cityList.setAdapter(cityAdapter);
            provinceList.setAdapter(provinceAdapter);
            provinceList.setOnItemClickListener(firstItemClickListener);
            cityList.setOnItemClickListener(secondItemClickListener);

            cityList.setVisibility(View.INVISIBLE);
            provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new ProvinceLoadTask(this);
            // ProvinceLoadTask takes no parameters and adds its provinces to provinceAdapter when
            // it finishes.
            TaskExecutor.execute(loadTask);
            break;
        }
        return view;
    }

    // Which pair of adapters is set depends on mode, and the other pair stays null, so any code
    // that touches them must know the mode.
    OptionAdapter<DicProvinces> provinceAdapter;
    PlainItemAdapter<DicCities> cityAdapter;
    SelectableAdapter<String> firstAdapter;
    SelectableAdapter<String> secondAdapter;

    // Holds at most one load. Every starter cancels the previous one first, and each task sets the
    // field back to null when it finishes uncancelled.
    AsyncTask loadTask;
    Cities cities;

    // selection.primary is the first-level value that loadOrganTitles queries and isSelected
    // compares. It is not assigned in this class.
    Selection selection;

    // Field initializers run during construction, before onCreateView, so these listeners exist by
    // the time either branch attaches them.
    AdapterView.OnItemClickListener firstItemClickListener = new ProvinceClickListener(
            this);
    AdapterView.OnItemClickListener secondItemClickListener = new CityClickListener(this);
    // Set by the caller through setSelectListener; it may stay null.
    OnSelectionListener selectListener;

    public void setSelectListener(OnSelectionListener listener){
        this.selectListener = listener;
    }

    // Starts a CityLoadTask for the given province id, first cancelling any load still stored in
    // loadTask.
    void loadCities(String provinceId) {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new CityLoadTask(this);
        TaskExecutor.execute(loadTask, new String[] { provinceId });
    }

    // loads the second list for the item currently selected in the first list
    void loadOrganTitles() {
        // Does nothing without args or a non-empty selection.primary. The query pairs args[0] with
        // the selected value.
        if (args != null && selection != null && !TextUtils.isEmpty(selection.primary)) {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new OrganTitleLoadTask(this);
            // For example, args {"k"} with primary "head" runs the organ title query for ("k",
            // "head"), and the result fills secondAdapter.
            TaskExecutor.execute(loadTask, new String[] { args[0], selection.primary });
        }
    }

    // True only when value is non-empty and equals selection.primary. Null or empty on either side
    // gives false, and the result is never null.
    Boolean isSelected(String value) {
        if (TextUtils.isEmpty(value)) {
            return Boolean.valueOf(false);
        }
        if (selection != null && !TextUtils.isEmpty(selection.primary)) {
            // Example: primary "arm" with value "arm" gives TRUE, while value "Arm" gives FALSE,
            // because equals is case-sensitive.
            return Boolean.valueOf(selection.primary.equals(value));
        }
        return Boolean.valueOf(false);
    }

    // A no-argument Handler binds to the looper of the thread that constructs the dialog, so
    // handleMessage runs there.
    Handler handler = new ListVisibilityHandler(this);
}
