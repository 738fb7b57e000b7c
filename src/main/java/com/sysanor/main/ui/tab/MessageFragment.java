/*
 * Message tab screen. It hosts the chat list as a child fragment and wires a compose button that
 * toggles the side menu and a new-chat button that opens contact search. It also forwards picked
 * pictures into the feed composer and turns two bus events into follow-up events.
 */
package com.sysanor.main.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.ui.chat.ChatListFragment;
import com.sysanor.main.ui.createFeed.CreateFeedActivity;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class MessageFragment extends BaseFragment {
    @ViewInject(R.id.composeButton)
    private ImageView composeButton;

    @ViewInject(R.id.newChatButton)
    private ImageView newChatButton;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each listener holds this fragment so it can reach the fragment's activity when clicked.
        composeButton.setOnClickListener(new ComposeClickListener(this));
        newChatButton.setOnClickListener(new NewChatClickListener(this));

        //聊天界面
        ChatListFragment chatListFragment = new ChatListFragment();
        // The child manager is used, not the host's manager. The tag lets the chat list be found
        // there, and replace swaps out any earlier instance each time this runs.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //将ChatListFragment 替换为父容器,并给fragment添加一个标签
        transaction.replace(R.id.FrameLayout, chatListFragment, "fragment_message");
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than okResultCode are ignored, as are request codes other than 1 and 2.
        if (resultCode == okResultCode) {
            switch (requestCode) {
                case 1:
                    @SuppressWarnings("unchecked")
                    ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("obj");
                    Intent intent = CreateFeedActivity.createIntentWithPics(getActivity(), paths);
                    startActivityForResult(intent, 2);
                    break;
                case 2:
                    data.getSerializableExtra("obj");
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEventMainThread(EventAction eventAction) {
        switch (eventAction.getType()) {
            case CLICK_BOTTOM_INFO:
                EventBus.getDefault().post(new EventAction(EventType.SELECT_CHAT_LIST));
                break;
            case JOB_WXPAY_SUCCESS:
                EventBus.getDefault().post(new EventAction(EventType.SELECT_FEED));
                break;
        }
    }
}
