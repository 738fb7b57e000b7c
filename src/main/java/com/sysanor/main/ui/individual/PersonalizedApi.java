/*
 * Static entry points for two GET requests about a user's personal home page: whether one exists,
 * and its share title. Each builds a user_id parameter and gets the matching BaseResponse type
 * from a TypeToken subclass for Gson. It routes replies through its own listener pair to the
 * caller's ApiCallback and adds the request to the shared Volley queue.
 */
package com.sysanor.main.ui.individual;

import android.content.Context;

import com.android.volley.Request;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IndividualHasHome;
import com.sysanor.main.model.ShareModel;

import java.util.HashMap;
import java.util.Map;

public final class PersonalizedApi {
    /**
     * Path template in the temp directory: String.format(avatarUrlFormat, 7) gives the temp
     * directory followed by individual7.jpg.
     */
    public static String avatarUrlFormat = StoragePaths.tempDir + "individual%d.jpg";

    //判断是否有定制页别人的id
    public static void requestHasHome(Context context, int user_id, ApiCallback callback) {
        Map<String, String> params = new HashMap();
        params.put("user_id", String.valueOf(user_id));
        // method 0: GET
        GsonRequest<BaseResponse<IndividualHasHome>> request = new GsonRequest(Request.Method.GET, "http://api.service.example/v1.7/zy/personalized_home/has_personalized_home.json", params, new HasHomeResponseType().getType(), new HasHomeResponseListener(callback), new HasHomeErrorListener(callback));
        VolleyQueue.add(request, context);
    }

    //获取定制页的分享标题
    public static void requestShareTitle(Context context, int user_id, ApiCallback callback) {
        Map<String, String> params = new HashMap();
        params.put("user_id", String.valueOf(user_id));
        GsonRequest<BaseResponse<ShareModel>> request = new GsonRequest(Request.Method.GET, "http://api.service.example/v1.7/zy/personalized_home/share_title.json", params, new ShareTitleResponseType().getType(), new ShareTitleResponseListener(callback), new ShareTitleErrorListener(callback));
        VolleyQueue.add(request, context);
    }
}
