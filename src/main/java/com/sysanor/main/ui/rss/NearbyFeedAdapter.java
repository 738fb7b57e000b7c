/*
 * List adapter for a nearby feed that builds three kinds of row, chosen by each item's
 * nearby_type: type 2 gives a status card, type 3 a grid of users, and any other type an image
 * feed card. The adapter subscribes to the default EventBus when built. Its onEventMainThread
 * updates cached items in place after follow, like or comment events, then redraws. addItems
 * filters each incoming page before it joins the items list.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.util.CollectionUtils;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.InfoNearby;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.model.User;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.widget.ExpandGridView;

import java.util.Iterator;
import java.util.List;

public final class NearbyFeedAdapter extends BaseListAdapter<InfoNearby> {
	public NearbyFeedAdapter(Context context) {
		super(context);
		try {
			// Registration is what lets onEventMainThread receive events. A failure is only
			// printed, leaving the adapter without live updates.
			de.greenrobot.event.EventBus.getDefault().register(this);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
		try {
			de.greenrobot.event.EventBus.getDefault().unregister(this);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// nearby_type is used directly as the view type, so it must be 0 to 3 to stay below
		// getViewTypeCount's 4.
		return this.items.get(position).getNearby_type();
	}

	@Override
	public final int getViewTypeCount() {
		return 4;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		switch (this.getItemViewType(position)) {
		case 2: {
			convertView = FeedItemViews.buildStatusView(
					this.getItem(position).getZy_feed(), convertView,
					parent.getContext(), "discover", "app_nearby_users",
					"app_discover", "app_nearby_users");
			break;
		}

		case 3: {
			Context context = parent.getContext();
			ExpandGridHolder holder = null;
			// ListView recycles only rows of the same view type, so a recycled type 3 row carries
			// the ExpandGridHolder set here.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.layout_recommend_users_item, null);
				holder = new ExpandGridHolder();
				holder.titleText = (TextView) convertView
						.findViewById(R.id.users_mini_describe);
				holder.gridView = (ExpandGridView) convertView
						.findViewById(R.id.users_mini);
				convertView.setTag(holder);
			} else {
				holder = (ExpandGridHolder) convertView.getTag();
			}

			List<User> usersList = this.getItem(position).getUser_mini();
			if (holder != null) {
				// The title text and visibility are set on every bind, not only when the row is
				// inflated.
				holder.titleText.setText("\u60a8\u53ef\u80fd\u5bf9\u4ed6\u4eec\u611f\u5174\u8da3");
				holder.titleText.setVisibility(View.VISIBLE);
				FeedCardBinder.bindUserGrid(usersList, holder.gridView, context);
			}

			break;
		}

		default: {
			convertView = FeedItemViews.buildFeedImageView(this.getItem(
					position).getZy_feed(), convertView, parent.getContext(),
					"discover", "app_discover_logo", "app_discover");
		}
		}

		return convertView;
	}

	@Override
	public final void addItems(List<? extends InfoNearby> list) {
		// Items are appended to the existing list and no redraw happens here. For example, an
		// incoming page of [type 2, type 3 with no users, type 3 with two users] adds the first
		// and third items.
		if (!CollectionUtils.isEmpty(list)) {
			List<InfoNearby> cachedList = this.items;
			Iterator<? extends InfoNearby> it = list.iterator();
			while (it.hasNext()) {
				InfoNearby info = it.next();
				// user-recommendation cards without users are skipped
				if (info.getNearby_type() != 3
						|| !CollectionUtils.isEmpty(info.getUser_mini())) {
					cachedList.add(info);
				}
			}
		}
	}

	public final void onEventMainThread(EventAction action) {
		switch (action.getType()) {
		// The event data is the followed user's id as a String. Every item whose status author
		// matches gains one follower and has its relation advanced by RelationUtil.nextRelation.
		// The loop does not stop at the first match.
		case SUCCESS_FOLLOW: {
			String userId = (String) action.getData();
			Iterator<InfoNearby> ites = this.items.iterator();
			while (ites.hasNext()) {
				InfoNearby info = ites.next();
				Statuses status = info.getZy_feed();
				if (status != null) {
					if (!userId.equals("" + status.getReplie_user().getId())) {
						continue;
					}

					status.getReplie_user().setFollow_count(
							status.getReplie_user().getFollow_count() + 1);
					status.getReplie_user()
							.setRelation(
									RelationUtil.nextRelation(status
											.getReplie_user().getRelation()));
				}
			}
			this.notifyDataSetChanged();
			break;
		}
		// For a like, the data is a status id. Only the first matching status has its like count
		// raised and is marked liked, then the loop breaks.
		case SUCCESS_LIKE:
			String statusId = (String) action.getData();
			Iterator<InfoNearby> itesStatus = this.items.iterator();
			while (itesStatus.hasNext()) {
				InfoNearby info = itesStatus.next();
				Statuses status = info.getZy_feed();
				if (status != null) {
					if (!statusId.equals("" + status.getId())) {
						continue;
					}

					status.getLike().setCount(status.getLike().getCount() + 1);
					status.getLike().setIs_liked(true);
					break;
				}
			}
			this.notifyDataSetChanged();
			break;
		// Only the first matching status has its replies count raised by one.
		case SUCCESS_COMMENT:
			String commentedId = (String) action.getData();
			Iterator<InfoNearby> itesComment = this.items.iterator();
			while (itesComment.hasNext()) {
				InfoNearby info = itesComment.next();
				Statuses status = info.getZy_feed();
				if (status != null) {
					// A comment counts for a feed whose own id or whose job id (if it has one)
					// equals the event data.
					if (!commentedId.equals("" + status.getId()) && (status.getJob() == null || !commentedId.equals("" + status.getJob().getId()))) {
						continue;
					}

					status.setReplies_count(status.getReplies_count() + 1);
					break;
				}
			}
			this.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
