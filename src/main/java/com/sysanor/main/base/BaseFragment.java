/*
 * Base for fragments, in step with the activity base. It makes a loading dialog in onCreate and
 * registers with EventBus and reads screen metrics in onActivityCreated. onDestroy dismisses the
 * dialog, releases an optional PageHelper, cancels requests and unregisters. Starts and finishes
 * apply transitions on the host activity, and the exit transition can be switched off.
 */
package com.sysanor.main.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.lib.SimpleBaseFragment;
import com.sysanor.main.PageHelper;
import com.sysanor.main.R;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.event.EventAction;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends SimpleBaseFragment {

    /**
     * Null unless a subclass calls initHelper; onDestroy releases it only when set.
     */
    private PageHelper helper;

    /**
     * Set through disableExitAnimation, which HelperCallback calls on screen-on; once true, finish
     * skips the exit transition for good.
     */
    private boolean skipExitAnimation = false;

    @Override
    protected abstract int getLayoutId();

    private ProgressDialog progressDialog;

    private DisplayMetrics displayMetrics;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            dismissProgress();
            if (helper != null) {
                helper.release();
            }
            VolleyQueue.cancel(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void setProgressMessage(String message) {
        progressDialog.setMessage(message);
        showProgress();
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The base version only hides the loading dialog; subclasses may extend it.
     */
    protected void onLeave() {
        dismissProgress();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Filled once from the host's default display, so getScreenHeight and getScreenWidth need
        // onActivityCreated to have run first.
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A subclass must call this to get a PageHelper; its screen listener turns off the exit
     * transition when the screen turns on.
     */
    protected final void initHelper() {
        helper = new PageHelper(getActivity());
        helper.setScreenListener(new HelperCallback(this));
    }

    public final void disableExitAnimation() {
        this.skipExitAnimation = true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Uses getActivity(), so these starts need the fragment to be attached.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.hold);
    }

    @Override
    public final void finish() {
        super.finish();
        // The exit/present transition is applied to the host activity unless it was disabled.
        if (!skipExitAnimation) {
            getActivity().overridePendingTransition(R.anim.exit, R.anim.present);
        }
    }

    /**
     * Back from the page: closes the host activity, as finish() does.
     */
    public final void goBack() {
        finish();
    }

    protected final int getScreenHeight() {
        // Pixel size as read when onActivityCreated ran; later changes are not picked up.
        return displayMetrics.heightPixels;
    }

    protected final int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public void onEventMainThread(EventAction event) {

    }
}
