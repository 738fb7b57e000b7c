package com.sysanor.main.push;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.sysanor.main.App;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.job.ApplyJobAssistantActivity;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.job.RecruitAssistantActivity;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.PushMessage;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.chat.IMChatActivity;
import com.sysanor.main.ui.rss.ActivityFeedDetail;
import com.sysanor.main.ui.rss.ActivityFeedMessage;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.util.ActivityTracker;
import com.sysanor.main.util.AppUtils;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.widget.BottomBarType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acts only on JPush custom messages. It updates unread state in AccountPrefs, sends a local
 * broadcast and may post a notification. Every other action is only logged.
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.log("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.log("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

            // An empty extra payload does nothing beyond the logging above.
            if (!TextUtils.isEmpty(extra)) {
                PushMessage pushMessage = null;
                try {
                    // Malformed JSON is logged and leaves pushMessage null, which skips all
                    // handling below.
                    pushMessage = new Gson().fromJson(extra, PushMessage.class);
                } catch (Exception e) {
                    LogUtil.log(extra);
                    LogUtil.logException(e);
                }
                // Accepts messages with no receiver id, or whose receiver id equals the logged-in
                // user's id. Messages for any other account are dropped.
                if (pushMessage != null && (TextUtils.isEmpty(pushMessage.getReceiverId()) || (AccountPrefs.getInstance().isLogin() && pushMessage.getReceiverId().equals(AccountPrefs.getInstance().getCurrentUserId())))) {
                    String broadcastAction = null;
                    AccountPrefs prefs = AccountPrefs.getInstance();
                    // These four types get the same handling in all three type chains below. Keep
                    // the lists identical.
                    if ("p2p".equals(pushMessage.getMessageType()) || "p2p_operation".equals(pushMessage.getMessageType())||
                            "system".equals(pushMessage.getMessageType())||
                            "system_operation".equals(pushMessage.getMessageType())) {
                        // A sender equal to getOpenChatPartnerId triggers the load broadcast and leaves
                        // the unread counter untouched.
                        if (!TextUtils.isEmpty(pushMessage.getSenderId()) && pushMessage.getSenderId().equals(App.getInstance().getOpenChatPartnerId())) {
                            broadcastAction = "com.sysanor.main.new_message_load";
                        } else {
                            broadcastAction = "com.sysanor.main.new_message";
                            // Only raises a zero or negative counter to 1. An existing positive
                            // count is kept.
                            if (AccountPrefs.getInstance().getNewMessage() <= 0)
                                AccountPrefs.getInstance().setNewMessage(1);
                        }

                    } else if ("follow".equals(pushMessage.getMessageType())) {
                        // A "friend" subtype (any case) sets the new-friend flag. Every other
                        // subtype sets new-follow.
                        if ("friend".equalsIgnoreCase(pushMessage.getMessageSubType())) {
                            prefs.setNewFriend(1);
                        } else {
                            prefs.setNewFollow(1);
                        }
                        broadcastAction = "com.sysanor.main.follow";
                    } else if ("status_comment".equals(pushMessage.getMessageType())) {
                        // With no status id, nothing is counted and no broadcast is sent.
                        if (pushMessage.getStatusId() != null) {
                            // Per-status comment counts. A stored {"42":2} plus a comment on 42
                            // becomes {"42":3}, and an unseen id starts at 1.
                            HashMap<String, Integer> feedMap = prefs.getFeedComments();
                            int commentCount = 0;
                            if (feedMap == null) feedMap = new HashMap<>();
                            else if (feedMap.get(pushMessage.getStatusId()) != null) {
                                commentCount = feedMap.get(pushMessage.getStatusId());
                            }
                            commentCount++;
                            feedMap.put(pushMessage.getStatusId(), commentCount);
                            prefs.setFeedComments(feedMap);
                            prefs.setNewFeedUserPhoto(pushMessage.getPortraitUrl());
                            broadcastAction = "com.sysanor.main.comment_status";
                        }
                    } else if ("status_like".equals(pushMessage.getMessageType())) {
                        // Likes set a flag rather than a count.
                        prefs.setLikeStatus(1);
                        prefs.setNewFeedUserPhoto(pushMessage.getPortraitUrl());
                        broadcastAction = "com.sysanor.main.like_status";
                    } else if ("status_new".equals(pushMessage.getMessageType())) {
                        //新动态
                        prefs.setNewStatus(1);
                        broadcastAction = "com.sysanor.main.new_status";
                    }
                    // Unmatched types send no broadcast but still reach the notification step.
                    if (broadcastAction != null) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(broadcastAction));
                    }

                    // Notifications are considered only when isNewMsgReceived is set.
                    boolean isScreenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
                    if (AccountPrefs.getInstance().isNewMsgReceived()) {
                        if (isScreenOn) {
                            List<ActivityManager.RunningTaskInfo> taskList = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                            // With the screen on, no notification is shown if this app's task is
                            // on top or the task list is empty. With the screen off, the check is
                            // skipped.
                            if (taskList.isEmpty() || taskList.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                                return;
                            }
                        }

                        // The same uuid goes into the report request and into the notification's
                        // target intent.
                        String uuid = UUID.randomUUID().toString();

                        String pushId = pushMessage.getPushId();

                        Map<String, String> newParams = new HashMap<>();
                        newParams.put("pushId", pushId);
                        newParams.put("uuid", uuid);
                        // The report is sent before the type check. Follow, status_like and
                        // unmatched types are therefore reported even though they return below
                        // without a notification.
                        GsonRequest<BaseResponse> request = new GsonRequest<>("https://api.social.example/v1/zy/push_messages/client/notification/new.json", newParams, new PushResponseType().getType(), new PushSuccessListener(), new PushErrorListener());
                        VolleyQueue.add(request, null);

                        int notificationId;
                        String notificationContent;
                        // Chat and comment notifications take a fresh id each, so they stack.
                        // status_new uses the fixed id 4, so a newer one replaces the previous
                        // one.
                        if ("p2p".equals(pushMessage.getMessageType()) || "p2p_operation".equals(pushMessage.getMessageType())||
                                "system".equals(pushMessage.getMessageType())||
                                "system_operation".equals(pushMessage.getMessageType())) {
                            //私信,系统通知
                            notificationId = ActivityTracker.nextId();
                            StringBuffer stringBuffer = new StringBuffer();
                            // Any non-empty subtype suppresses the sender-name prefix, even one
                            // that matches neither SCARD value. Sender "Sam" with message "hi"
                            // gives "Sam:hi".
                            if(!TextUtils.isEmpty(pushMessage.getMessageSubType())){
                                if(pushMessage.getMessageSubType().equals("SCARD_REQUEST")){
                                    stringBuffer.append("招聘助手:");
                                } else if(pushMessage.getMessageSubType().equals("SCARD_REPLY")){
                                    stringBuffer.append("求职助手:");
                                }
                            } else if(!TextUtils.isEmpty(pushMessage.getSenderName())){
                                stringBuffer.append(pushMessage.getSenderName()).append(":");
                            }

                            stringBuffer.append(message);
                            // The fallback applies only when both the prefix and the message add
                            // nothing.
                            notificationContent = firstNonEmpty(stringBuffer.toString(), "您有新消息");
                        } else if ("follow".equals(pushMessage.getMessageType())) {
                            return;
                        } else if ("status_comment".equals(pushMessage.getMessageType())) {

                            notificationId = ActivityTracker.nextId();
                            notificationContent = firstNonEmpty(message, "您的动态有新评论");
                        } else if ("status_new".equals(pushMessage.getMessageType())) {
                            notificationId = 4;
                            notificationContent = "您的好友有新动态";
                        } else {
                            return;
                        }

                        if (!StringUtils.isEmpty(notificationContent)) {
                            Intent targetIntent;
                            if ("p2p".equals(pushMessage.getMessageType()) || "p2p_operation".equals(pushMessage.getMessageType())||
                                    "system".equals(pushMessage.getMessageType())||
                                    "system_operation".equals(pushMessage.getMessageType())) {
                                // These are process-wide static fields. They are set before the
                                // intent is built and stay set until changed elsewhere.
                                AppEnvironment.bottomBarType = BottomBarType.INFO;
                                if(!TextUtils.isEmpty(pushMessage.getMessageSubType())){
                                    if(pushMessage.getMessageSubType().equals("SCARD_REQUEST")){
                                        targetIntent = RecruitAssistantActivity.newIntent(context,true);
                                    } else if(pushMessage.getMessageSubType().equals("SCARD_REPLY")){
                                        targetIntent = ApplyJobAssistantActivity.newIntent(context,1,true);
                                    } else {
                                        targetIntent = IMChatActivity.newIntent(context, pushMessage.getSenderName(), pushMessage.getSenderId(), pushMessage.getPortraitUrl(), "", uuid);
                                    }
                                } else {
                                    targetIntent = IMChatActivity.newIntent(context, pushMessage.getSenderName(), pushMessage.getSenderId(), pushMessage.getPortraitUrl(), "", uuid);
                                }
                            } else if ("follow".equals(pushMessage.getMessageType())) {
                                AppEnvironment.bottomBarType = BottomBarType.MY;
                                targetIntent = ActivityTab.createIntentWithPushUuid(context, uuid);
                            } else if ("status_comment".equals(pushMessage.getMessageType())) {
                                AppEnvironment.bottomBarType = BottomBarType.SEARCH;
                                AppEnvironment.pendingCount = 1;
                                // A comment message containing 职位 opens a job detail, using the
                                // status id parsed as a long. All other comments open the feed
                                // detail.
                                if(!TextUtils.isEmpty(message) && message.indexOf("职位")>=0){
                                    targetIntent = JobDetailActivity.newIntent(context, "normal_position", AppUtils.parseLong(pushMessage.getStatusId()), null, uuid);
                                }else {
                                    targetIntent = ActivityFeedDetail.newIntent(context, pushMessage.getStatusId()).putExtra("push_uuid", uuid);
                                }
                            } else if ("status_like".equals(pushMessage.getMessageType())) {
                                AppEnvironment.bottomBarType = BottomBarType.SEARCH;
                                AppEnvironment.pendingCount = 1;
                                targetIntent = ActivityFeedMessage.newIntentWithUuid(context, uuid);
                            } else {
                                if ("status_new".equals(pushMessage.getMessageType())) {
                                    AppEnvironment.bottomBarType = BottomBarType.SEARCH;
                                    AppEnvironment.pendingCount = 1;
                                }
                                targetIntent = ActivityTab.createIntentWithPushUuid(context, uuid);
                            }
                            // NEW_TASK is required to start an activity from a receiver context.
                            // CLEAR_TOP reuses an existing instance and drops the activities above
                            // it.
                            targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The request code equals the notification id, so each stacked
                            // notification keeps its own PendingIntent. FLAG_UPDATE_CURRENT
                            // refreshes the extras when an id repeats, as the fixed id 4 does.
                            PendingIntent pendingIntent = PendingIntent.getActivity(App.getAppContext(), notificationId, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            ActivityTracker.showNotification(context, notificationId, context.getString(R.string.app_name), notificationContent, pendingIntent);
                        }
                    }

                }
            }


        } else {
            LogUtil.log("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * The notification id is read as an int and the connection change as a boolean, because
     * getString on those keys would yield null.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Returns secondary when main is null or empty.
     */
    private static String firstNonEmpty(String main, String secondary) {
        return TextUtils.isEmpty(main) ? secondary : main;
    }
}
