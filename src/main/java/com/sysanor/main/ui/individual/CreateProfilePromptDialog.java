/*
 * Shows a centered prompt with a fixed tip message and two buttons: cancel only closes it, while
 * confirm closes it and opens the individual creation screen. The window width comes from a
 * dimension resource and its height wraps the content. The dialog itself handles both buttons'
 * clicks by switching on the view id.
 */
package com.sysanor.main.ui.individual;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanor.main.R;

@SuppressWarnings("deprecation")
public final class CreateProfilePromptDialog extends DialogFragment implements View.OnClickListener {

	private ImageView image;
	private TextView message;
	private Button cancelButton;
	private Button confirmButton;
	private String content;

	public CreateProfilePromptDialog() {
	}

	public CreateProfilePromptDialog(String content) {
		this.content = content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// size and center the dialog window
		Window w = getDialog().getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = getResources().getDimensionPixelSize(R.dimen.individual_create_dialog_width);
		w.setGravity(Gravity.CENTER);
		// A transparent ColorDrawable leaves only the layout's own background visible.
		w.setBackgroundDrawable(new ColorDrawable());

		// customize view
		View view = inflater.inflate(R.layout.create_profile_prompt_dialog, container, false);
		image = (ImageView) view.findViewById(R.id.create_profile_prompt_dialog_image);
		// The image is hidden, so only the message and the two buttons show.
		image.setVisibility(View.GONE);
		message = (TextView) view.findViewById(R.id.create_profile_prompt_dialog_message);
		message.setText(getString(R.string.individual_add_tip));
		cancelButton = (Button) view.findViewById(R.id.create_profile_prompt_dialog_cancel);
		confirmButton = (Button) view.findViewById(R.id.create_profile_prompt_dialog_confirm);
		confirmButton.setText(getString(R.string.dialog_create_profile));

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.create_profile_prompt_dialog_cancel:
			dismiss();
			break;
		case R.id.create_profile_prompt_dialog_confirm:
			// The prompt is dismissed first; IndividualCreateActivity.createIntent then builds the
			// intent from the host activity.
			dismiss();
			Intent intent = IndividualCreateActivity.createIntent(getActivity());
			startActivity(intent);
			break;
		}
	}

}
