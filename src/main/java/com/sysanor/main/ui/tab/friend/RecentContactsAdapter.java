/*
 * Fills the recent-visitors grid. Each RelationUser cell shows an avatar loaded by FeedCardBinder
 * and a formatted name. A tap on the cell goes to RecentContactsItemClickListener with the cell
 * view and position, and that listener opens the user's profile.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewHolder;
import com.seldeno.lib.widget.CircleImageView;
import com.sysanor.main.R;
import com.sysanor.main.model.relation.RelationUser;
import com.sysanor.main.ui.rss.FeedCardBinder;
import com.sysanor.main.util.RelationUtil;

import java.util.List;

public final class RecentContactsAdapter extends BaseListAdapter<RelationUser>
{

    public RecentContactsAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final List<RelationUser> getData()
    {
        return super.getData();
    }

    @Override
    public final int getCount()
    {
        return super.getCount();
    }

    @Override
    public final int getItemLayoutId(int position)
    {
        return R.layout.grid_item_recent_browse;
    }

    @Override
    public final View bindView(int position, View view, ViewHolder holder)
    {
        RelationUser user = super.getData().get(position);
        CircleImageView avatarImage = (CircleImageView)holder.getView(R.id.iv_gv_item_recent_browse);
        TextView nameText = (TextView)holder.getView(R.id.tv_gv_item_recent_browse);
        FeedCardBinder.loadImage(String.valueOf(user.getLogo()), avatarImage);
        // String.valueOf turns the formatted name into a string even when it is null.
        nameText.setText(String.valueOf(RelationUtil.formatName(user.getName())));
        ((LinearLayout)holder.getView(R.id.ll_recent_item)).setOnClickListener(new RecentContactsItemClickListener(this, view, position));
        return view;
    }
}
