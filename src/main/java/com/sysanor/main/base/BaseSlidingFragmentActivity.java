/*
 * Base for sliding-menu activities that repeats BaseActivity's startup without the dialog or
 * transitions. It binds a push alias, reports a push click when the intent has a non-empty
 * "push_uuid" extra, and registers with EventBus, unregistering in onDestroy.
 */
package com.sysanor.main.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.push.PushAliasManager;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public abstract class BaseSlidingFragmentActivity extends SlidingFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAliasManager.bindAlias(this);
        //push 点击上报
        String pushUuid = getIntent().getStringExtra("push_uuid");
        // The uuid is sent as the "uuid" parameter, and the reply is parsed as BaseResponse; both
        // outcomes are only logged.
        if(!TextUtils.isEmpty(pushUuid)){
            Map<String,String> params = new HashMap<>();
            params.put("uuid",pushUuid);
            GsonRequest request = new GsonRequest("http://api.app.example/v1/zy/push_messages/client/notification/click.json",params,new SlidingClickTypeToken().getType()
                    ,new SlidingPushClickSuccessListener(),new SlidingPushClickErrorListener());
            VolleyQueue.add(request,null);
        }
        // A registration failure is printed and does not stop onCreate.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
