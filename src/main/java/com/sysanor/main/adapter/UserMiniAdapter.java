/*
 * Adapts a list of MyUserMini contacts to contacts_list_item rows. getView inflates a row once and
 * stores a ViewHolder as its tag for reuse. It then fills the avatar, the name with a sex icon,
 * the company position, the address and the marriage text. Because rows are recycled, each field
 * is set, or its view hidden, on every call.
 */
package com.sysanor.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.MyUserMini;
import com.sysanor.main.util.RelationUtil;

import java.util.List;

/**
 * 人脉关系user_mini adapter
 * 
 * */
public final class UserMiniAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, so later changes to it show after
	 * notifyDataSetChanged. It must be non-null for getCount.
	 */
	private List<MyUserMini> users;
	private ImageLoader imageLoader;
	private Context context;

	public final int getCount() {
		return users.size();
	}

	public final Object getItem(int position) {
		return users.get(position);
	}

	public final long getItemId(int position) {
		// Ids are positions, so an item's id changes when it moves.
		return position;
	}

	public UserMiniAdapter(Context context, List<MyUserMini> users) {
		this.context = context;
		this.users = users;
		imageLoader = ImageLoader.getInstance();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_item, null);
			holder = new ViewHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.contacts_item_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.contacts_item_name);
			holder.company = (TextView) convertView.findViewById(R.id.contacts_item_company);
			holder.address = (TextView) convertView.findViewById(R.id.contacts_item_address);
			holder.marriage = (TextView) convertView.findViewById(R.id.contacts_item_marriage);
			holder.statusText = (TextView) convertView.findViewById(R.id.contacts_item_status);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyUserMini user = users.get(position);
		imageLoader.displayImage(user.getLogo(), holder.avatar, ImageOptions.roundedOptions180);

		holder.name.setText(user.getName());
		// 0 means no icon and also clears an icon left on a recycled row. A null or empty sex
		// gives 0, "m" gives the male icon, and any other value gives the female icon.
		int drawableId = 0;
		if(TextUtils.isEmpty(user.getSex())){
			
		} else if("m".equals(user.getSex())){
			drawableId = R.drawable.contacts_male_icon;
		} else{
			drawableId = R.drawable.contacts_female_icon;
		}
		holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);

		if(user.getCompany() == null) {
			holder.company.setVisibility(View.GONE);
		} else {
			holder.company.setVisibility(View.VISIBLE);
			holder.company.setText(user.getCompany().getPosition());
		}

		if(user.getAddress() == null || "".equals(user.getAddress())) {
			holder.address.setVisibility(View.GONE);
		} else {
			holder.address.setVisibility(View.VISIBLE);
			holder.address.setText(RelationUtil.formatAddress(user.getAddress()));
		}

		// The marriage value is turned into a String by concatenation before it is formatted.
		holder.marriage.setText(RelationUtil.formatMarriage("" + user.getMarriage()));

		return convertView;
	}
}
