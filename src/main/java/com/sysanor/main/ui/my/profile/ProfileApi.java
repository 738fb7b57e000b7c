/*
 * Static entry points for profile edits. Each one builds a POST GsonRequest to its endpoint with
 * the given parameters, a type token telling the request how to parse the reply, and a success and
 * an error listener. It then queues the request through VolleyQueue with the caller's context. The
 * shown success listeners report to the ApiCallback only when the response code is 1.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;

import com.android.volley.Request;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;

import java.util.HashMap;
import java.util.Map;

public final class ProfileApi {

    public static void updateProfileField(Context context, String field, String value, ApiCallback callback) {

        // Single-entry form body: the field name is the key, so one call updates one profile
        // field.
        Map map = new HashMap();
        map.put(field, value);

        // On success the callback receives the submitted value, captured by
        // UpdateInfoResponseListener, rather than data from the reply.
        GsonRequest request =
                new GsonRequest(Request.Method.POST, "http://api.career-network.example/v1/zy/user_info/edit_info.json", map, (new BooleanResponseType())
                        .getType(), new UpdateInfoResponseListener(callback, value), new UpdateInfoErrorListener(context));

        VolleyQueue.add(request, context);
    }

    public static void addOrUpdateWorkExperience(Context context, HashMap<String, String> params, ApiCallback callback) {

        // The caller's map is sent as the form body exactly as given; this method adds no keys of
        // its own.
        GsonRequest request =
                new GsonRequest(Request.Method.POST, "http://api.career-network.example/v1/zy/user_info/add_or_update_work_experience.json", params, (new WorkExpResponseType()).getType(),
                        new WorkExpResponseListener(callback), new WorkExpErrorListener(context));

        VolleyQueue.add(request, context);
    }

    public static void addOrUpdateEducation(Context context, HashMap<String, String> params, ApiCallback callback) {

        GsonRequest request =
                new GsonRequest(Request.Method.POST, "http://api.career-network.example/v1/zy/user_info/add_or_update_education.json", params, (new EducationResponseType()).getType(),
                        new EducationResponseListener(callback), new ErrorToastListener(context));

        VolleyQueue.add(request, context);
    }

    public static void endorseSkill(Context context, HashMap<String, String> params, ApiCallback callback) {

        GsonRequest request =
                new GsonRequest(Request.Method.POST, "http://api.career-network.example/v1/zy/user_info/endorsed_skill.json", params, (new SkillEndorseResponseType()).getType(),
                        new EndorseResponseListener(callback), new EndorseErrorListener(context));

        VolleyQueue.add(request, context);
    }

}
