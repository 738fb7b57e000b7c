/*
 * Binds replies to a status into list rows: author avatar, name, company and position, a short
 * time, and the content. When a reply answers another user, that user's name becomes a clickable
 * span. Avatar taps go to ReplyAvatarClickListener, and the whole row is bound to the parent
 * status through FeedCardBinder.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.Reply;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.util.DateUtil;

final class ReplyListAdapter extends BaseListAdapter<Reply> {
    final Context context;
    final String source;
    final Statuses statuses;

    /**
     * adapterContext goes to BaseListAdapter. context is used for string resources, the mention
     * span and the row click binding.
     */
    ReplyListAdapter(Context adapterContext, Context context, String source, Statuses statuses) {
        super(adapterContext);
        this.context = context;
        this.source = source;
        this.statuses = statuses;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReplyHolder holder;
        // Rows are recycled: a new row is inflated and its views cached in a ReplyHolder tag only
        // when convertView is null. Otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_comment_item, null);
            holder = new ReplyHolder();
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.comment_user_header);
            holder.nameText = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.companyText = (TextView) convertView.findViewById(R.id.comment_user_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.comment_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.comment_publish_time);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }
        Reply item = getItem(position);
        if (holder != null) {
            holder.nameText.setText(item.getUser_mini().getName());
            // Company name and position are joined with no separator between them.
            holder.companyText.setText(item.getUser_mini().getCompany().getName() + item.getUser_mini().getCompany().getPosition());
            // Shows only the time part when DateUtil.isToday holds, otherwise month and day
            try {
                // A value shaped yyyy-MM-ddTHH:mm:ss becomes "yyyy-MM-dd HH:mm". If it is today,
                // the text shown is " HH:mm", keeping a leading space because the substring starts
                // at the space. Otherwise it is "MM-dd", running from after the first dash to the
                // space.
                String time = item.getTime().replace("T", " ").substring(0, 16);
                holder.timeText.setText(DateUtil.isToday(time) ? time.substring(time.indexOf(" "))
                        : time.substring(time.indexOf("-") + 1, time.lastIndexOf(" ")));
            } catch (Exception e) {
                // A null or too-short time throws inside the try and leaves the time text blank
                // instead of failing the row.
                holder.timeText.setText("");
            }
            // The mention layout is used only when the reply names a parent user. Otherwise the
            // content is shown plain.
            if (!TextUtils.isEmpty(item.getParent_user_name())) {
                String content = item.getContent();
                String parentUserName = item.getParent_user_name();
                // R.string.reply is formatted with the parent name first and the content second.
                SpannableString text = new SpannableString(context.getResources()
                        .getString(R.string.reply, parentUserName, content));
                // The parent user's name starts after the two leading characters of the formatted text
                text.setSpan(new ReplyMentionSpan(context, context, item), 2, parentUserName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(text);
                // LinkMovementMethod is what lets the span receive clicks inside the TextView.
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.contentText.setText(item.getContent());
            }
            if (!"detail".equals("")) {
                holder.contentText.setSingleLine(true);
                holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
            }
            // The avatar is loaded asynchronously with rounded options.
            ImageLoader.getInstance().displayImage(item.getUser_mini().getLogo(), holder.avatarImage, ImageOptions.roundedOptions180);
            // A new listener is set on each bind, so a recycled row always opens its current
            // reply's author.
            holder.avatarImage.setOnClickListener(new ReplyAvatarClickListener(item, source));
        }
        // This runs on every bind, even when the holder is null, and binds the row to the parent
        // status with an empty source.
        FeedCardBinder.setFeedClickListener(statuses, convertView, this.context, "");
        return convertView;
    }



}
