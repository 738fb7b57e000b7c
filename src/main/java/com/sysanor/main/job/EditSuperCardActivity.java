/*
 * Edits the user's super card. onCreate reads a SuperCard from the intent and copies its non-blank
 * fields into the row views, and each row opens an input, choice or date dialog or a picker
 * activity. Picker results come back through onActivityResult, which updates both the row text and
 * the card object, while dialog results go to the callback classes. Save sends every card field as
 * a PUT, but only once all fields are non-blank. The card field is the state read at save time, so
 * a value counts only after it has been set on card, not just shown in a view.
 */
package com.sysanor.main.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.job.request.DialogHelper;
import com.sysanor.main.model.DicEducationals;
import com.sysanor.main.model.SuperCard;
import com.sysanor.main.ui.plugin.cities.Cities;
import com.sysanor.main.ui.plugin.cities.ProvincesActivity;
import com.sysanor.main.ui.plugin.educationals.EducationalsActivity;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

public class EditSuperCardActivity extends BaseActivity implements
		OnClickListener {
	@ViewInject(R.id.super_card_avatar)
	private ImageView avatarView;
	@ViewInject(R.id.super_card_name)
	TextView nameView;
	@ViewInject(R.id.super_card_gender)
	TextView genderView;
	@ViewInject(R.id.super_card_location)
	private TextView locationView;
	@ViewInject(R.id.super_card_birthday)
	TextView birthdayView;
	@ViewInject(R.id.super_card_degree)
	private TextView degreeView;
	@ViewInject(R.id.super_card_phone)
	TextView phoneView;
	@ViewInject(R.id.super_card_email)
	TextView emailView;
	@ViewInject(R.id.super_card_declaration)
	TextView declarationView;
	@ViewInject(R.id.super_card_corp_name)
	TextView corpNameView;
	@ViewInject(R.id.super_card_position)
	TextView positionView;
	@ViewInject(R.id.super_card_content)
	private EditText contentView;

	@ViewInject(R.id.back_button)
	private ImageView backButton;
	@ViewInject(R.id.save_button)
	private TextView saveButton;
	@ViewInject(R.id.title_text)
	private TextView titleView;

	@ViewInject(R.id.super_card_name_row)
	private RelativeLayout nameRow;
	@ViewInject(R.id.super_card_gender_row)
	private RelativeLayout genderRow;
	@ViewInject(R.id.super_card_location_row)
	private RelativeLayout locationRow;
	@ViewInject(R.id.super_card_birthday_row)
	private RelativeLayout birthdayRow;
	@ViewInject(R.id.super_card_degree_row)
	private RelativeLayout educationRow;
	@ViewInject(R.id.super_card_phone_row)
	private RelativeLayout phoneRow;
	@ViewInject(R.id.super_card_email_row)
	private RelativeLayout emailRow;
	@ViewInject(R.id.super_card_declaration_row)
	private RelativeLayout declarationRow;
	@ViewInject(R.id.super_card_corp_row)
	private RelativeLayout corpRow;
	@ViewInject(R.id.super_card_position_row)
	private RelativeLayout positionRow;

	/**
	 * Card being edited, taken from the cardData extra. It is null when the extra is missing, and
	 * in that case save only shows a prompt.
	 */
	SuperCard card;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_edit_super_card;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The card is stored under cardData, the key onCreate reads back.
	 */
	public static Intent newIntent(Context context, Serializable card) {
		Intent intent = new Intent(context, EditSuperCardActivity.class);
		intent.putExtra("cardData", card);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		card = (SuperCard)getIntent().getSerializableExtra("cardData");
		saveButton.setText(this.getResources().getText(R.string.save));
		saveButton.setVisibility(View.VISIBLE);
		titleView.setText(this.getResources().getText(R.string.super_card));
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		genderRow.setOnClickListener(this);
		locationRow.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		educationRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		emailRow.setOnClickListener(this);
		declarationRow.setOnClickListener(this);
		corpRow.setOnClickListener(this);
		positionRow.setOnClickListener(this);
		// With no card the rows keep their layout text, though their click listeners are already
		// set.
		if (card == null) {
			ToastUtil.show(R.string.error_card_null);

		} else {
			// Progress is shown and dismissed around the field copying, so it closes within this
			// method.
			showProgress();
			if (card != null) {
				if (!StringUtils.isBlank(card.getAvatar_url()))
					ImageLoader.getInstance().displayImage(
							card.getAvatar_url(), avatarView,
							ImageOptions.roundedOptions180);
				// Each field is copied only when non-blank, so blank values leave the layout's
				// text in place.
				if (!StringUtils.isBlank(card.getName()))
					nameView.setText(card.getName());

				// A stored gender "m" shows "男" and "f" shows "女"; any other value leaves the
				// gender text as laid out.
				if (!StringUtils.isBlank(card.getGender())) {
					if (card.getGender().equals("m")) {
						genderView.setText("男");
					} else if (card.getGender().equals("f")) {
						genderView.setText("女");
					}
				}

				if (!StringUtils.isBlank(card.getLocation()))
					locationView.setText(card.getLocation());
				if (!StringUtils.isBlank(card.getBirthday()))
					birthdayView.setText(card.getBirthday());
				if (!StringUtils.isBlank(card.getDegree()))
					degreeView.setText(card.getDegree());
				if (!StringUtils.isBlank(card.getPhone()))
					phoneView.setText(card.getPhone());
				if (!StringUtils.isBlank(card.getEmail()))
					emailView.setText(card.getEmail());
				if (!StringUtils.isBlank(card.getDeclaration()))
					declarationView.setText(card.getDeclaration());
				if (!StringUtils.isBlank(card.getBg_corp_name()))
					corpNameView.setText(card.getBg_corp_name());
				if (!StringUtils.isBlank(card.getBg_position_name()))
					positionView.setText(card.getBg_position_name());
				if (!StringUtils.isBlank(card.getBg_content()))
					contentView.setText(card.getBg_content());

			}
			dismissProgress();
		}
	}

	@Override
	public void onClick(View v) {
		// Back finishes without saving; every other case opens an editor or saves.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		case R.id.super_card_name_row:
			// Each input dialog starts from the row's current text, or empty, and takes a
			// row-specific number, a key and a callback that receives the entry.
			String name = nameView.getText().toString();
			DialogHelper.showInputDialog(EditSuperCardActivity.this, "更改姓名",
					TextUtils.isEmpty(name) || "".equals(name) ? ""
							: name,
					5, "name", new SuperCardNameCallback(
							EditSuperCardActivity.this));
			break;
		case R.id.super_card_gender_row:
			String shownGender = genderView.getText().toString();
			String[] genders = getResources().getStringArray(
					R.array.gender_items);
			// Item 0 is preselected only when the row shows "男"; a blank or any other text
			// preselects item 1.
			int selectedItem = 1;
			if ("男".equals(shownGender)) {
				selectedItem = 0;
			}
			DialogHelper.showSingleChoiceDialog(EditSuperCardActivity.this,
					"选择性别", genders, selectedItem,
					new SuperCardGenderCallback(EditSuperCardActivity.this));
			break;
		case R.id.super_card_location_row:
			Intent intent = ProvincesActivity
					.newIntent(EditSuperCardActivity.this);
			// Request code 3 is the one onActivityResult treats as a location result.
			startActivityForResult(intent, 3);
			break;

		case R.id.super_card_birthday_row:
			// The birthday row uses a date picker dialog rather than text input, with its own
			// callback.
			DialogHelper.showDatePickerDialog(EditSuperCardActivity.this,
					"更改生日", new SuperCardBirthdayCallback(
							EditSuperCardActivity.this));
			break;
		case R.id.super_card_degree_row:
			Intent degreeIntent = EducationalsActivity
					.newIntent(EditSuperCardActivity.this);
			// Request code 2 marks the degree picker result in onActivityResult.
			startActivityForResult(degreeIntent, 2);
			break;
		case R.id.super_card_phone_row:
			String phone = phoneView.getText().toString();
			DialogHelper.showInputDialog(EditSuperCardActivity.this, "更改电话",
					TextUtils.isEmpty(phone) || "".equals(phone) ? ""
							: phone,
					15, "phone", new SuperCardPhoneCallback(
							EditSuperCardActivity.this));
			break;
		case R.id.super_card_email_row:
			String email = emailView.getText().toString();
			DialogHelper.showInputDialog(EditSuperCardActivity.this, "更改邮箱",
					TextUtils.isEmpty(email) || "".equals(email) ? ""
							: email,
					20, "email", new SuperCardEmailCallback(
							EditSuperCardActivity.this));
			break;
		case R.id.super_card_declaration_row:
			String declaration = declarationView.getText().toString();
			// The declaration, company and position rows share the "career" key, and their titles
			// come from string resources.
			DialogHelper
					.showInputDialog(
							EditSuperCardActivity.this,
							getResources().getString(R.string.career_declaration),
							TextUtils.isEmpty(declaration)
									|| "".equals(declaration) ? ""
									: declaration,
							60, "career",
							new SuperCardDeclarationCallback(EditSuperCardActivity.this));
			break;
		case R.id.super_card_corp_row:
			String corpName = corpNameView.getText().toString();
			DialogHelper.showInputDialog(
					EditSuperCardActivity.this,
					getResources().getString(R.string.work_experience),
					TextUtils.isEmpty(corpName) || "".equals(corpName) ? ""
							: corpName, 60,
					"career", new SuperCardCorpNameCallback(EditSuperCardActivity.this));
			break;
		case R.id.super_card_position_row:
			String posName = positionView.getText().toString();
			DialogHelper
					.showInputDialog(
							EditSuperCardActivity.this,
							getResources().getString(R.string.work_experience_position),
							TextUtils.isEmpty(posName) || "".equals(posName)
									? "" : posName, 60,
							"career", new SuperCardPositionCallback(EditSuperCardActivity.this));
			break;

		case R.id.save_button:
			// A missing card is reported with the same prompt as an incomplete one.
			if (card == null) {
				ToastUtil.showLong(R.string.input_at_lease_one);

			} else {
				// every field has to be filled in before saving
				boolean cardIsComplete = false;
				if (card != null) {
					// Ten fields are checked on the card, while the content is read from its edit
					// text. Typed content therefore counts even though the card's own content
					// field is not checked.
					if (!StringUtils.isBlank(card.getName())
							&& !StringUtils.isBlank(card.getGender())
							&& !StringUtils.isBlank(card.getLocation())
							&& !StringUtils
									.isBlank(card.getBirthday())
							&& !StringUtils.isBlank(card.getDegree())
							&& !StringUtils.isBlank(card.getPhone())
							&& !StringUtils.isBlank(card.getEmail())
							&& !StringUtils.isBlank(card.getDeclaration())
							&& !StringUtils.isBlank(card.getBg_corp_name())
							&& !StringUtils.isBlank(card
									.getBg_position_name())
							&& !StringUtils
									.isBlank(contentView.getText().toString())) {
						cardIsComplete = true;
					}

				}

				if (!cardIsComplete) {
					ToastUtil.showLong(R.string.input_at_lease_one);
					// This break leaves the switch, so nothing is sent.
					break;
				}
				showProgress();
				HashMap<String, String> params = new HashMap<String, String>();
				// Keys use the card[field] form, and the content is sent from the edit text rather
				// than from card.
				params.put("card[name]", card.getName());
				if (!TextUtils.isEmpty(card.getGender())) {
					// Save accepts the card gender as "男"/"m" or "女"/"f" and sends "m" or "f". Any other
					// value omits card[gender].
					if (card.getGender().equals("男") || card.getGender().equals("m")) {
						params.put("card[gender]", "m");
					} else if (card.getGender().equals("女") || card.getGender().equals("f")) {
						params.put("card[gender]", "f");
					}
				}
				// The other fields are sent as stored, since the completeness check has already
				// required them to be non-blank.
				params.put("card[location]", card.getLocation());
				params.put("card[birthday]", card.getBirthday());
				params.put("card[degree]", card.getDegree());
				params.put("card[phone]", card.getPhone());
				params.put("card[email]", card.getEmail());
				params.put("card[declaration]", card.getDeclaration());
				params.put("card[bg_corp_name]", card.getBg_corp_name());
				params.put("card[bg_position_name]",
						card.getBg_position_name());
				params.put("card[bg_content]", contentView.getText().toString());
				GsonRequest request = new GsonRequest(
						Request.Method.PUT, "https://api.jobsite.example/v1.9/zy/scard/card_info.json",
						params, new SuperCardResponseType(EditSuperCardActivity.this).getType(),
						new SuperCardSaveListener(EditSuperCardActivity.this),
						new SuperCardErrorListener(EditSuperCardActivity.this));
				// The request is queued with this activity; success and failure are handled by the
				// listener objects built above.
				VolleyQueue.add(request, EditSuperCardActivity.this);
			}
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers leave the card unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Only request codes 2 and 3 are handled; any other result is ignored.
			case 2:
				DicEducationals degreeSelected = (DicEducationals) data
						.getSerializableExtra("obj");
				// The chosen degree's name is both shown and stored on card, so the save check
				// sees it.
				degreeView.setText(degreeSelected.getName());
				card.setDegree(degreeSelected.getName());
				break;
			case 3:
				Cities address = (Cities) data.getSerializableExtra("obj");
				if (address != null) {
					// Location is the province and city joined by one space, so provinces "A" and
					// cities "B" give "A B". A null result leaves the row as it was.
					StringBuilder sb = new StringBuilder();
					sb.append(address.getProvinces()).append(" ")
							.append(address.getCities());
					locationView.setText(String.valueOf(sb));
					card.setLocation(sb.toString());
				}
				break;
			}
		}
	}

}
