/*
 * Saves a skill typed into the add-skill dialog. A non-empty entry is wrapped in a new Skill,
 * inserted at the front of the owner's list, and the tags are redrawn at once. A POST with the
 * skill name is then queued. SkillSaveCallback later sets the server id or removes the entry
 * again. Empty input does nothing.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.Request;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.model.Skill;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

final class SkillSaveListener implements DialogInterface.OnClickListener {
	private final EditText input;
	final AddSkillClickListener addListener;
	final Context context;

	SkillSaveListener(AddSkillClickListener addListener, EditText input,
			Context context) {
		this.addListener = addListener;
		this.input = input;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String skill = input.getText().toString();
		if((skill != null) && (!TextUtils.isEmpty(skill))){
	        // The size check runs before insertion, so a list of 10 still accepts one more, making
	        // 11; at 11 the "too many" toast appears instead.
	        if(addListener.owner.skills.size() <= 10) {
	        	addListener.owner.container.removeAllViews();
	            // The new Skill is also stored in owner.skill, so SkillSaveCallback can assign its
	            // server id.
	            addListener.owner.skill = new Skill("0", skill, "0", false);
	            addListener.owner.skills.add(0, addListener.owner.skill);
	            addListener.owner.populateSkills();

				// 这是更新到服务器的
				Map map = new HashMap();
				map.put("source", "update_app_profile");
				map.put("addskillname", skill);
				SkillSaveCallback callback = new SkillSaveCallback(this);
				GsonRequest request = 
		                new GsonRequest(Request.Method.POST, "http://api.career-network.example/v1/zy/user_info/add_skill.json", map,
		                        (new SkillUpdateResponseType()).getType(), 
		                        new SkillUpdateListener(callback),
		                        new SkillAddErrorListener(context));
		        VolleyQueue.add(request, context);
	        }else{
	            ToastUtil.show("你的标签太多了");
	        }
		}
	}
}
