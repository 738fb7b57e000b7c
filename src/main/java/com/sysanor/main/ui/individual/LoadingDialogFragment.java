/*
 * Shows a non-cancelable, full-window loading dialog that plays a frame animation. Each onResume
 * sets and restarts the animation, from the resource given to the constructor or from a default.
 * onDismiss stops it and drops the image reference.
 */
package com.sysanor.main.ui.individual;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.sysanor.main.R;

public final class LoadingDialogFragment extends DialogFragment {
    AnimationDrawable frameAnimation = null;
    ImageView loadingImage;
    /**
     * 0 selects the default animation. Only the one-argument constructor sets another value, and a
     * fragment that the system recreates through the no-argument constructor is back at 0.
     */
    private int backgroundRes = 0;

    public LoadingDialogFragment() {
    }

    public LoadingDialogFragment(int resId) {
        super();
        backgroundRes = resId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back presses and outside touches do not close it; the caller has to
        // dismiss it.
        this.setCancelable(false);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        LayoutParams attrs = window.getAttributes();
        attrs.height = LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.FILL);
        // A ColorDrawable with no color is transparent, so only the inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.city_select_loading_layout, container, false);

        loadingImage = (ImageView) view.findViewById(R.id.loading_view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // 通过逐帧动画的方式来显示loading图
            if (backgroundRes > 0) {
                loadingImage.setBackgroundResource(backgroundRes);
            } else {
                loadingImage.setBackgroundResource(R.anim.common_loading_anim);
            }
            frameAnimation = (AnimationDrawable) loadingImage.getBackground();
            // start() has no effect on an AnimationDrawable that is already running, so stopping
            // first makes each resume restart it.
            frameAnimation.stop();
            frameAnimation.start();

        } catch (Throwable e) {
            // If the background is not an AnimationDrawable, the cast fails. The dialog is then
            // dismissed and the host activity finished, and any further failure is only logged.
            e.printStackTrace();
            try {
                this.dismiss();
                this.getActivity().finish();
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (frameAnimation != null) {
            frameAnimation.stop();
        }
        if (loadingImage != null) {
            loadingImage.clearAnimation();
            loadingImage = null;
        }


        super.onDismiss(dialog);
    }
}
