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

/**
 * Adapter for contact rows. Optional fields are hidden when their formatted text is empty.
 */
public final class ContactsAdapter extends BaseListAdapter<RelationUserMini>
{

    /**
     * Holds only the row bound last. The click listener reads its row by position instead.
     */
    private RelationUserMini currentUser;

    public ContactsAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final int getItemLayoutId(int i)
    {
        return R.layout.list_item_other_friend;
    }

    @Override
    public final View bindView(int i, View view, ViewHolder viewholder)
    {
        TextView textview = (TextView)viewholder.getView(R.id.friend_name);
        TextView textview1 = (TextView)viewholder.getView(R.id.tv_position);
        TextView textview2 = (TextView)viewholder.getView(R.id.tv_address);
        TextView textview3 = (TextView)viewholder.getView(R.id.tv_marriage);
        CircleImageView circleimageview = (CircleImageView)viewholder.getView(R.id.iv_logo);
        currentUser = (RelationUserMini)getData().get(i);
        ((LinearLayout)viewholder.getView(R.id.ll_friend)).setOnClickListener(new ContactsItemClickListener(this, i));
        textview.setText(RelationUtil.formatName(currentUser.getName()));
        textview1.setText(RelationUtil.formatCompany(currentUser.getCompany()));
        textview2.setText(RelationUtil.formatAddress(currentUser.getAddress()));
        textview3.setText(RelationUtil.formatMarriage(currentUser.getMarriage()));
        textview1.setVisibility(View.VISIBLE);
        textview2.setVisibility(View.VISIBLE);
        textview3.setVisibility(View.VISIBLE);
        // The company, address and marriage checks compare the formatted text, not the raw field,
        // so the formatter decides when a view is hidden.
        if (RelationUtil.formatCompany(currentUser.getCompany()).equals(""))
        {
            textview1.setVisibility(View.GONE);
        }
        if ("".equals(RelationUtil.formatMarriage(currentUser.getMarriage())))
        {
            textview3.setVisibility(View.GONE);
        }
        if ("".equals(RelationUtil.formatAddress(currentUser.getAddress())))
        {
            textview2.setVisibility(View.GONE);
        }
        FeedCardBinder.loadImage((new StringBuilder()).append(currentUser.getLogo()).toString(), circleimageview);
        // An empty or null sex shows no end drawable; "m" gets one drawable and any other value
        // gets the other.
        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(currentUser.getSex()) ? 0 : ("m".equals(currentUser.getSex()) ? R.drawable.sex_male_small : R.drawable.sex_female_small), 0);
        return view;
    }
}
