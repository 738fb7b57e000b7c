/*
 * Runs when the delete dialog is answered. On confirmation it removes the shown picture from the
 * pager, rebuilds the dots and the pager from the fragment's lists, and then sends a delete
 * request with the removed picture's id.
 */
package com.sysanor.main.ui.my.info;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request.Method;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.widget.BannerPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除回调
 */
final class DeleteConfirmListener implements ApiCallback {

    final AlbumFragment owner;

    DeleteConfirmListener(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // The dialog passes its choice as a Boolean; false does nothing.
        boolean confirmed = (Boolean) data;
        if (confirmed) {
            // Returns the id of the removed picture, checked against -1 before the server call.
            int picId = owner.picPager.removeCurrentPic();
            owner.dotViews.clear();
            owner.dotsContainer.removeAllViews();
            // Dots are rebuilt from picUrls' current size, and the first dot is selected again.
            for (int i = 0; i < owner.picUrls.size(); i++) {
                View view = new View(owner.getActivity());
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.dot_selected);
                } else {
                    view.setBackgroundResource(R.drawable.dot_not_selected);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
                layoutParams.setMargins(8, 0, 8, 0);
                owner.dotsContainer.addView(view, layoutParams);
                owner.dotViews.add(view);
            }
            // The display is rebuilt before the server answers; DeleteSuccessListener ignores the
            // reply, and DeleteErrorListener only shows a toast.
            owner.picPager = new BannerPager(owner.getActivity(), owner.dotViews, owner.pics, new AlbumPicListener(owner));
            owner.picPager.setUrls(owner.picUrls);
            owner.picPager.setTitles(owner.picCounts, owner.countText);
            owner.pagerContainer.removeAllViews();
            owner.pagerContainer.addView(owner.picPager);
            owner.picPager.startAutoPlay();

            // The POST is sent only when the pager returned a real id; -1 skips the server call.
            if (picId != -1) {
                Map<String, String> params = new HashMap<String, String>();
                // The id is sent as a decimal string in the form field "id".
                params.put("id", String.valueOf(picId));
                VolleyQueue.add(new GsonRequest(
                                Method.POST,
                                "http://api.service.example/v1/zy/album_photos/delete.json",
                                params,
                                new DeleteResponseType(owner).getType(),
                                new DeleteSuccessListener(owner),
                                new DeleteErrorListener(owner)),
                        owner);
            }
        }

    }

    @Override
    public void onError(int code, String msg) {
    }
}
