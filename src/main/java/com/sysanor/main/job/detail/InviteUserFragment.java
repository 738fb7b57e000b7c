/*
 * Loads up to 100 candidate invitees with a GET request when the view is created, lists friends
 * followed by same-city users in a selectable list, and passes the chosen user ids on to the
 * red-envelope step of JobPostActivity. The reply reaches populateUsers through
 * InviteUsersResponseListener, or showEmptyMessage through InviteUsersErrorListener. Row taps and
 * the select-all row flip the selected flag on each ForwardsEntry. updateSelectionState then
 * recounts the selection into selectedCount, syncs the select-all box and redraws the count text.
 * The share actions read selectedCount and walk the adapter to collect ids, so the count must be
 * refreshed after every selection change.
 */
package com.sysanor.main.job.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.job.adapter.JobForwardsAdapter;
import com.sysanor.main.job.entity.ForwardsEntry;
import com.sysanor.main.job.request.RedConfigHolder;
import com.sysanor.main.job.view.TJCheckBox;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.JobForwardsUser;
import com.sysanor.main.model.JobForwardsUserData;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class InviteUserFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Job data from the arguments; this screen never reads it and only forwards it, together with
     * type, to showRedEnvelopFragment.
     */
    private Bundle jobDatas;

    /**
     * Built anew by each successful populateUsers and null until then, so every handler that walks
     * the list checks it first.
     */
    private JobForwardsAdapter adapter;
    @ViewInject(R.id.back)
    private ImageView backButton;

    @ViewInject(R.id.title)
    private TextView titleText;

    @ViewInject(R.id.ok)
    private TextView shareToFriendsText;

    @ViewInject(R.id.chk_select_all)
    private TJCheckBox selectAllCheckBox;
    @ViewInject(R.id.select_all_row)
    private View selectAllRow;

    @ViewInject(R.id.friends_list)
    private ListView userListView;
    @ViewInject(R.id.selected_count)
    private TextView selectedCountText;
    @ViewInject(R.id.create_share)
    private TextView shareToContactsText;
    private int type;
    @ViewInject(R.id.hint_text)
    private TextView hintText;

    /**
     * Stores type and the job bundle in the fragment arguments, where onCreateView reads them
     * back, including after the fragment is recreated.
     */
    public static Fragment newInstance(int type, Bundle jobDatas) {
        Fragment fragment = new InviteUserFragment();
        final Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBundle("jobDatas", jobDatas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleText.setText(getString(R.string.red_select_friends_title));
        shareToFriendsText.setVisibility(View.VISIBLE);
        shareToFriendsText.setText(getString(R.string.red_select_friends_action));
        // Runs before any data arrives and before an adapter exists, so it only shows the count
        // text with 0.
        updateSelectionState();
        backButton.setOnClickListener(this);
        shareToFriendsText.setOnClickListener(this);
        selectAllRow.setOnClickListener(this);
        shareToContactsText.setOnClickListener(this);
        // The hint row is hidden when the configured hint is empty and shown with that text
        // otherwise.
        String hintStr = RedConfigHolder.getInstance().getRedSelectFriendsHint();
        if (StringUtils.isEmpty(hintStr)) {
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(hintStr);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        type = args.getInt("type");
        jobDatas = args.getBundle("jobDatas");

        // A request left from an earlier view creation is cancelled so its reply cannot populate
        // this new view.
        if (request != null) {
            request.cancel();
        }
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("limit", "100");
        request = new GsonRequest<>(Request.Method.GET, "https://api.service.example/v1.9/zy/rp/orders/select_invite_users.json", params, ApiHeaders.defaultHeaders(), new InviteUserTypeToken(this).getType(), new InviteUsersResponseListener(this), new InviteUsersErrorListener(this));
        VolleyQueue.add(request, this);
        // Setting a listener, even null, makes the root view clickable, so taps on empty areas are
        // consumed instead of reaching views behind this fragment.
        view.setOnClickListener(null);
        return view;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Pops the back stack when this screen was pushed under the tag
                // fragment_select_friends; otherwise the hosting activity finishes.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("fragment_select_friends") != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.ok:
            case R.id.create_share:
                TCAgent.onEvent(getActivity(), "hongbao_jobs", "share_to_hhy_contacts");
                // selectedCount is current here because every selection change ends in
                // updateSelectionState.
                if (selectedCount == 0) {
                    ToastUtil.show(getString(R.string.select_invite_at_least_one));
                    return;
                }
                // Ids are gathered in adapter order, so friends come before same-city users.
                ArrayList<Integer> friendIds = new ArrayList<>();
                if (adapter != null) {
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        ForwardsEntry item = adapter.getItemAt(i);
                        if (item.selected) {
                            friendIds.add(item.user.id);
                        }
                    }
                }
                // Only a JobPostActivity host receives the ids; under any other host the tap does
                // nothing beyond the event and the count check.
                if (getActivity() instanceof JobPostActivity) {
                    ((JobPostActivity) getActivity()).showRedEnvelopFragment(type, jobDatas, friendIds);
                }
                break;
            case R.id.select_all_row:
                if (adapter != null) {
                    // The box is flipped first and its new state is copied to every row, so one
                    // tap selects all or clears all; updateSelectionState then recomputes the
                    // count and re-syncs the box.
                    selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        ForwardsEntry item = adapter.getItemAt(i);
                        item.selected = selectAllCheckBox.isChecked();
                    }
                    adapter.notifyDataSetChanged();
                    updateSelectionState();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_invite_user;
    }

    /**
     * Entries backing the adapter, friends first; package-visible so the response listener can
     * tell whether a list was already loaded.
     */
    ArrayList<ForwardsEntry> inviteUsers;
    /**
     * Kept so that a later onCreateView can cancel a request still in flight.
     */
    private GsonRequest<BaseResponse<JobForwardsUserData>> request;

    protected static void resetInviteList() {
    }

    /**
     * The list is built only when the payload has at least one friend or same-city user. An empty
     * payload shows the empty-set message, and a missing data or users object leads to the network
     * error toast.
     */
    protected final void populateUsers(JobForwardsUserData data) {
        if (data != null && data.users != null) {
            dismissProgress();
            if ((data.users.friends != null && !data.users.friends.isEmpty()) || (data.users.same_city != null && !data.users.same_city.isEmpty())) {
                inviteUsers = new ArrayList<>();

                // A fresh adapter in selection mode replaces any previous one, and each entry
                // keeps a reference to it.
                adapter = new JobForwardsAdapter(getActivity());
                adapter.enableSelectionMode();

                if (data.users.friends != null && !data.users.friends.isEmpty()) {
                    for (JobForwardsUser item : data.users.friends) {
                        ForwardsEntry entry = new ForwardsEntry();
                        entry.selected = false;
                        entry.adapter = adapter;
                        entry.user = item;
                        inviteUsers.add(entry);
                    }
                }
                if (data.users.same_city != null && !data.users.same_city.isEmpty()) {
                    for (JobForwardsUser item : data.users.same_city) {
                        ForwardsEntry entry = new ForwardsEntry();
                        entry.selected = false;
                        entry.adapter = adapter;
                        entry.user = item;
                        inviteUsers.add(entry);
                    }
                    // first same-city entry follows all friends
                    int index = data.users.friends == null ? 0 : data.users.friends.size();
                    // Example: with 3 friends and 2 same-city users, index 3 is the first
                    // same-city entry and gets checked set. Its selected flag stays false, so
                    // checked does not count toward the selection.
                    ForwardsEntry entry = inviteUsers.get(index);
                    entry.checked = true;
                }
                adapter.setItems(inviteUsers);
                userListView.setAdapter(adapter);
                userListView.setOnItemClickListener(this);
                // PauseOnScrollListener pauses image loading while the list scrolls or flings.
                userListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
            } else {
                showEmptyMessage(getString(R.string.red_invite_empty_set));
            }
        } else {
            showEmptyMessage("");
        }
    }

    /**
     * Dismisses the spinner and toasts errMsg, or the network error string when errMsg is null or
     * empty; both the error listener and the failed-response path rely on that fallback.
     */
    final void showEmptyMessage(String errMsg) {
        dismissProgress();
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(R.string.network_error);
        } else {
            ToastUtil.show(errMsg);
        }
    }

    /**
     * Toggles the tapped row's selected flag, redraws the list and recounts; the entry comes from
     * the ListView's adapter, which populateUsers set to the same adapter.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ForwardsEntry entry = (ForwardsEntry) parent.getAdapter().getItem(position);
        entry.selected = !entry.selected;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateSelectionState();
    }

    /**
     * Selected-row count as last computed by updateSelectionState; the share actions refuse to
     * proceed while it is 0.
     */
    private int selectedCount = 0;

    /**
     * Recounts the selection from scratch on each call instead of adjusting a running total, so
     * every toggle path ends up consistent.
     */
    private void updateSelectionState() {
        selectedCount = 0;
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                ForwardsEntry item = adapter.getItemAt(i);
                if (item.selected) {
                    selectedCount++;
                }
            }
            // The select-all box is checked only when every row is selected; with no adapter the
            // count stays 0 and the box is left alone.
            if (selectedCount == count) {
                selectAllCheckBox.setChecked(true);
            } else {
                selectAllCheckBox.setChecked(false);
            }
        }
        String hint = getString(R.string.red_invite_selected);
        // startPos is found in the template before replacement, and the number lands at that same
        // index, so the span covers exactly its digits. For a template like "Picked $count" and 12
        // selected, the text becomes "Picked 12" and indexes 7 to 9 turn red.
        int startPos = hint.indexOf("$count");
        SpannableString span;
        if (startPos != -1) {
            hint = hint.replace("$count", String.valueOf(selectedCount));
            span = new SpannableString(hint);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.holo_red_light)), startPos, startPos + String.valueOf(selectedCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectedCountText.setText(span);
        } else {
            // Without the placeholder the replace changes nothing, and the template is shown as
            // plain text.
            hint = hint.replace("$count", String.valueOf(selectedCount));
            selectedCountText.setText(hint);
        }
    }

}
