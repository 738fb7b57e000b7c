/*
 * Centered dialog that shows a super card and applies to one job with it. onCreate builds the
 * views, then binds the card held by SuperCardHolder or, if there is none, loads it through JobApi
 * with SuperCardCallback, which stores it and calls bindSuperCard. setJobInfo supplies the job
 * sent by the apply button through JobApi with ApplyCallback. Both callbacks clear the loading
 * overlay through hideLoading.
 */
package com.sysanor.main.job.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldeno.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.job.EditSuperCardActivity;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.SuperCardHolder;
import com.sysanor.main.model.SuperCard;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;

/**
 * 职位超级简历对话框
 * 
 */
public final class SuperCardDialog extends Dialog implements View.OnClickListener {

	/**
	 * Package-visible so ApplyCallback and SuperCardCallback can load strings through it; it is
	 * also used to inflate the layout and start the edit activity.
	 */
	Context context;

	/**
	 * These are 0 and null until setJobInfo runs, and the apply request sends them as they are.
	 */
	private long jobberId;
	private long jobId;
	private String jobCorpName;
	private String jobPositionName;

	// 超级简历对象
	SuperCard superCard = null;

	// 头像
	private CircleImageView avatarView;
	// 姓名
	private TextView nameView;
	// 关注数量
	private TextView followCountView;
	// 动态数量
	private TextView statusCountView;
	// 相册数量
	private TextView picCountView;
	// 所在地
	private TextView locationView;
	// 年龄
	private TextView ageView;
	// 学历
	private TextView degreeView;
	// 工作年限
	private TextView workYearsView;
	// 手机
	private TextView phoneView;
	// 邮箱
	private TextView emailView;
	// 宣言
	private TextView declarationView;
	// 公司
	private TextView corpNameView;
	// 职位
	private TextView positionNameView;
	// 工作经验描述
	private TextView bgContentView;
	// 申请
	private TextView applyButton;
	// 编辑
	private TextView editButton;
	// 关闭
	private TextView closeButton;

	// 加载设置
	private View loadingView;
	private TextView loadingTextView;

	/**
	 * 创建职位超级简历对话框
	 * 
	 * @param context
	 *            对话框上下文
	 */
	public SuperCardDialog(Context context) {
		super(context, R.style.MainActionSheetDialogAnim);
		this.context = context;
	}

	/**
	 * 设置职位信息
	 * 
	 * @param jobberId
	 *            发布职位的人才id
	 * @param jobId
	 *            职位id
	 * @param jobCorpName
	 *            公司名称
	 * @param jobPositionName
	 *            职位名称
	 */
	public void setJobInfo(long jobberId, long jobId, String jobCorpName,
			String jobPositionName) {
		this.jobberId = jobberId;
		this.jobId = jobId;
		this.jobCorpName = jobCorpName;
		this.jobPositionName = jobPositionName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The window is centered and wraps its content, so the explicit content width set below
		// decides the dialog's width.
		final Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_super_card, null);
		// getFraction gets screenWidth as both base and parent base, so a % or %p value resolves
		// against the screen width; for instance, 50% on a 1080 px screen would give 540 px.
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int width = (int) context.getResources().getFraction(R.dimen.age65,
				screenWidth, screenWidth);
		setContentView(view, new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		avatarView = (CircleImageView) view
				.findViewById(R.id.job_ticker_card_info_avatar_img);
		nameView = (TextView) view.findViewById(R.id.job_ticker_card_info_name);
		followCountView = (TextView) view
				.findViewById(R.id.jober_follow_count_txt);
		statusCountView = (TextView) view
				.findViewById(R.id.jober_status_count_txt);
		picCountView = (TextView) view.findViewById(R.id.jober_pic_count_txt);
		locationView = (TextView) view
				.findViewById(R.id.jober_location_value_txt);
		ageView = (TextView) view.findViewById(R.id.jober_age_value_txt);
		degreeView = (TextView) view.findViewById(R.id.jober_degree_value_txt);
		workYearsView = (TextView) view
				.findViewById(R.id.jober_work_years_value_txt);
		phoneView = (TextView) view.findViewById(R.id.jober_phone_value_txt);
		emailView = (TextView) view.findViewById(R.id.jober_email_value_txt);
		declarationView = (TextView) view
				.findViewById(R.id.job_ticker_card_info_content_txt);
		corpNameView = (TextView) view.findViewById(R.id.jober_bg_corp_value);
		positionNameView = (TextView) view
				.findViewById(R.id.jober_bg_position_value);
		bgContentView = (TextView) view
				.findViewById(R.id.jober_bg_content_value);

		applyButton = (TextView) view.findViewById(R.id.super_card_apply_btn);
		editButton = (TextView) view
				.findViewById(R.id.super_card_edit_jober_btn);
		closeButton = (TextView) view.findViewById(R.id.super_card_close_btn);

		loadingView = view.findViewById(R.id.ps_loading_parent);
		loadingTextView = (TextView) view.findViewById(R.id.ps_loading_load_text);

		applyButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// Views and listeners must be ready before this point, because bindSuperCard or the
		// callback writes into them. A cached card is bound at once; otherwise the overlay shows
		// until SuperCardCallback answers.
		superCard = SuperCardHolder.getInstance().getSuperCard();
		if (superCard != null) {
			bindSuperCard();
		} else {
			showLoading(context.getString(R.string.super_super_card_loading));
			JobApi.loadCardInfo(context, new SuperCardCallback(this));
		}
	}

	/**
	 * 绑定内容
	 * 
	 */
	void bindSuperCard() {
		// Fields rejected by StringUtils.isEmpty are skipped, leaving whatever text the layout
		// already holds; the five numeric fields are always written.
		if (superCard != null) {

			if (!StringUtils.isEmpty(superCard.getAvatar_url())) {
				ImageLoader.getInstance().displayImage(
						superCard.getAvatar_url(), avatarView,
						ImageOptions.roundedOptions180);
			}

			if (!StringUtils.isEmpty(superCard.getName())) {
				nameView.setText(superCard.getName());
				// 性别
				int drawableId = TextUtils.isEmpty(superCard.getGender()) ? 0
						: (superCard.getGender().equals("m") ? R.drawable.bsd_sex_male
								: R.drawable.bsd_sex_female);
				// Gender "m" gives the male icon, any other non-empty value gives the female one,
				// and an empty gender gives id 0, which removes the right-hand drawable; the icon
				// changes only when a name is present.
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						drawableId, 0);
			}

			if (!StringUtils.isEmpty(superCard.getLocation())) {
				locationView.setText(superCard.getLocation());
			}

			if (!StringUtils.isEmpty(superCard.getDegree())) {
				degreeView.setText(superCard.getDegree());
			}

			if (!StringUtils.isEmpty(superCard.getPhone())) {
				phoneView.setText(superCard.getPhone());
			}

			if (!StringUtils.isEmpty(superCard.getEmail())) {
				emailView.setText(superCard.getEmail());
			}

			if (!StringUtils.isEmpty(superCard.getDeclaration())) {
				declarationView.setText(superCard.getDeclaration());
			}

			if (!StringUtils.isEmpty(superCard.getBg_corp_name())) {
				corpNameView.setText(superCard.getBg_corp_name());
			}

			if (!StringUtils.isEmpty(superCard.getBg_position_name())) {
				positionNameView.setText(superCard.getBg_position_name());
			}

			if (!StringUtils.isEmpty(superCard.getBg_content())) {
				bgContentView.setText(superCard.getBg_content());
			}

			followCountView
					.setText(String.valueOf(superCard.getFollow_count()));
			statusCountView.setText(String.valueOf(superCard.getStatus_count()));
			picCountView.setText(String.valueOf(superCard.getPic_count()));
			ageView.setText(String.valueOf(superCard.getAge()));
			// The 年 suffix is appended, so 3 work years shows as 3年.
			workYearsView.setText(String.valueOf(superCard.getWork_years())
					+ "年");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.super_card_apply_btn:
			// 简历信息完整时才能申请
			if (superCard != null
					&& !StringUtils.isEmpty(superCard.getName())
					&& !StringUtils.isEmpty(superCard.getGender())
					&& !StringUtils.isEmpty(superCard.getLocation())
					&& !StringUtils.isEmpty(superCard.getBirthday())
					&& !StringUtils.isEmpty(superCard.getDegree())
					&& !StringUtils.isEmpty(superCard.getPhone())
					&& !StringUtils.isEmpty(superCard.getEmail())
					&& !StringUtils.isEmpty(superCard.getDeclaration())
					&& !StringUtils.isEmpty(superCard.getBg_corp_name())
					&& !StringUtils.isEmpty(superCard.getBg_position_name())
					&& !StringUtils.isEmpty(superCard.getBg_content())) {
				// Reached only when all eleven fields checked above are non-empty, including
				// birthday, which bindSuperCard never displays. Ids go out as decimal strings, so
				// jobId 42 becomes "42".
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("jober_id", String.valueOf(jobberId));
				map.put("job_id", String.valueOf(jobId));
				map.put("job_corp_name", jobCorpName);
				map.put("job_position_name", jobPositionName);

				// The overlay stays until ApplyCallback hides it and dismisses the dialog.
				showLoading(context.getString(R.string.apply_loading));

				JobApi.loadRequests(context, map, new ApplyCallback(this));
			} else {
				// An incomplete card, or one still loading, only gets a notice, and the dialog
				// stays open.
				ToastUtil.showRes(R.string.apply_data_notice);
			}
			break;
		// There is no break, so this case falls into the close case; the card passed to
		// EditSuperCardActivity is null if loading has not finished.
		case R.id.super_card_edit_jober_btn:
			// 打开编辑页面后继续关闭对话框
			context.startActivity(EditSuperCardActivity.newIntent(context,
					superCard));
		case R.id.super_card_close_btn:
			dismiss();
			break;
		}
	}

	/**
	 * 隐藏加载动画
	 */
	protected void hideLoading() {
		// Called by both callbacks when their request finishes.
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * 显示加载动画
	 * 
	 * @param message
	 *            加载提示文字
	 */
	private void showLoading(String message) {
		loadingView.setVisibility(View.VISIBLE);
		// A null message shows an empty label instead of passing null to setText.
		loadingTextView.setText(message == null ? "" : message);
	}
}
