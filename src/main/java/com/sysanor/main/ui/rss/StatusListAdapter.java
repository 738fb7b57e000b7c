/*
 * Adapter for a list of statuses that picks a row by each status's zy_feed_type. Type 2 gives a
 * status card, and any other type gives an image feed card with a delete button for the current
 * user's own posts. Tag strings set through the setters before rows are built pass through to
 * FeedItemViews. The adapter subscribes to the default EventBus, updates matching statuses in
 * place on follow, like and comment events, then redraws.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.lib.BaseListAdapter;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.ToastUtil;

import java.util.Iterator;

public class StatusListAdapter extends BaseListAdapter<Statuses> {
	private String listType;
	private String moduleTag;
	private String sourceTag;
	private String subModuleTag;

	public StatusListAdapter(Context context) {
		super(context);
		// sourceTag has no setter, so it stays an empty string.
		this.listType = "status_list";
		this.sourceTag = "";
		this.moduleTag = "";
		this.subModuleTag = "";
		try {
			de.greenrobot.event.EventBus.getDefault().register(this);
			return;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		try {
			de.greenrobot.event.EventBus.getDefault().unregister(this);
			return;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	// The server refused to delete a status: show its message
	static void showDeleteError(String message) {
		ToastUtil.show(message);
	}

	/**
	 * Shows the fixed delete-failure string resource, whereas showDeleteError shows a message it
	 * is given.
	 */
	static void showDeleteFailure() {
		ToastUtil.show(R.string.string_feed_delete_failed);
	}

	public final void setListType(String listType) {
		this.listType = listType;
	}

	public final void setModuleTag(String moduleTag) {
		this.moduleTag = moduleTag;
	}

	public final void setSubModuleTag(String subModuleTag) {
		this.subModuleTag = subModuleTag;
	}

	@Override
	public int getItemViewType(int position) {
		// zy_feed_type is used directly as the view type, so it must be 0, 1 or 2 to stay below
		// getViewTypeCount's 3.
		return this.items.get(position).getZy_feed_type();
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch(this.getItemViewType(position)) {
		case 2: {
			convertView = FeedItemViews.buildStatusView(this.getItem(position),
					                                    convertView,
					                                    parent.getContext(),
					                                    this.listType,
					                                    this.sourceTag,
					                                    this.moduleTag,
					                                    this.subModuleTag);
			break;
		}
		default: {
			convertView = FeedItemViews.buildFeedImageView(this.getItem(position),
					                                       convertView,
					                                       parent.getContext(),
					                                       this.listType,
					                                       this.sourceTag,
					                                       this.moduleTag);
			// Visibility is set in both branches, so a reused row does not keep the previous
			// status's button. Ids are compared as strings: an owner id of 42 and a current user
			// id of "42" show the button with a delete listener for this position.
			View deleteButton = convertView.findViewById(R.id.discover_feed_delete);            
			String ownerId = "" + this.getItem(position).getReplie_user().getId();
			String currentUserId = AccountPrefs.getInstance().getCurrentUserId();
			if(ownerId.equals(currentUserId)) {
				deleteButton.setVisibility(View.VISIBLE);
				deleteButton.setOnClickListener(new StatusDeleteClickListener(this, position));
			}
			else {
				deleteButton.setVisibility(View.GONE);
			}

			break;
		}
		}

		return convertView;
	}

	public void onEventMainThread(EventAction action) {
		switch(action.getType()) {
		// The data is the followed user's id as a String. Every status by that user gains one
		// follower and advances its relation through RelationUtil.nextRelation, with no early
		// exit.
		case SUCCESS_FOLLOW: {
			String userId = (String) action.getData();
			Iterator<Statuses> ites = this.items.iterator();
			while(ites.hasNext()) {
				Statuses status = ites.next();
				if(status != null) {
					if(!userId.equals("" + status.getReplie_user().getId())) {
						continue;
					}

					status.getReplie_user().setFollow_count(status.getReplie_user().getFollow_count() + 1);
					status.getReplie_user().setRelation(RelationUtil.nextRelation(status.getReplie_user().getRelation()));
				}
			}

			this.notifyDataSetChanged();
			break;
		}
		// Like events carry a status id. Only the first matching status has its like count raised
		// and its liked flag set before the loop breaks.
		case SUCCESS_LIKE:
			String statusId = (String) action.getData();
			Iterator<Statuses> itesStatus = this.items.iterator();
			while(itesStatus.hasNext()) {
				Statuses status = itesStatus.next();
				if(status != null) {
					if(!statusId.equals("" + status.getId())) {
						continue;
					}

					status.getLike().setCount(status.getLike().getCount() + 1);
					status.getLike().setIs_liked(true);
					break;
				}
			}

			this.notifyDataSetChanged();
			break;
		// Unlike NearbyFeedAdapter, only the status's own id is matched here, not a job id, and
		// the first match gains one reply.
		case SUCCESS_COMMENT:
			String commentedId = (String) action.getData();
			Iterator<Statuses> itesComment = this.items.iterator();
			while(itesComment.hasNext()) {
				Statuses status = itesComment.next();
				if(status != null) {
					if(!commentedId.equals("" + status.getId())) {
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
