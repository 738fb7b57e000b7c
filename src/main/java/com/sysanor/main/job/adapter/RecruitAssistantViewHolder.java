/*
 * Holds direct references to one recruit row's widgets so the adapter can fill a recycled row
 * without finding each child again. No code in this class assigns the view fields, so each stays
 * null until set from outside.
 */
package com.sysanor.main.job.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.sysanor.main.widget.CollapsibleTextView;

/**
 * Caches a recruit row's child views; it is stored in the row's tag.
 */
final class RecruitAssistantViewHolder {
	TextView recommendText;
	ImageView requestedMark;
	ImageView avatar;
	TextView name;
	ImageView genderIcon;
	TextView followCount;
	TextView statusCount;
	TextView picCount;
	TextView location;
	TextView age;
	TextView degree;
	TextView workYears;
	TextView phone;
	TextView email;
	TextView declaration;
	TextView corpName;
	TextView positionName;
	CollapsibleTextView bgContent;
	TextView rejectButton;
	TextView profileButton;
	TextView chatButton;

	/**
	 * The owning adapter, fixed at construction and never replaced.
	 */
	final RecruitAssistantAdapter adapter;

	RecruitAssistantViewHolder(RecruitAssistantAdapter adapter) {
		this.adapter = adapter;
	}
}
