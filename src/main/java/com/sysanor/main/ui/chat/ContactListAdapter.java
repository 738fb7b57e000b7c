/*
 * Binds each contact row from the AlphaSectionObj at its position. The object's data is cast to
 * RelationUserMini, the logo is loaded with rounded options, and the name and formatted company
 * are set as text. A new ContactClickListener is attached to the whole row, which is then
 * returned.
 */
package com.sysanor.main.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldeno.lib.ViewHolder;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.adapter.AlphaSectionAdapter;
import com.sysanor.main.model.relation.RelationUserMini;
import com.sysanor.main.util.RelationUtil;

/**
 * The contacts a chat can be started with, each an AlphaSectionObj holding a RelationUserMini.
 * SectionedListAdapter shows the section header of a row's tj_section.
 */
final class ContactListAdapter extends AlphaSectionAdapter {
    final SearchToChatActivity activity;

    ContactListAdapter(SearchToChatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int position) {
        // Every row uses the same layout, whatever its position.
        return R.layout.list_item_to_chat;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder viewHolder) {
        // The cast requires every entry's data to be a RelationUserMini; any other type throws
        // ClassCastException here.
        RelationUserMini user = (RelationUserMini) getData().get(position).data;
        ImageLoader.getInstance().displayImage(user.getLogo(), (ImageView) viewHolder.getView(R.id.to_chat_avatar), ImageOptions.roundedOptions180);
        ((TextView) viewHolder.getView(R.id.to_chat_name)).setText(user.getName());
        ((TextView) viewHolder.getView(R.id.to_chat_company)).setText(RelationUtil.formatCompany(user.getCompany()));
        // A fresh listener is attached on each bind, so a recycled row always opens the contact it
        // currently shows.
        convertView.setOnClickListener(new ContactClickListener(activity, user));
        return convertView;
    }
}
