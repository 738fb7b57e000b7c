/*
 * Binds RelationUser rows into the list_item_has_cared layout for the list of followed users used
 * by FollowingFragment. Each row shows a formatted name, company and marriage text, the city, an
 * avatar, a sex icon and a relation badge. Only the row layout gets a listener:
 * FriendsItemClickListener, built from the row's position, which opens the user's profile by
 * reading it back through getData().
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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

public final class FriendsAdapter extends BaseListAdapter<RelationUser>
{

    /**
     * Holds the row being bound and is reassigned on every bindView call.
     */
    private RelationUser currentUser;

    public FriendsAdapter(Context context)
    {
        super(context);
    }

    /**
     * FriendsItemClickListener reads the tapped user through this method.
     */
    @Override
    public final List<RelationUser> getData()
    {
        return super.getData();
    }

    @Override
    public final int getItemLayoutId(int position)
    {
        return R.layout.list_item_has_cared;
    }

    @Override
    public final View bindView(int position, View view, ViewHolder holder)
    {
        TextView nameText = (TextView)holder.getView(R.id.tv_item_cared_name);
        TextView companyText = (TextView)holder.getView(R.id.tv_item_has_cared_desc);
        TextView cityText = (TextView)holder.getView(R.id.tv_item_has_cared_adress);
        TextView marriageText = (TextView)holder.getView(R.id.tv_item_has_cared_state);
        CircleImageView avatarImage = (CircleImageView)holder.getView(R.id.iv_item_cared_icon);
        ImageView relationBadge = (ImageView)holder.getView(R.id.iv_follow);
        LinearLayout rowLayout = (LinearLayout)holder.getView(R.id.ll_hascared);
        currentUser = super.getData().get(position);
        // Only relations 2 and 4 set a badge image here. Any other value clears it.
        switch (currentUser.getRelation())
        {
        default:
            relationBadge.setBackgroundResource(0);
            break;

        case 2:
            relationBadge.setBackgroundResource(R.drawable.friend_relation_badge);
            break;

        case 4:
            relationBadge.setBackgroundResource(R.drawable.relation_4_badge);
            break;
        }
        // The badge in this list is only displayed; it has no click listener, unlike the followers
        // list.
        rowLayout.setOnClickListener(new FriendsItemClickListener(this, position));
        nameText.setText(RelationUtil.formatName(currentUser.getName()));
        companyText.setText(RelationUtil.formatCompany(currentUser.getCompany()));
        marriageText.setText(RelationUtil.formatMarriage(currentUser.getMarriage()));
        cityText.setText(currentUser.getCity());
        FeedCardBinder.loadImage(String.valueOf(currentUser.getLogo()), avatarImage);
        // Only exactly "m" gives the male icon. A null, empty or other value gives the female
        // icon.
        nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, "m".equals(currentUser.getSex()) ? R.drawable.sex_male_small : R.drawable.sex_female_small, 0);
        return view;
    }
}
