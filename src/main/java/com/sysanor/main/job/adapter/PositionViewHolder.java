/*
 * Caches the views of one published position row; PositionsAdapter fills it on inflation and reads
 * it back from the row tag.
 */
package com.sysanor.main.job.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PositionViewHolder {
	TextView nameText;
	TextView infoText;
	TextView publishedText;
	TextView redPacketText;
	TextView unpaidBadge;
	ImageView expiredIcon;
	ImageView luckyMoneyIcon;

	final PositionsAdapter adapter;

	PositionViewHolder(PositionsAdapter adapter) {
		this.adapter = adapter;
	}
}
