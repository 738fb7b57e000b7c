/*
 * Binds relationship search results into list rows: name, company, marriage text, address, avatar,
 * a sex icon beside the name and a relation icon. Each bind attaches new click listeners that
 * carry the row's position. The relation icon goes to RelationFollowClickListener and the profile
 * area to ProfileClickListener, and both read the row from getDataList when clicked.
 */
package com.sysanor.main.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewHolder;
import com.seldeno.lib.widget.CircleImageView;
import com.sysanor.main.R;
import com.sysanor.main.model.relation.RelationUserMini;
import com.sysanor.main.ui.rss.FeedCardBinder;
import com.sysanor.main.util.RelationUtil;

import java.util.List;

public final class RelationUserAdapter extends BaseListAdapter<RelationUserMini> {

    /**
     * The row bound last. bindView overwrites it on every call, so it only has meaning during that
     * call.
     */
    RelationUserMini currentUser;

    /**
     * Stores the given list reference as dataList rather than copying it.
     */
    public RelationUserAdapter(Context context, List<RelationUserMini> users) {
        super(context);
        dataList = users;
    }

    @Override
    public final List<RelationUserMini> getDataList() {
        return super.getDataList();
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.list_item_relationship_search;
    }

    @Override
    public final View bindView(int position, View view, ViewHolder viewHolder) {
        TextView nameView = viewHolder.getView(R.id.item_user_relation_name_tv);
        TextView companyView = viewHolder.getView(R.id.item_user_relation_company_tv);
        TextView addressView = viewHolder.getView(R.id.item_user_relation_address_tv);
        TextView marriageView = viewHolder.getView(R.id.item_user_relation_marriage_tv);
        CircleImageView avatarView = viewHolder.getView(R.id.item_user_relation_avatar_iv);
        ImageView relationIcon = viewHolder.getView(R.id.item_user_relation_icon_iv);

        currentUser = super.getDataList().get(position);
        // Only relations 2, 3 and 4 set a background. Any other value clears it.
        switch (currentUser.getRelation()) {
            case 2:
                relationIcon.setBackgroundResource(R.drawable.relation_2_icon);
                break;
            case 3:
                relationIcon.setBackgroundResource(R.drawable.relation_3_icon);
                break;
            case 4:
                relationIcon.setBackgroundResource(R.drawable.relation_4_icon);
                break;
            default:
                // Resource 0 removes the background, so a reused row view doesn't keep the
                // previous user's icon.
                relationIcon.setBackgroundResource(0);
                break;
        }
        // Listeners are replaced on each bind, so a reused view always acts on the position it
        // shows now.
        relationIcon.setOnClickListener(new RelationFollowClickListener(this, position));
        viewHolder.getView(R.id.item_user_relation_profile_ll).setOnClickListener(new ProfileClickListener(this, position));
        nameView.setText(RelationUtil.formatName(currentUser.getName()));
        companyView.setText(RelationUtil.formatCompany(currentUser.getCompany()));
        marriageView.setText(RelationUtil.formatMarriage(currentUser.getMarriage()));
        addressView.setText(currentUser.getAddress());
        // Concatenating with an empty string turns the logo value into a String for loadImage.
        FeedCardBinder.loadImage("" + currentUser.getLogo(), avatarView);
        // "m" picks the male icon; any other value, null included, gets the female icon, placed
        // after the name.
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, "m".equals(currentUser.getSex()) ? R.drawable.sex_male_small : R.drawable.sex_female_small, 0);
        return view;

    }
}
