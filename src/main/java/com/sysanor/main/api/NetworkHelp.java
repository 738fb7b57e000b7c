/*
 * Sends like, comment, follow and unfollow actions as POST GsonRequests and routes their results
 * to a NetworkCallback; it also sends two consultation logs. Like, follow and unfollow calls made
 * while logged out open the login screen and park a PendingRequest in the singleton. When EventBus
 * delivers SUCCESS_LOGIN, every parked request is replayed and the list is cleared. Static flags
 * block a second like, comment or followWithLogin call until a callback clears them. Action
 * requests are tagged with the singleton.
 */
package com.sysanor.main.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class NetworkHelp {

    /**
     * A shared DefaultCallback instance; it holds no fields, so one instance serves every caller.
     */
    public static NetworkCallback defaultCallback = new DefaultCallback();

    /**
     * Calls waiting for login; only the singleton's list is ever filled or replayed.
     */
    public List<PendingRequest> pendingRequests = new ArrayList<>();

    /**
     * These flags make a second like, comment or follow call a no-op while one is in flight.
     * DefaultCallback clears them, and FollowEventListener the follow flag; any other callback
     * leaves later calls of that kind ignored.
     */
    static boolean likeInProgress, commentInProgress;
    public static boolean followInProgress;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static NetworkHelp instance;

    public enum TYPE {COMMENT, LIKE, FOLLOW, UNFOLLOW}

    private static NetworkHelp getInstance() {
        if (instance == null) {
            synchronized (NetworkHelp.class) {
                if (instance == null) {
                    instance = new NetworkHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Registers on EventBus so onEventMainThread receives login events; a registration failure,
     * such as a second registration, is only printed.
     */
    public NetworkHelp() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void send(final TYPE type, Map<String, String> params, NetworkCallback callback) {

        String url = null;
        // Only LIKE puts the id in the URL, e.g. id 42 gives ".../status/like/42.json"; the other
        // types use their fixed URL and send id in the body.
        if (params.containsKey("id")) {
            String id = params.get("id");
            switch (type) {
                case LIKE:
                    url = "https://api.service.example/v1/zy/status/like/" + id + ".json";
                    break;
                default:
                    url = getUrl(type);
                    break;
            }
        } else {
            // getUrl has no LIKE case, so a LIKE request depends on an id being present; like
            // always adds one.
            url = getUrl(type);
        }

        Type responseType = null;

        // The headers are read at send time, so a request replayed after login carries the new
        // token.
        Map<String, String> headers = ApiHeaders.defaultHeaders();
        switch (type) {
            case COMMENT:
                responseType = new BooleanResponseType().getType();
                break;
            case LIKE:
                responseType = new LikeResponseType().getType();
                break;
            case FOLLOW:
                responseType = new FollowResponseType().getType();
                break;
            case UNFOLLOW:
                responseType = new UnfollowResponseType().getType();
                break;
            default:
                responseType = new DefaultResponseType().getType();
        }
        RequestResponseListener listener = new RequestResponseListener(callback, type, params);
        RequestErrorListener errorListener = new RequestErrorListener(callback, type);
        // The method is POST, so GsonRequest leaves the URL bare and form-encodes the params into
        // the body.
        GsonRequest request = new GsonRequest(Request.Method.POST, url, params, headers, responseType, listener, errorListener);
        VolleyQueue.add(request, getInstance());
    }

    private static String getUrl(TYPE type) {
        String url = null;
        switch (type) {

            case COMMENT:
                url = "https://api.service.example/v1/zy/comment.json";
                break;
            case UNFOLLOW:
                url = "https://api.service.example/v1/zy/follow/unfollow.json";
                break;
            case FOLLOW:
                url = "https://api.service.example/v1/zy/follow.json";
                break;
        }
        return url;
    }

    public static void comment(String content, String parentId, String fromId, NetworkCallback callback) {
        // There is no login check here: comments are sent even when logged out. The flag is set
        // before sending, so a second tap returns at once.
        if (commentInProgress) return;
        commentInProgress = true;
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // parent_id is omitted when null or empty; from_id is the value DefaultCallback posts with
        // SUCCESS_COMMENT.
        if (!TextUtils.isEmpty(parentId)) {
            params.put("parent_id", parentId);
        }
        params.put("from_id", fromId);
        send(TYPE.COMMENT, params, callback);
    }

    public static void followWithLogin(Context context, String statusId, NetworkCallback callback, String eventId, String source) {
        // The flag is checked here but set only on the logged-in path, and a parked follow
        // replayed after login is sent without setting it.
        if (followInProgress) return;
        if (StringUtils.isEmpty(source)) {
            source = "App";
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", statusId);
        params.put("source", source);
        if (AccountPrefs.getInstance().isLogin()) {
            followInProgress = true;
            send(TYPE.FOLLOW, params, callback);
        } else {
            context.startActivity(ActivityLogin.createIntent(context, 1, eventId));
            getInstance().enqueuePending(new PendingRequest(TYPE.FOLLOW, params, callback));
        }
    }

    /**
     * Works like followWithLogin but without the in-flight flag, so repeated calls each send a
     * request; logged-out calls pass a fixed event id to the login screen.
     */
    public static void followWithSource(Context context,String statusId,String source,NetworkCallback  callback){
        if(StringUtils.isEmpty(source)) {
            source = "App";
        }
        Map<String,String> params = new HashMap<>();
        params.put("id",statusId);
        params.put("source", source);
        if(AccountPrefs.getInstance().isLogin()){
            send(TYPE.FOLLOW,params,callback);
        }else {
            context.startActivity(ActivityLogin.createIntent(context, 1, "app_discover_follow_by_comment"));
            getInstance().enqueuePending(new PendingRequest(TYPE.FOLLOW,params,callback));
        }
    }

    public static void unfollow(Context context, int userId, String eventId, NetworkCallback callback) {
        // The TCAgent event is logged only when eventId is non-empty. It is logged before the
        // login check, so it also fires when the unfollow is parked.
        if (!StringUtils.isEmpty(eventId)) {
            TCAgent.onEvent(context, "unfollow_users", eventId);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(userId));

        if (AccountPrefs.getInstance().isLogin()) {
            send(TYPE.UNFOLLOW, params, callback);
        } else {
            context.startActivity(ActivityLogin.createIntent(context, 1, eventId));
            getInstance().enqueuePending(new PendingRequest(TYPE.UNFOLLOW, params, callback));
        }

    }

    public static void like(Context context, String statusId, NetworkCallback callback) {
        if (likeInProgress) return;
        Map<String, String> params = new HashMap<>();
        params.put("id", statusId);
        if (AccountPrefs.getInstance().isLogin()) {
            likeInProgress = true;
            send(TYPE.LIKE, params, callback);
        } else {
            context.startActivity(ActivityLogin.createIntent(context, 3, "app_discover_like"));
            getInstance().enqueuePending(new PendingRequest(TYPE.LIKE, params, callback));
        }
    }

    private void enqueuePending(PendingRequest request) {
        // Drops any earlier pending call with the same type and id first, so repeated taps while
        // logged out replay only once, with the latest callback.
        removePending(request.type, request.params.get("id"));
        pendingRequests.add(request);
    }

    private void removePending(TYPE type, String id) {
        // Walks backwards so that removing index i does not shift entries not yet visited;
        // TextUtils.equals also matches two null ids.
        for (int i = pendingRequests.size() - 1; i >= 0; i--) {
            PendingRequest r = pendingRequests.get(i);
            if (r.type == type && TextUtils.equals(r.params.get("id"), id)) {
                pendingRequests.remove(i);
            }
        }
    }

    public void onEventMainThread(EventAction action) {
        switch (action.getType()) {
            case SUCCESS_LOGIN:
                // Replay the requests that were waiting for the user to log in
                for (PendingRequest request : getInstance().pendingRequests) {
                    // send only queues Volley requests and never touches pendingRequests, so the
                    // loop over the singleton's list is not disturbed, whichever instance received
                    // the event.
                    send(request.type, request.params, request.callback);
                }
                getInstance().pendingRequests.clear();
                break;
            default:
                break;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            // Cancels every request tagged with the singleton and unregisters this instance from
            // EventBus.
            VolleyQueue.cancel(getInstance());
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the log with default headers and tags it with the given context rather than the
     * singleton, so cancelling by the singleton does not reach it.
     */
    public static void logEncounterConsultation(Context context, int userId) {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        GsonRequest request = new GsonRequest(Request.Method.POST, "https://api.service.example/v1.5/zy/logs/encounter_consultation_log.json", params, new EncounterLogResponseType().getType(), new EncounterLogListener(), new EncounterLogErrorListener());
        VolleyQueue.add(request, context);
    }

    public static void logProfileConsultation(Context context, String userId, String origin) {

        // Returns without sending when StringUtils.isEmpty holds for either value.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(origin)) return;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("origin", origin);
        GsonRequest request = new GsonRequest(Request.Method.POST, "https://api.service.example/v1.5/zy/logs/profile_consultation_log.json", params, new ProfileLogResponseType().getType(), new ProfileLogListener(), new ProfileLogErrorListener());
        VolleyQueue.add(request, context);
    }
}
