/*
 * Asks for confirmation before a skill tag is deleted: a click on the tag's delete button opens an
 * AlertDialog whose cancel button does nothing and whose confirm button hands the work to
 * DeleteConfirmListener.
 */
package com.sysanor.main.ui.view;

import android.app.AlertDialog;
import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.model.Skill;

final class DeleteClickListener implements View.OnClickListener {

    private Skill skill;
    final SkillTagView tagView;

    public DeleteClickListener(SkillTagView tagView, Skill skill) {
        this.tagView = tagView;
        this.skill = skill;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()) {
            case R.id.delete_btn:
                (new AlertDialog.Builder(tagView.context)).setTitle("删除该标签?")
                        .setNeutralButton("取消", new CancelClickListener(tagView))
                        .setPositiveButton("确定", new DeleteConfirmListener(tagView))
                        .create().show();
                break;
        }

    }
}
