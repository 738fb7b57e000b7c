/*
 * Binds RelationUserMini rows into the list_item_other_friend layout for the contacts list. Each
 * row shows a name, company, address and marriage text, all formatted through RelationUtil, an
 * avatar loaded by FeedCardBinder, and a sex icon beside the name. A tap on the row passes its
 * position to ContactsItemClickListener, which reads the user back through getData() and opens
 * that user's profile.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewHolder;
import com.seldeno.lib.widget.CircleImageView;
import com.sysanor.main.R;
import com.sysanor.main.model.relation.RelationUserMini;
import com.sysanor.main.ui.rss.FeedCardBinder;
import com.sysanor.main.util.RelationUtil;

public final class ContactsAdapter extends BaseListAdapter<RelationUserMini>
{

    /**
     * Holds the row being bound. Each bindView call overwrites it, so it only has meaning inside
     * that call.
     */
    private RelationUserMini currentUser;

    public ContactsAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final int getItemLayoutId(int position)
    {
        return R.layout.list_item_other_friend;
    }

    @Override
    public final View bindView(int position, View view, ViewHolder holder)
    {
        TextView nameText = (TextView)holder.getView(R.id.friend_name);
        TextView companyText = (TextView)holder.getView(R.id.tv_position);
        TextView addressText = (TextView)holder.getView(R.id.tv_address);
        TextView marriageText = (TextView)holder.getView(R.id.tv_marriage);
        CircleImageView logoImage = (CircleImageView)holder.getView(R.id.iv_logo);
        currentUser = getData().get(position);
        ((LinearLayout)holder.getView(R.id.ll_friend)).setOnClickListener(new ContactsItemClickListener(this, position));
        nameText.setText(RelationUtil.formatName(currentUser.getName()));
        companyText.setText(RelationUtil.formatCompany(currentUser.getCompany()));
        addressText.setText(RelationUtil.formatAddress(currentUser.getAddress()));
        marriageText.setText(RelationUtil.formatMarriage(currentUser.getMarriage()));
        // All three lines are made visible first because a recycled row view can still carry GONE
        // from an earlier row. The checks below then hide each line whose formatted text is empty;
        // for example, a user with no company loses the company line.
        companyText.setVisibility(View.VISIBLE);
        addressText.setVisibility(View.VISIBLE);
        marriageText.setVisibility(View.VISIBLE);
        if (RelationUtil.formatCompany(currentUser.getCompany()).equals(""))
        {
            companyText.setVisibility(View.GONE);
        }
        if ("".equals(RelationUtil.formatMarriage(currentUser.getMarriage())))
        {
            marriageText.setVisibility(View.GONE);
        }
        if ("".equals(RelationUtil.formatAddress(currentUser.getAddress())))
        {
            addressText.setVisibility(View.GONE);
        }
        FeedCardBinder.loadImage(String.valueOf(currentUser.getLogo()), logoImage);
        // A null or empty sex gives no icon, exactly "m" gives the male icon, and any other
        // non-empty value gives the female icon.
        nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(currentUser.getSex()) ? 0 : ("m".equals(currentUser.getSex()) ? R.drawable.sex_male_small : R.drawable.sex_female_small), 0);
        return view;
    }
}
