/*
 * Hosts the job-posting flow in one content frame: the post form fragment is the base screen, and
 * red-envelope and share-reward fragments are added above it on the back stack. requestPostInfo
 * shows progress while it checks for an unpaid order, and every resume reloads the order config.
 * finish first pops any stacked fragment, and trackTopFragment moves page analytics to whichever
 * fragment is on top. finishWithResult posts the created job to EventBus subscribers and returns
 * it to the caller, while openJobDetail leaves for the detail screen instead.
 */
package com.sysanor.main.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.job.detail.PostJobFragment;
import com.sysanor.main.job.detail.RedEnvelopeFragment;
import com.sysanor.main.job.detail.ShareRewardFragment;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class JobPostActivity extends BaseActivity {
    /**
     * Created in onCreate and used only to post JobPostUpdateRunnable 200 ms after the form
     * transaction is committed.
     */
    private Handler handler = null;
    /**
     * Friend ids from the last type-1 showRedEnvelopFragment call, stored even when null or empty
     * and passed on to the friends envelope fragment.
     */
    private ArrayList<Integer> selectedFriendIds;

    /**
     * Shows progress before checking for an unpaid red-packet order. JobPostResultCallback
     * receives the result together with this activity.
     */
    void requestPostInfo() {
        showProgress();
        JobApi.checkUnpaid(this, new JobPostResultCallback(this));
    }

    /**
     * Static entry so code holding only an activity reference can start the unpaid-order check.
     */
    static void runPendingUpdate(JobPostActivity activity) {
        activity.requestPostInfo();
    }

    /**
     * Static entry to trackTopFragment for code outside the activity.
     */
    static void handleBackStackChanged(JobPostActivity activity) {
        activity.trackTopFragment();
    }

    /**
     * A screen stacked over the form is popped instead of closing the activity.
     */
    private boolean interceptFinish() {
        // Only back-stack entries count. The form from onCreate was added by replace without
        // addToBackStack, so with just the form showing this returns false and the activity really
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    // 统计最上层非空 Fragment 的页面开始，并结束其下一层 Fragment 的页面统计
    void trackTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            int index = fragments.size() - 1;
            boolean skippedNull = false;
            while (index >= 0) {
                Fragment fragment = fragments.get(index);
                if (fragment == null) {
                    index--;
                    skippedNull = true;
                    continue;
                }
                trackFragmentPage(fragment, true);
                // Trace: for [form, share] it starts the share page and ends the form page. For
                // [form, null] it only starts the form page, because the fragment below a skipped
                // null is not ended. If every slot is null, nothing is tracked.
                if (!skippedNull && index > 0) {
                    trackFragmentPage(fragments.get(index - 1), false);
                }
                return;
            }
        }
    }

    /**
     * showDetail is stored as isShowDetail and later picks the event type in finishWithResult. The
     * two flags bring an existing instance of this activity to the front instead of stacking a new
     * one.
     */
    public static Intent newIntent(Context context, boolean showDetail) {
        Intent intent = new Intent(context, JobPostActivity.class);
        intent.putExtra("isShowDetail", showDetail);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.job_post_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onEvent(this, "display_post_jobs");
        PostJobFragment postJobFragment = new PostJobFragment();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Replace without addToBackStack makes the form the base screen that interceptFinish never
        // pops; the tag fragment_job_edit names it in the fragment manager.
        transaction.replace(R.id.content_frame, postJobFragment,
                "fragment_job_edit");
        transaction.commit();
        handler = new Handler();
        // The handler belongs to the main thread, so the runnable runs there after onCreate has
        // returned.
        handler.postDelayed(new JobPostUpdateRunnable(this), 200L);
        // After this registration, every later push or pop of the back stack reaches
        // JobPostBackStackListener.
        getSupportFragmentManager().addOnBackStackChangedListener(
                new JobPostBackStackListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "post_jobs");
        // Runs on every resume, including returns from screens started here, so the order config
        // is fetched again each time.
        JobApi.loadOrderConfig(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "post_jobs");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every finish call first closes one stacked fragment; only with an empty back stack does
        // the activity close, with the slide-out animation.
        if (!interceptFinish()) {
            finishWithAnimation();
        }
    }

    private void finishWithAnimation() {
        // Calls super.finish directly, since calling finish here would go back through
        // interceptFinish.
        super.finish();
        overridePendingTransition(R.anim.no_action, R.anim.actionsheet_out);
    }

    /**
     * A null bundle leaves the activity open and posts nothing. Otherwise "obj" goes both to
     * EventBus subscribers and back to the caller with RESULT_OK.
     */
    public final void finishWithResult(Bundle bundle) {
        if (bundle != null) {
            // The isShowDetail extra decides whether subscribers get POST_JOB_SHOW_DETAIL or
            // POST_JOB. The same "obj" serializable is read twice, once for the event and once for
            // the result intent.
            EventAction eventAction = new EventAction(
                    getIntent()
                            .getBooleanExtra("isShowDetail", false) ? EventType.POST_JOB_SHOW_DETAIL
                            : EventType.POST_JOB);
            eventAction.data = bundle.getSerializable("obj");
            EventBus.getDefault().post(eventAction);
            Intent intent = new Intent();
            intent.putExtra("obj", bundle.getSerializable("obj"));
            setResult(RESULT_OK, intent);
            finishWithAnimation();
        }
    }


    public final void showRedEnvelopFragment(int type, Bundle bundle,
                                             ArrayList<Integer> friendIds) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Type 2 uses the office envelope fragment, type 1 the friends one, which needs a
        // non-empty friend list; any other type does nothing.
        if (2 == type) {
            RedEnvelopeFragment officeFragment = (RedEnvelopeFragment) getSupportFragmentManager()
                    .findFragmentByTag(
                            "red_envelop_set_office");
            if (officeFragment != null) {
                // An existing fragment is detached and reattached around updateArguments so its
                // view is rebuilt with the new data. This path adds no back-stack entry.
                transaction.detach(officeFragment);
                officeFragment.updateArguments(type,
                        bundle, null);
                transaction.attach(officeFragment);
                transaction.commit();
            } else {
                RedEnvelopeFragment  newOfficeFragment = RedEnvelopeFragment.newInstance(type,
                                bundle);
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                ft.add(R.id.content_frame, newOfficeFragment,
                        "red_envelop_set_office");
                // A new fragment goes on the back stack, so a later finish pops it and returns to
                // the form.
                ft.addToBackStack(null);
                ft.commit();
            }
        } else if (1 == type) {
            // Stored before the check, so a null or empty selection also replaces the previous
            // ids.
            this.selectedFriendIds = friendIds;
            if ((this.selectedFriendIds != null)
                    && (!this.selectedFriendIds.isEmpty())) {
                RedEnvelopeFragment friendsFragment = (RedEnvelopeFragment) getSupportFragmentManager()
                        .findFragmentByTag(
                                "red_envelop_set_friends");
                if (friendsFragment != null) {
                    transaction.detach(friendsFragment);
                    friendsFragment.updateArguments(type,
                            bundle, this.selectedFriendIds);
                    transaction.attach(friendsFragment);
                    transaction.commit();
                } else {
                    RedEnvelopeFragment newFriendsFragment = RedEnvelopeFragment.newInstanceWithFriends(
                            type, bundle, this.selectedFriendIds);
                    transaction
                            .add(
                                    R.id.content_frame,
                                    newFriendsFragment,
                                    "red_envelop_set_friends");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            } else {
                ToastUtil.show(
                        getString(R.string.job_select_people_error_not_select));
            }
        }
    }

    public final void openJobDetail(String sourceType, Bundle bundle) {
        Intent intent = JobDetailActivity.newBundleIntent(this,
                sourceType, bundle);
        startActivity(intent);
        // super.finish skips interceptFinish, so the activity closes even with envelope or share
        // screens stacked; no result is set and no event is posted.
        super.finish();
    }

    public final void showForwardHome(
            Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        ShareRewardFragment shareRewardFragment = (ShareRewardFragment) getSupportFragmentManager()
                .findFragmentByTag(
                        "fragment_forward_home");
        // Same reuse rule as the envelope fragments: an existing share fragment gets the new data
        // by detach and reattach, and only a new one is put on the back stack.
        if (shareRewardFragment != null) {
            transaction.detach(shareRewardFragment);
            shareRewardFragment.setShareData(bundle);
            transaction.attach(shareRewardFragment);
            transaction.commit();
        } else {
            transaction.add(
                    R.id.content_frame,
                    ShareRewardFragment
                            .newInstance(bundle),
                    "fragment_forward_home");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Compares the fragment's simple class name, ignoring case. ShareRewardFragment and
     * PostJobFragment map to page names, and every other fragment, RedEnvelopeFragment included,
     * is ignored; `start` picks onPageStart or onPageEnd.
     */
    private void trackFragmentPage(Fragment fragment, boolean start) {
        if (fragment == null || fragment.getClass() == null) {
            return;
        }
        String className = fragment.getClass().getSimpleName();
        if (ShareRewardFragment.class.getSimpleName().equalsIgnoreCase(className)) {
            if (start) {
                TCAgent.onPageStart(this, "select_contacts_to_share_hbjobs");
            } else {
                TCAgent.onPageEnd(this, "select_contacts_to_share_hbjobs");
            }
            return;
        }
        if (PostJobFragment.class.getSimpleName().equalsIgnoreCase(className)) {
            if (start) {
                TCAgent.onPageStart(this, "compete_hongbao_jobs");
            } else {
                TCAgent.onPageEnd(this, "compete_hongbao_jobs");
            }
            return;
        }
    }
}
