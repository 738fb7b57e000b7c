/*
 * Handles the home-data reply. Readiness is announced first, whatever the outcome. A successful
 * reply with a home payload is then broadcast as INDIVIDUAL_RESP_INFOS; the loading dialog is
 * closed, all pages are flagged for rebuild and the start page is chosen. On a first visit, as
 * AppConfig reports for the entry source, a full-screen overlay appears that a touch, the back key
 * or a click can close. Any other reply goes to showError, with the server message or a fixed
 * no-home text.
 */
package com.sysanor.main.ui.individual;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.AppConfig;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IndividualHome;

final class HomeResponseListener implements com.android.volley.Response.Listener {
    final IndividualBaseActivity         activity;

    HomeResponseListener(IndividualBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        @SuppressWarnings("unchecked")
        BaseResponse<IndividualHome> resp = (BaseResponse<IndividualHome>) response;
        LogUtil.log(resp.toString());

        // Posted before the result is checked, so a create screen that is waiting finishes even
        // when this reply is an error.
        de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.INDIVIDUAL_BROWSER_READY));

        if (resp.isSuccess()) {
            if (resp.getData() != null) {
                if (resp.getData().getHome() != null) {
                    IndividualHome individualHome = resp.getData();
                    // Clearing the request lets requestHomeData send again later, because it only
                    // sends while this field is null.
                    activity.homeRequest = null;

                    de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.INDIVIDUAL_RESP_INFOS, individualHome));

                    activity.dismissLoadingDialog();
                    // Every page is flagged before notifyDataSetChanged, so pages instantiated
                    // after this point are replaced with new fragments.
                    activity.adapter.markAllForReload();
                    activity.adapter.notifyDataSetChanged();
                    activity.selectInitialPage();
                    boolean showOverlay = false;
                    // Entry from meet uses its own first-visit check, separate from every other
                    // source; dismissPopupAndMarkShown uses the same split when it clears the key.
                    if ("meet".equals(activity.source)) {
                        showOverlay = AppConfig.getInstance(activity).isFirstMeetToIndiviHome();
                    } else {
                        showOverlay = AppConfig.getInstance(activity).isFirstIndividualHome();
                    }
                    if (showOverlay) {
                        ImageView overlay = (ImageView) LayoutInflater.from(activity).inflate(
                                R.layout.pop_individual_home, null);
                        overlay.setBackground(activity.getResources().getDrawable(
                                R.drawable.bg_ind_personalize_overlay));
                        // The last argument makes the popup not focusable, and touches go to the
                        // interceptor set below, which closes the overlay but does not consume the
                        // event.
                        activity.popupWindow = new PopupWindow(overlay, LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT, false);
                        activity.popupWindow.setOutsideTouchable(true);
                        activity.popupWindow.setTouchable(true);
                        activity.popupWindow.showAtLocation(activity.pager, Gravity.FILL, 0, 0);
                        activity.popupWindow.setTouchInterceptor(new PopupTouchListener(activity));
                        overlay.setOnKeyListener(new PopupKeyListener(activity, overlay));
                        overlay.setOnClickListener(new OverlayClickListener(activity));
                    }
                } else {
                    activity.showError(activity.getString(R.string.indivi_home_null));
                }
            } else {
                activity.showError(activity.getString(R.string.indivi_home_null));
            }
        } else {
            activity.showError(resp.getMessage());
        }
    }
}
