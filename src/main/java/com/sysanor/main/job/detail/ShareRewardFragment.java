/*
 * Screen that offers three ways to publish a job from a Bundle of job data: share to friends
 * through InviteUserFragment, share through the host's red envelope screen, or post directly with
 * JobApi.publishJob. The fragment is passed as the callback to JobApi's validation and posting
 * calls, and onSuccess and onError handle the outcome. The intro layout stays hidden until
 * ImageLoadedListener reports the rule image loaded. closeSelf either pops the back stack or
 * finishes the activity.
 */
package com.sysanor.main.job.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.RedConfigHolder;
import com.sysanor.main.ui.web.WebViewActivity;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

public class ShareRewardFragment extends BaseFragment implements View.OnClickListener, ApiCallback {


	/**
	 * Job data used by every share and post action; it is set by setShareData or taken from the
	 * arguments.
	 */
	private Bundle shareData = null;
	/**
	 * True once setShareData runs, so data set before the view is created is not overwritten by
	 * the arguments.
	 */
	private boolean dataSet = false;
	public static ShareRewardFragment newInstance(Bundle bundle){
		ShareRewardFragment fragment = new ShareRewardFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	/**
	 * Fragments need a public no-argument constructor so the system can recreate them.
	 */
	public ShareRewardFragment(){
	}


	@Override
	protected final int getLayoutId(){
		return R.layout.job_forward_home_dialog;
	}

	@ViewInject(R.id.nav_help)
	private TextView ruleText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Setting any click listener, even null, makes the root clickable, so taps on empty space
		// are consumed here instead of reaching the views behind.
		view.setOnClickListener(null);
		Bundle arguments = getArguments();
		if (!dataSet) {
			setShareData(arguments);
		}
		directPostButton.setText(Html.fromHtml((new StringBuilder("<u>")).append(getString(R.string.job_forward_home_btn_post)).append("</u>").toString()));
		// Hidden until ImageLoadedListener reveals them; with no rule image URL they stay
		// invisible.
		contentLayout.setVisibility(View.INVISIBLE);
		ruleImageFrame.setVisibility(View.INVISIBLE);
		String ruleImageUrl = RedConfigHolder.getInstance().getRedRuleImgUrl();
		// A missing URL becomes empty and skips the load; a present one goes through
		// JobApi.appendTimestamp first.
		if (ruleImageUrl == null) {
			ruleImageUrl = "";
		} else {
			ruleImageUrl = JobApi.appendTimestamp(ruleImageUrl);
		}
		if (!StringUtils.isEmpty(ruleImageUrl)) {
			ImageLoader.getInstance().displayImage(ruleImageUrl, ruleImageView, ImageOptions.stretchNoDiskAltOptions, new ImageLoadedListener(this));
		}
		backButton.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		shareToHhyButton.setOnClickListener(this);
		shareToSysanorButton.setOnClickListener(this);
		directPostButton.setOnClickListener(this);
		return view;
	}


	@Override
	public void onClick(View view){
		// Only the id R.id.tv_post breaks out of the switch to reach the direct-post code below;
		// every other id returns.
		switch (view.getId()){
			default:
				return;
	
			case R.id.nav_back:
				closeSelf();
				return;

			case R.id.nav_help:
				startActivity(
					WebViewActivity.newIntent(
						getActivity(),
						getString(R.string.job_red_help_title),
						"http://www.jobs.example/wechat_money/help",
						Boolean.valueOf(true)
					)
				);
				return;
		
			case R.id.bt_friends:
				TCAgent.onEvent(getActivity(), "hongbao_jobs", "share_to_hhy");
				// Sharing proceeds only when the job form validates; channel 1 is the friends
				// route in shareTo.
				if (JobApi.validateJobForm(getActivity(), shareData, this)) {
					shareTo(1);
				}
				return;
	
			case R.id.bt_office:
				TCAgent.onEvent(getActivity(), "hongbao_jobs", "share_by_sysanor");
				if (JobApi.validateJobForm(getActivity(), shareData, this)) {
					shareTo(2);
				}
				return;
	
			case R.id.tv_post:
				break;
		}
		// The progress bar shown here stays up until onSuccess or onError hides it.
		TCAgent.onEvent(getActivity(), "hongbao_jobs", "direct_post");
		progressBar.setVisibility(View.VISIBLE);
		JobApi.publishJob(getActivity(), shareData, this);
	}


	private void hideProgress(){
		progressBar.setVisibility(View.GONE);
	}


	@Override
	public final void onSuccess(Object result) {
		hideProgress();
		ToastUtil.showToast(R.string.send_success);
		onLeave();
		FragmentActivity activity = getActivity();
		if (activity instanceof JobPostActivity) {
			JobPostActivity postActivity = (JobPostActivity) activity;
			if (result instanceof Bundle) {
				postActivity.finishWithResult((Bundle) result);
			}
		}
	}


	@Override
	public final void onError(int code,String message){
		hideProgress();
		if (TextUtils.isEmpty(message)) {
			ToastUtil.showToast(R.string.load_server_failure);
		} else {
			ToastUtil.showToast(message);
		}
		if (-1 == code) {
			closeSelf();
		}
	}


	/**
	 * Passing null still sets dataSet, so the arguments are then ignored.
	 */
	public final void setShareData(Bundle bundle){
		dataSet = true;
		shareData = bundle;
	}


	/**
	 * Does nothing when the host is not a JobPostActivity; channel 1 opens the friend picker, and
	 * any other channel goes to showRedEnvelopFragment.
	 */
	private void shareTo(int channel){
		FragmentActivity activity = getActivity();
		if (activity instanceof JobPostActivity) {
			JobPostActivity postActivity = (JobPostActivity) activity;
			if (1 == channel) {
				InviteUserFragment inviteFragment = (InviteUserFragment) postActivity.getSupportFragmentManager().findFragmentByTag("fragment_select_friends");
				FragmentTransaction transaction = postActivity.getSupportFragmentManager().beginTransaction();
				// An existing picker is detached and reattached, which rebuilds its view instead
				// of adding a second copy.
				if (inviteFragment != null) {
					transaction.detach(inviteFragment);
					transaction.attach(inviteFragment);
					transaction.commit();
				} else{
					// A new instance is pushed onto the back stack in content_frame, like the other
					// screens, so back returns to this screen.
					transaction.add(R.id.content_frame, InviteUserFragment.newInstance(channel, shareData), "fragment_select_friends");
					transaction.addToBackStack(null);
					transaction.commit();
				}
			} else {
				postActivity.showRedEnvelopFragment(channel, shareData, null);
			}
		}
	}


	/**
	 * If no fragment tagged fragment_forward_home is found, the whole activity finishes; otherwise
	 * the top back-stack entry is popped.
	 */
	private void closeSelf() {
		if (getActivity().getSupportFragmentManager().findFragmentByTag("fragment_forward_home") == null) {
			getActivity().finish();
			return;
		} else {
			getActivity().getSupportFragmentManager().popBackStack();
			return;
		}
	}


	@ViewInject(R.id.nav_back)
	private TextView backButton;

	@ViewInject(R.id.lay_intro)
	View contentLayout;

	@ViewInject(R.id.img_intro)
	private ImageView ruleImageView;

	@ViewInject(R.id.img_intro_lace)
	ImageView ruleImageFrame;

	@ViewInject(R.id.bt_friends)
	private Button shareToHhyButton;

	@ViewInject(R.id.bt_office)
	private Button shareToSysanorButton;

	@ViewInject(R.id.tv_post)
	private TextView directPostButton;

	@ViewInject(R.id.progressBar)
	private ProgressBar progressBar;
}
