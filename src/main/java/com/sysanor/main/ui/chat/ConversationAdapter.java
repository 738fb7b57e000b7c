package com.sysanor.main.ui.chat;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.lib.BaseCursorAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cursor adapter for the conversation list. Each row shows the room title, a preview of the last
 * message, a short time, a gender icon and an unread badge.
 */
public final class ConversationAdapter extends BaseCursorAdapter {
    private View.OnClickListener itemClickListener;

    public ConversationAdapter(Context context) {
        super(context);
    }

    public final void setItemClickListener(View.OnClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_search_frame, null);
        SearchResultHolder holder = new SearchResultHolder(view);
        // The listener is attached once per inflated row. bindView stores the room id in the
        // avatar's tag so the listener can tell rows apart.
        holder.avatarView.setOnClickListener(itemClickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // getColumnIndex returns -1 for a missing column and the reads below do not check for it,
        // so the cursor must contain all eight columns.
        int idColumnIndex = cursor.getColumnIndex("id");
        int roomTitleColumnIndex = cursor.getColumnIndex("name");
        int lastMsgColumnIndex = cursor.getColumnIndex("last_msg");
        int msgTimeColumnIndex = cursor.getColumnIndex("last_msg_time");
        int unreadCountColumnIndex = cursor.getColumnIndex("unread_count");
        int avatarColumnIndex = cursor.getColumnIndex("portrait");
        int genderColumnIndex = cursor.getColumnIndex("sex");
        int lastMessageSubTypeColumnIndex = cursor.getColumnIndex("messageSubType");
        String roomId = cursor.getString(idColumnIndex);
        String roomTitle = cursor.getString(roomTitleColumnIndex);
        long timestamp = cursor.getLong(msgTimeColumnIndex);
        String lastMessage = cursor.getString(lastMsgColumnIndex);
        String avatarUrl = cursor.getString(avatarColumnIndex);
        String gender = cursor.getString(genderColumnIndex);
        int unreadCount = cursor.getInt(unreadCountColumnIndex);
        String lastMessageSubType = cursor.getString(lastMessageSubTypeColumnIndex);
        SearchResultHolder holder = (SearchResultHolder) view.getTag();
        holder.nameText.setText(roomTitle);

        // FIXME: 该处有重复代码，需要重构
        if (lastMessage == null) {
            holder.lastMessageText.setText("");
            holder.timeText.setText("");

        } else if (!TextUtils.isEmpty(lastMessageSubType) && lastMessageSubType.equals("CONTINUE_TO_PAY")) {
            try {
                JSONObject card = new JSONObject(lastMessage);
                String msg_content = card.getString("content");
                long job_id = card.getLong("job_id");
                String messageSubType = card.getString("messageSubType");
                String messageType = card.getString("messageType");

                holder.lastMessageText.setText(msg_content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (timestamp == -1) {
                    holder.timeText.setText("");
                } else {
                    // Keeps the first 16 characters of the formatted time. For "Y-M-D h:m", a time
                    // today keeps " h:m" (leading space included) and other days keep "M-D". Any
                    // failure while cutting leaves the time blank.
                    String formattedTime = DateUtil.formatTime(timestamp).substring(0, 16);

                    if (DateUtil.isToday(formattedTime)) {
                        formattedTime = formattedTime.substring(formattedTime.indexOf(" "));
                    } else {
                        formattedTime = formattedTime.substring(
                                formattedTime.indexOf("-") + 1, formattedTime.lastIndexOf(" "));
                    }
                    holder.timeText.setText(formattedTime);
                }
            } catch (Exception e) {
                holder.timeText.setText("");
            }

        } else if (!TextUtils.isEmpty(lastMessageSubType) && lastMessageSubType.equals("Forward_RED_POSITION")) {
            try {
                JSONObject card = new JSONObject(lastMessage);
                String msg_content = card.getString("content");
                long post_user_id = card.getLong("post_user_id");
                String user_name = card.getString("user_name");
                String companyName = card.getString("company_name");
                String link = card.getString("link");
                String posterGender = card.getString("gender");
                String messageSubType = card.getString("messageSubType");
                String pic = card.getString("pic");
                String messageType = card.getString("messageType");
                long job_id = card.getLong("job_id");

                holder.lastMessageText.setText(msg_content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (timestamp == -1) {
                    holder.timeText.setText("");
                } else {
                    String formattedTime = DateUtil.formatTime(timestamp).substring(0, 16);
                    if (DateUtil.isToday(formattedTime)) {
                        formattedTime = formattedTime.substring(formattedTime.indexOf(" "));
                    } else {
                        formattedTime = formattedTime.substring(
                                formattedTime.indexOf("-") + 1, formattedTime.lastIndexOf(" "));
                    }
                    holder.timeText.setText(formattedTime);
                }
            } catch (Exception e) {
                holder.timeText.setText("");
            }

        } else {
            holder.lastMessageText.setText(lastMessage);

            try {
                if (timestamp == -1) {
                    holder.timeText.setText("");
                } else {
                    String formattedTime = DateUtil.formatTime(timestamp).substring(0, 16);
                    if (DateUtil.isToday(formattedTime)) {
                        formattedTime = formattedTime.substring(formattedTime.indexOf(" "));
                    } else {
                        formattedTime = formattedTime.substring(
                                formattedTime.indexOf("-") + 1, formattedTime.lastIndexOf(" "));
                    }
                    holder.timeText.setText(formattedTime);
                }
            } catch (Exception e) {
                holder.timeText.setText("");
            }

        }



        // Gender is compared ignoring case. Any other value, including null, hides the icon.
        if ("m".equalsIgnoreCase(gender)) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.icon_blue_yuan);
        } else if ("f".equalsIgnoreCase(gender)) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.icon_red_yuan);
        } else {
            holder.genderIcon.setVisibility(View.GONE);
        }

        // The count is capped for display, so 150 unread shows "99". Zero or less hides the badge.
        if (unreadCount > 0) {
            if (unreadCount > 99) {
                unreadCount = 99;
            }
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.unreadText.setText(String.valueOf(unreadCount));
        } else {
            holder.unreadText.setVisibility(View.GONE);
        }

        holder.avatarView.setTag(roomId);
        ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView, ImageOptions.plainOptions);
    }
}
