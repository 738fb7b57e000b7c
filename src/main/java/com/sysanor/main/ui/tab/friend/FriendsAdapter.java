package com.sysanor.main.ui.tab.friend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewHolder;
import com.seldeno.lib.widget.CircleImageView;
import com.sysanor.main.model.relation.RelationUser;
import com.sysanor.main.ui.rss.FeedCardBinder;
import com.sysanor.main.util.RelationUtil;

import java.util.List;

/**
 * Adapter for users the current user follows, used by FollowingFragment.
 */
public final class FriendsAdapter extends BaseListAdapter<RelationUser>
{

    private RelationUser currentUser;

    public FriendsAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final List<RelationUser> getData()
    {
        return super.getData();
    }

    @Override
    public final int getItemLayoutId(int i)
    {
        return 2130903245;
    }

    @Override
    public final View bindView(int i, View view, ViewHolder viewholder)
    {
        TextView textview = (TextView)viewholder.getView(2131362682);
        TextView textview1 = (TextView)viewholder.getView(2131362683);
        TextView textview2 = (TextView)viewholder.getView(2131362684);
        TextView textview3 = (TextView)viewholder.getView(2131362685);
        CircleImageView circleimageview = (CircleImageView)viewholder.getView(2131362681);
        ImageView imageview = (ImageView)viewholder.getView(2131362686);
        LinearLayout linearlayout = (LinearLayout)viewholder.getView(2131362687);
        currentUser = (RelationUser)super.getData().get(i);
        // Only relations 2 and 4 set a badge image here. Any other value clears it.
        switch (currentUser.getRelation())
        {
        default:
            imageview.setBackgroundResource(0);
            break;

        case 2: // '\002'
            imageview.setBackgroundResource(2130837656);
            break;

        case 4: // '\004'
            imageview.setBackgroundResource(2130837658);
            break;
        }
        // Only the row body is clickable here; this adapter has no follow action.
        linearlayout.setOnClickListener(new FriendsItemClickListener(this, i));
        textview.setText(RelationUtil.formatName(currentUser.getName()));
        textview1.setText(RelationUtil.formatCompany(currentUser.getCompany()));
        textview3.setText(RelationUtil.formatMarriage(currentUser.getMarriage()));
        textview2.setText(currentUser.getCity());
        FeedCardBinder.loadImage((new StringBuilder()).append(currentUser.getLogo()).toString(), circleimageview);
        // Only "m" selects the first end drawable. Any other value, including null, gets the
        // second.
        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, "m".equals(currentUser.getSex()) ? 2130837668 : 2130837687, 0);
        return view;
    }
}
