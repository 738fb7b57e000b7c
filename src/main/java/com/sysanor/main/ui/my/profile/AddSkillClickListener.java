/*
 * Opens the add-skill dialog for a SkillListView. After a fast double-click guard, it inflates a
 * text input layout and logs an analytics event through TCAgent. It then wires a cancel button and
 * a save button; the save listener receives the EditText and the context so it can read and submit
 * the skill.
 */
package com.sysanor.main.ui.my.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.seldeno.lib.util.ClickUtils;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;

final class AddSkillClickListener implements View.OnClickListener {
	final SkillListView owner;

	private AddSkillClickListener(SkillListView owner) {
		this.owner = owner;
	}

	/**
	 * The byte parameter is ignored; this constructor only delegates to the private one.
	 */
	AddSkillClickListener(SkillListView owner, byte byte0) {
		this(owner);
	}

	public final void onClick(View view) {
		// Returns early on a rapid repeat click, so a second dialog is not stacked on the first.
		if(ClickUtils.isFastDoubleClick()){
            return;
        }

        String dialogTitle = owner.context.getResources().getString(
                R.string.add_skill_title);

        Context context = owner.context;
        LayoutInflater factory = LayoutInflater.from(context);
        View dialogView = factory.inflate(R.layout.dialog_info_update, null);

        TCAgent.onEvent(context, "update_my_profile_pag", "add_skills");

        EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setView(dialogView)
                .setNeutralButton("取消", new SkillCancelListener(this))
                .setPositiveButton("确定", new SkillSaveListener(this, editText, context));
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }
}
