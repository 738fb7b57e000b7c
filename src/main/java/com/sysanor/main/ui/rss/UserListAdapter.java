/*
 * Lists users as rows with avatar, name, and company name plus position. Rows are recycled through
 * an AvatarTextHolder tag. Each bind gives the row's root view a UserListItemClickListener that
 * holds this adapter and the row position, and that listener reads the user and the stored context
 * back from the adapter.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.User;

final class UserListAdapter extends BaseListAdapter<User> {

    // The context that the item click listener starts screens from.
    final Context context;

    /**
     * The same context is given to BaseListAdapter and kept for the click listener.
     */
    UserListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AvatarTextHolder holder = null;
        // Only a freshly inflated row builds a holder and looks up its views; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_feedback_reply, null);
            holder = new AvatarTextHolder();
            // If the row is null, the holder stays empty.
            if (convertView != null) {
                holder.rootView = convertView.findViewById(R.id.layout_root);
                holder.avatarImage = (ImageView) convertView.findViewById(R.id.img_avatar);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.headlineText = (TextView) convertView.findViewById(R.id.tv_time);
            }
            convertView.setTag(holder);
        } else {
            holder = (AvatarTextHolder) convertView.getTag();
        }
        if (holder != null) {
            ImageLoader.getInstance().displayImage(getItem(position).getLogo(), holder.avatarImage, ImageOptions.roundedOptions180);
            holder.nameText.setText(getItem(position).getName());
            // Company name and position are concatenated with no separator.
            holder.headlineText.setText(getItem(position).getCompany().getName() + getItem(position).getCompany().getPosition());
            // A listener holding the position is created on each bind, so a recycled row resolves
            // to the item now at that position.
            holder.rootView.setOnClickListener(new UserListItemClickListener(this, position));
        }
        return convertView;
    }


}
