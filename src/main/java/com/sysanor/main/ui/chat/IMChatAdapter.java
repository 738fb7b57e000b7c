package com.sysanor.main.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.IMChat;
import com.sysanor.main.model.ModelIMChatInfo;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The messages of one conversation, oldest first. The partner's messages sit on the left and the
 * user's own on the right. In edit mode every row shows a checkbox for multi-select.
 */
public final class IMChatAdapter extends BaseAdapter {
    /** A time label shows above a message sent more than five minutes after the one before. */
    private static final long TIME_GAP = 5 * 60 * 1000L;
    private static final int TYPE_PARTNER = 0;
    private static final int TYPE_MINE = 1;

    final Context context;
    final IMChatActivity activity;
    boolean editMode;
    /** Row position to checked state, in edit mode. */
    final Map<Integer, Boolean> checkedMap = new HashMap<>();
    /** Ids of the checked messages. */
    final List<String> selectedIds = new ArrayList<>();
    /** Row position to the visibility of its checkbox. */
    final Map<Integer, Integer> visibilityMap = new HashMap<>();
    /** Ids of "tmp_" messages still on their way to the server; other "tmp_" ones failed. */
    final Set<String> sendingIds = new HashSet<>();
    OnInfoClickListener callback;
    ChatUserProvider userProvider;

    private final List<IMChat> items = new ArrayList<>();
    private final View.OnClickListener messageClickListener = new MessageClickListener(this);

    IMChatAdapter(IMChatActivity activity) {
        this.context = activity;
        this.activity = activity;
    }

    public final List<IMChat> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isMine(items.get(position)) ? TYPE_MINE : TYPE_PARTNER;
    }

    final boolean isMine(IMChat chat) {
        return chat.getSenderId() != null && chat.getSenderId().equals(AccountPrefs.getInstance().getCurrentUserId());
    }

    /** Leaving edit mode drops the selection and hides the checkboxes. */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedIds.clear();
        }
        resetSelection();
    }

    public final List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Rebuilds the position maps from the selected ids, after rows moved (older history put in
     * front, messages deleted).
     */
    public final void resetSelection() {
        checkedMap.clear();
        visibilityMap.clear();
        for (int i = 0; i < items.size(); i++) {
            if (editMode) {
                visibilityMap.put(i, View.VISIBLE);
                checkedMap.put(i, selectedIds.contains(items.get(i).getInfoId()));
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMChat chat = items.get(position);
        boolean mine = isMine(chat);
        ChatItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    mine ? R.layout.view_s_message_chat_item_right : R.layout.view_s_message_chat_item_left, parent, false);
            holder = new ChatItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatItemViewHolder) convertView.getTag();
        }

        if (position == 0 || chat.getCreateTime() - items.get(position - 1).getCreateTime() > TIME_GAP) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtil.formatTime(chat.getCreateTime()).substring(0, 16));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        String avatarUrl = mine ? AccountPrefs.getInstance().getLogoUrl() : activity.partnerLogo;
        ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView, ImageOptions.roundedOptions180);
        holder.avatarView.setTag(chat);
        holder.avatarView.setOnClickListener(messageClickListener);

        Integer visibility = visibilityMap.get(position);
        holder.checkBox.setVisibility(visibility == null ? View.GONE : visibility);
        holder.checkBox.setChecked(Boolean.TRUE.equals(checkedMap.get(position)));
        holder.checkBox.setOnClickListener(mine ? new ChatContentCheckClickListener(this, position)
                : new ChatCheckClickListener(this, position));

        String subType = chat.getMessageSubType();
        if ("CONTINUE_TO_PAY".equals(subType) || "Forward_RED_POSITION".equals(subType)) {
            bindCard(holder, chat, subType);
        } else {
            holder.itemLayout.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(chat.getMsg());
        }

        // A "tmp_" message that is no longer being sent failed to reach the server.
        String infoId = chat.getInfoId();
        boolean failed = infoId != null && infoId.startsWith("tmp_") && !sendingIds.contains(infoId);
        holder.badgeView.setVisibility(failed ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * A job card: the message text is JSON with content, job_id and, for a forwarded red
     * position, the poster's user_name, company_name, gender and pic.
     */
    private void bindCard(ChatItemViewHolder holder, IMChat chat, String subType) {
        holder.subtitleView.setVisibility(View.GONE);
        holder.itemLayout.setVisibility(View.VISIBLE);
        String content = userProvider != null ? userProvider.resolveSection(chat.getMsg()) : chat.getMsg();
        try {
            JSONObject card = new JSONObject(chat.getMsg());
            String company = card.optString("company_name");
            holder.contentView.setText(company.length() > 0 ? content + "\n" + company : content);
            holder.titleView.setText(card.optString("user_name"));
            String gender = card.optString("gender");
            holder.genderView.setVisibility("m".equalsIgnoreCase(gender) || "f".equalsIgnoreCase(gender) ? View.VISIBLE : View.GONE);
            holder.genderView.setBackgroundResource("m".equalsIgnoreCase(gender) ? R.drawable.icon_blue_yuan : R.drawable.icon_red_yuan);
            ImageLoader.getInstance().displayImage(card.optString("pic", null), holder.iconView, ImageOptions.roundedOptions180);
            ModelIMChatInfo info = new Gson().fromJson(chat.getMsg(), ModelIMChatInfo.class);
            // A forwarded red position opens its job; a payment reminder goes to the screen.
            holder.itemLayout.setOnClickListener("Forward_RED_POSITION".equals(subType)
                    ? new JobClickListener(this, info) : new InfoClickListener(this, info));
            holder.arrowView.setVisibility(View.VISIBLE);
        } catch (JSONException | RuntimeException e) {
            // Not card JSON: the text alone, and nothing to open.
            holder.contentView.setText(content);
            holder.titleView.setText("");
            holder.genderView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(null, holder.iconView, ImageOptions.roundedOptions180);
            holder.itemLayout.setOnClickListener(null);
            holder.arrowView.setVisibility(View.GONE);
        }
    }
}
