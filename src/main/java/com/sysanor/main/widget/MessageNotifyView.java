/*
 * Compound view that each constructor inflates into itself. It shows an avatar loaded through
 * ImageLoader and one line of message text inside an inner container.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;

public class MessageNotifyView extends LinearLayout {

    private View container;
    private ImageView avatarView;
    private TextView messageText;

    public MessageNotifyView(Context context) {
        super(context);

        initViews();
    }

    public MessageNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public MessageNotifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_feed_message_notify, this);

        // container is a view from the inflated layout, not this view, and setVisibility below
        // acts on it.
        container = findViewById(R.id.message_notify_container);
        avatarView = (ImageView) findViewById(R.id.avatar);
        messageText = (TextView) findViewById(R.id.message);
    }

    public final void setContent(String avatar, String message) {
        // ImageLoader loads the image asynchronously with the plainOptions settings, so the avatar
        // may appear after the text.
        ImageLoader.getInstance().displayImage(avatar, avatarView, ImageOptions.plainOptions);

        messageText.setText(message);
    }

    @Override
    public void setVisibility(int visibility) {
        // super.setVisibility is not called, so only the inner container is shown or hidden and
        // this view's own visibility flag stays as it was.
        container.setVisibility(visibility);
    }
}
