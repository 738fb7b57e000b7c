/*
 * Binds User rows in search results: avatar, name with a sex icon, an info line and a relation
 * button. Each bind attaches fresh UserItemClickListener and FollowClickListener instances that
 * carry the row position. Both listeners read source and context from this adapter to tag
 * analytics events and start screens.
 */
package com.sysanor.main.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.User;
import com.sysanor.main.util.RelationUtil;

/**
 * 搜索结果列表适配器
 */
public final class UserListAdapter extends BaseListAdapter<User> {
	
	/**
	 * Class name of the hosting list; when it equals PeopleSearchFragment's name, clicks and
	 * follows are tagged as relationship search.
	 */
	String source;
	Context context;

	public UserListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(int position, View view, ViewGroup container) {

		// Recycled row views are reused, and listeners are replaced on every bind so they point at
		// the current position.
		if (null == view) {
			view = View.inflate(container.getContext(), R.layout.search_user_item, null);
		}
		ImageView avatar = (ImageView) view.findViewById(R.id.search_user_avatar);
		ImageView relationshipIcon = (ImageView) view.findViewById(R.id.relationship);
		TextView nameText = (TextView) view.findViewById(R.id.search_user_name);
		TextView infoText = (TextView) view.findViewById(R.id.search_user_info);

		// 显示用户头像
		ImageLoader.getInstance().displayImage(getItem(position).getLogo(), avatar, ImageOptions.roundedOptions180);
		
		//跳转到个人信息
		view.setOnClickListener(new UserItemClickListener(this, position));

		nameText.setText(getItem(position).getName());

		int sexIcon;

		// An empty sex gives 0, which sets no drawable; "m" gives the male icon and any other
		// value the female one.
		sexIcon = TextUtils.isEmpty(getItem(position).getSex()) ? 0 : "m".equals(getItem(position).getSex()) ? R.drawable.male_bg
				: R.drawable.female_bg;

		nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexIcon, 0);

		// 职位 城市 婚恋状态
		StringBuilder sb = new StringBuilder();
		// Headline, city and marriage text are joined with single spaces into one line.
		sb.append(getItem(position).getHeadline()).append(" ");
		sb.append(getItem(position).getCity()).append(" ");
		sb.append(RelationUtil.marriageText(getItem(position).getMarriage()));

		infoText.setText(sb.toString());
		
		int relationship = getItem(position).getRelation();
		
		// Relation 2 draws the follow-back button and 4 the two-way icon; FollowClickListener
		// sends no request for these two, so only the plain follow button starts a follow.
		if(2==relationship)
			relationshipIcon.setImageResource(R.drawable.follow_back_btn);
		else if(4 == relationship)
			relationshipIcon.setImageResource(R.drawable.two_follow_bg);
		else
			relationshipIcon.setImageResource(R.drawable.follow_btn);

		relationshipIcon.setOnClickListener(new FollowClickListener(this,position));
		
		return view;
	}
}
