/*
 * Full-screen dialog that walks through a five-page job form in a ViewPager and submits it from
 * the last page. Every page is built from the same arguments Bundle, and that Bundle is what
 * submitJob validates and forwards. The indicator and the submit button follow the selected page,
 * so the button appears only on page 4. Submission comes from the title-bar button or the last
 * page's onDone callback; both end in submitJob, which dismisses the dialog and, on a valid form,
 * hands the arguments to a hosting JobPostActivity.
 */
package com.sysanor.main.job.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.job.adapter.JobFragmentPagerAdapter;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.VoidCallback;
import com.sysanor.main.job.view.JobTickerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布职位窗体
 * 
 */
public final class JobPostDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, VoidCallback {

    /**
     * Set only by the Context constructor; the no-argument constructor is the one the framework
     * uses when it recreates the fragment.
     */
    private Context context;

    private JobFragmentPagerAdapter pagerAdapter;

    private List<Fragment> pages;

    private ViewPager pager;

    private JobTickerIndicator indicator;

    private View tipView;

    private TextView titleText;

    private TextView closeButton;

    private TextView actionButton;

    public JobPostDialogFragment() {
    }

    public JobPostDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press can close the dialog; the full-screen theme is applied without a title bar.
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window is stretched to fill the screen, and the no-argument ColorDrawable is
        // transparent, replacing the default dialog background.
        Window window = getDialog().getWindow();
        window.getAttributes().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.FILL);

        window.setBackgroundDrawable(new ColorDrawable());

        View view = inflater.inflate(R.layout.dialog_job_post, container, false);
        titleText = (TextView) view.findViewById(R.id.text_title);
        closeButton = (TextView) view.findViewById(R.id.left_back);
        actionButton = (TextView) view.findViewById(R.id.text_post_submit);

        pager = (ViewPager) view.findViewById(R.id.view_pager);

        tipView = view.findViewById(R.id.text_indicator_hint);
        indicator = (JobTickerIndicator) view.findViewById(R.id.view_indicator);

        pages = new ArrayList<Fragment>();

        Bundle args = getArguments();
        // Indices 0 to 4 select the page; all share args, and only the last gets this dialog as
        // its done listener.
        pages.add(JobPageFragment.newInstance(0, args));
        pages.add(JobPageFragment.newInstance(1, args));
        pages.add(JobPageFragment.newInstance(2, args));
        pages.add(JobPageFragment.newInstance(3, args));

        JobPageFragment lastPage = JobPageFragment.newInstance(4, args);
        lastPage.setListener(this);

        pages.add(lastPage);

        pagerAdapter = new JobFragmentPagerAdapter(getChildFragmentManager(), pages);
        pager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        pager.setOffscreenPageLimit(1);
        pager.setOnPageChangeListener(this);

        // The count must match the five pages added above.
        indicator.setCount(5);
        indicator.setCurrentIndex(0);

        titleText.setText(getString(R.string.create_position_title));
        // Submit stays hidden until page 4 is selected.
        actionButton.setVisibility(View.INVISIBLE);

        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_back:
            dismiss();
            break;

        case R.id.text_post_submit:
            submitJob();
            break;

        default:
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 最后一页显示提交按钮
        if (4 == position) {
            // Page 4 swaps the hint for the submit button, any other page reverses this, and the
            // indicator follows in both cases.
            tipView.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            if (indicator != null) {
                indicator.setCurrentIndex(position);
            }
        } else {
            actionButton.setVisibility(View.INVISIBLE);
            tipView.setVisibility(View.VISIBLE);
            if (indicator != null) {
                indicator.setCurrentIndex(position);
            }
        }
    }

    @Override
    public void onDone() {
        // Finishing the last page submits the same way as the title-bar button.
        submitJob();
    }

    private void submitJob() {

        Bundle args = getArguments();
        // The dialog is dismissed whether or not validation passes; only a valid form reaches
        // showForwardHome, and only when the host is a JobPostActivity.
        if (JobApi.validateJobForm(getActivity(), args, null)) {

            dismiss();
            FragmentActivity activity = getActivity();
            if (activity instanceof JobPostActivity) {
                JobPostActivity postActivity = (JobPostActivity) activity;
                postActivity.showForwardHome(args);
            }
        } else {
            dismiss();
        }
    }
}
