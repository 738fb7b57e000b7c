/*
 * Lists published job positions from an internal list that starts empty, grows through
 * addPositions and is emptied by clearPositions. Each row shows the name and a city, work year and
 * salary line. It also shows the publish date, an expired icon, a red packet summary with an
 * unpaid badge, and a lucky-money icon. Row views are cached in a holder on the row tag.
 */
package com.sysanor.main.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.model.ModelRedInfo;
import com.sysanor.main.model.Positions;
import com.sysanor.main.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位适配器
 * 
 */

public final class PositionsAdapter extends BaseAdapter {

	private Context context;
	private List<Positions> positions;

	public PositionsAdapter(Context context) {
		this.context = context;
		positions = new ArrayList<Positions>();
	}

	/**
	 * Appends rather than replaces, so clearPositions comes first when reloading from scratch.
	 */
	public final void addPositions(List<Positions> applies) {
		positions.addAll(applies);
		notifyDataSetChanged();
	}

	public final void clearPositions() {
		// Does not notify the list, so the emptied state shows after the next addPositions or
		// another refresh.
		positions.clear();
	}

	@Override
	public final int getCount() {
		return positions.size();
	}

	@Override
	public final Object getItem(int position) {
		return positions.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when earlier items are removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PositionViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_published_position_item, null);
			holder = new PositionViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.job_name);
			holder.infoText = (TextView) convertView
					.findViewById(R.id.job_info);
			holder.publishedText = (TextView) convertView
					.findViewById(R.id.job_published_time);
			holder.redPacketText = (TextView) convertView
					.findViewById(R.id.red_packet_amount);
			holder.unpaidBadge = (TextView) convertView.findViewById(R.id.unpaid_badge);
			holder.expiredIcon = (ImageView) convertView
					.findViewById(R.id.expired_icon);
			holder.luckyMoneyIcon = (ImageView) convertView.findViewById(R.id.lucky_money_icon);
			convertView.setTag(holder);
		} else {
			holder = (PositionViewHolder) convertView.getTag();
		}

		Positions model = positions.get(position);
		if (model != null) {
			ModelRedInfo info = model.getRedInfo();
			holder.nameText.setText(model.getName());
			// Example: "Hangzhou", "1-3 years" and "8k" join to "Hangzhou | 1-3 years | 8k".
			holder.infoText.setText(model.getCity() + " | "
					+ model.getWorkYearString() + " | " + model.getSalary());
			holder.publishedText.setText(context.getResources().getString(
                    R.string.str_job_publish_date,
                    DateUtil.formatDate(model.getPublished_time())));
			if (model.isIs_expired()) {
				holder.expiredIcon.setVisibility(View.VISIBLE);
			} else {
				holder.expiredIcon.setVisibility(View.INVISIBLE);
			}
			// Hidden first so rows without red packet info, and recycled rows, start with no
			// badge.
			holder.unpaidBadge.setVisibility(View.INVISIBLE);
			if (info != null) {
				// Example: a packet count of 3 and a total fee of 50 give "3个红包共计50元".
				holder.redPacketText.setText(model.getRedInfo().getPacketCount() + "个红包共计"
						+ model.getRedInfo().getTotal_fee() + "元");
				holder.redPacketText.setVisibility(View.VISIBLE);
				// Only status "unpaid" shows the badge. getStatus() is read without a null check,
				// and so is getSource_type() below.
				if (info.getStatus().equals("unpaid")) {
					holder.unpaidBadge.setVisibility(View.VISIBLE);
				}else {
					holder.unpaidBadge.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.redPacketText.setVisibility(View.INVISIBLE);
			}
			// Only source type "LUCKY_MONEY" shows the icon. Both branches set visibility so
			// recycled rows are reset.
			if (model.getSource_type().equals("LUCKY_MONEY")) {
				holder.luckyMoneyIcon.setVisibility(View.VISIBLE);
			} else {
				holder.luckyMoneyIcon.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
}
