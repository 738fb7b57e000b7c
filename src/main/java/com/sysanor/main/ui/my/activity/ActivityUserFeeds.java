/*
 * Shows one user's statuses in a pull-to-refresh list with a profile header on top, and pages
 * through them by status id. onCreate builds feedAdapter and hooks refresh and load-more to
 * loadFeeds. loadFeeds sends a GET whose cursor is the first item's id for newer items or the last
 * item's id for older ones. The success listener builds the header once, then puts newer pages in
 * front or older pages at the end, and turns load-more off after a short page. The fields
 * direction and headerView carry state between requests, and onContentReady ends every request.
 * Posting events add a status to the front, and a picture pick leads on to feed creation.
 */
package com.sysanor.main.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.ViewInjector;
import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.CircleImageView;
import com.seldeno.lib.widget.PullRefreshListView;
import com.seldeno.lib.widget.RefreshListener;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyFeed;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.model.UserMini;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.createFeed.CreateFeedActivity;
import com.sysanor.main.ui.rss.FeedCardBinder;
import com.sysanor.main.ui.rss.StatusListAdapter;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityUserFeeds extends BaseActivity {

    /**
     * Hidden on the first successful response, whether or not that response carries a user for the
     * header.
     */
    @ViewInject(R.id.empty_layout)
    View emptyView;

    @ViewInject(R.id.back_btn)
    View backButton;

    @ViewInject(R.id.listView)
    PullRefreshListView listView;

    /**
     * avatarView through likeCountView are only read or written inside the header-building block
     * of the response handler, after ViewInjector.inject has run over headerView.
     */
    @ViewInject(R.id.iv_avatar)
    CircleImageView avatarView;

    @ViewInject(R.id.tv_name)
    TextView nameView;

    @ViewInject(R.id.tv_gender)
    ImageView genderView;

    @ViewInject(R.id.tv_company)
    TextView companyView;

    @ViewInject(R.id.btn_add_background)
    View changeCoverButton;

    /**
     * Holds statuses newest first, because newer pages go in front and older pages go at the end.
     * Item 0 is therefore the cursor for "n" requests and the last item the cursor for "p"
     * requests.
     */
    StatusListAdapter feedAdapter;

    /**
     * Sent as page_size and compared with the size of each older page; with 10, an older page of 7
     * items turns load-more off.
     */
    private int pageSize = 10;
    /**
     * "n" asks for items newer than the top of the list, "p" for items older than the bottom.
     * Refresh and load-more set it before each request, and each response restores its own value.
     */
    String direction = "n";
    /**
     * Must be non-null, since onResume, onPause and loadFeeds call equals on it to tell the
     * logged-in user's own page from another user's page.
     */
    String userId;

    @ViewInject(R.id.btn_change_cover)
    View changePicButton;

    @ViewInject(R.id.fl_post_jobs)
    View postJobButton;

    @ViewInject(R.id.v_owner_only_divider)
    View ownerOnlyView;

    @ViewInject(R.id.tv_like_count)
    TextView likeCountView;

    /**
     * Sent as the source parameter, or as an empty string when StringUtils.isEmpty reports it
     * empty.
     */
    private String channel;
    /**
     * Null until the first successful response that carries a user. Once set, later responses skip
     * header building, so the header listeners and the adapter are attached only once.
     */
    View headerView;

    /**
     * Builds the launch intent with the two extras that onCreate reads back under the same keys.
     */
    public static Intent newIntent(Context context, String userId, String channel) {
        Intent intent = new Intent(context, ActivityUserFeeds.class);
        intent.putExtra("userId", userId);
        intent.putExtra("channel", channel);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_feed_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        channel = getIntent().getStringExtra("channel");
        // The progress indicator is dismissed in onContentReady, which every response path of
        // loadFeeds reaches.
        showProgress();
        feedAdapter = new UserFeedsAdapter(this, this);
        feedAdapter.setListType("user_status_page");
        feedAdapter.setSubModuleTag("app_profile_page");
        // Refresh asks for newer items and load-more for older ones. direction must be set before
        // loadFeeds runs, because loadFeeds reads it to pick the cursor and to decide on caching.
        listView.enableRefresh();
        listView.setLoadMoreEnabled(true);
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                direction = "n";
                hasLoaded = true;
                loadFeeds();
            }

            @Override
            public void onLoadMore() {
                direction = "p";
                hasLoaded = true;
                loadFeeds();
            }
        });

        // Initial load: direction is "n" and the adapter is empty, so status_id is 0 and the
        // request is marked cacheable.
        loadFeeds();
    }

    @Override
    protected void onResume() {
        // The analytics page name depends on whether the viewed user is the logged-in one; onPause
        // picks the same name, so each start has a matching end.
        if (userId.equals(AccountPrefs.getInstance().getCurrentUserId())) {
            TCAgent.onPageStart(this, "my_status");
        } else {
            TCAgent.onPageStart(this, "user_statu");
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (userId.equals(AccountPrefs.getInstance().getCurrentUserId())) {
            TCAgent.onPageEnd(this, "my_status");
        } else {
            TCAgent.onPageEnd(this, "user_statu");
        }
        super.onPause();
    }

    // Set by pull-to-refresh / load-more; false means the next "n" result replaces the list
    boolean hasLoaded;

    /**
     * Builds and queues one GET for a page of statuses. Its parameters carry the current user id,
     * the page size, the direction, the source and a status_id cursor. Its listeners restore
     * direction, stop the list indicators and merge the page into feedAdapter.
     */
    public final void loadFeeds() {
        String url;
        // The logged-in user's own statuses come from a fixed endpoint, while another user's id
        // goes into the path.
        if (userId.equals(AccountPrefs.getInstance().getCurrentUserId())) {
            url = "http://api.service.example/v1/zy/status/my_statuses.json";
        } else {
            url = "http://api.service.example/v1/zy/status/user_statuses/" + userId + ".json";
        }

        HashMap<String, String> params = new HashMap<>();
        // id is the logged-in user's id, even when the page shows someone else.
        params.put("id", AccountPrefs.getInstance().getCurrentUserId());
        params.put("page_size", "" + pageSize);
        params.put("direction", this.direction);
        params.put("source", StringUtils.isEmpty(channel) ? "" : channel);
        // Cursor choice: with items [50, 40, 30], "n" sends 50 and "p" sends 30, and an empty list
        // sends 0.
        if (CollectionUtils.isEmpty(feedAdapter.getItems())) {
            params.put("status_id", "0");
        } else {
            if ("n".equals(direction)) {
                Statuses status = feedAdapter.getItem(0);
                params.put("status_id", "" + status.getId());
            } else {
                Statuses status = feedAdapter.getItem(feedAdapter.getCount() - 1);
                params.put("status_id", "" + status.getId());
            }
        }

        // Copied because the direction field can change before the reply arrives, for example when
        // another refresh or load-more starts. The callbacks put this request's value back, so
        // onContentReady and the merge use it.
        final String requestDirection = direction;
        // Evaluated now, before any reply changes the adapter: true only for a newer-items request
        // on an empty list.
        final boolean firstLoad = "n".equals(direction) && feedAdapter.getCount() == 0;
        GsonRequest<BaseResponse<ModelMyFeed>> request = new GsonRequest<BaseResponse<ModelMyFeed>>(
                Request.Method.GET, url, params,
                ApiHeaders.defaultHeaders(),
                new TypeToken<BaseResponse<ModelMyFeed>>() {
                }.getType(),
                new Response.Listener<BaseResponse<ModelMyFeed>>() {

                    @Override
                    public void onResponse(BaseResponse<ModelMyFeed> response) {
                        LogUtil.log(response.toString());
                        LogUtil.log(response.toString());
                        direction = requestDirection;
                        onContentReady();
                        // Code 1 is success; any other code goes to showError with the server's
                        // message.
                        if (response.getCode() == 1) {
                            final ModelMyFeed data = response.getData();
                            final UserMini usermini = data.getUsermini();
                            // The header is built only when the reply has a user and no header
                            // exists yet.
                            if (usermini != null && headerView == null) {
                                headerView = View.inflate(ActivityUserFeeds.this, R.layout.layout_user_info, null);
                                ViewInjector.inject(ActivityUserFeeds.this, headerView);
                                emptyView.setVisibility(View.GONE);
                                // The header is added before the adapter is attached, and this
                                // block is the only place the adapter is set on the list.
                                listView.addHeaderView(headerView);
                                listView.setAdapterAndClearRefreshTime(feedAdapter);

                                FeedCardBinder.loadImage(usermini.getLogo(), avatarView);
                                nameView.setText(usermini.getName());
                                // Shows the server's like count; a later successful like displays
                                // this count plus one.
                                likeCountView.setText("" + usermini.getLike().getCount());
                                int resId = usermini.isMale() ? R.drawable.ic_space_male : R.drawable.ic_space_famale;
                                Drawable drawable = getResources().getDrawable(resId);
                                genderView.setImageDrawable(drawable);
                                companyView.setText(usermini.getCompany().getPosition() + "  ·  " + usermini.getCompany().getName());
                                // Disabled on the viewer's own profile or when the viewer has
                                // already liked this user. For example, an id equal to the current
                                // user id disables it whatever the liked flag says.
                                likeCountView.setEnabled(!(String.valueOf(usermini.getId()).equals(AccountPrefs.getInstance().getCurrentUserId()) || usermini.getLike().getIs_liked()));
                                likeCountView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        // A tap while logged out opens the login screen. A tap
                                        // while logged in sends a like only when the user id is
                                        // not 0 and the liked flag is still false.
                                        if (AccountPrefs.getInstance().isLogin()) {
                                            if (usermini.getId() == 0) return;
                                            if (!usermini.getLike().getIs_liked()) {
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("user_id", usermini.getId() + "");
                                                LogUtil.log(usermini.getId() + "");
                                                GsonRequest<BaseResponse> request = new GsonRequest<>(
                                                        Request.Method.POST,
                                                        "http://api.service.example/v1/zy/user_info/add_liker.json",
                                                        params,
                                                        ApiHeaders.defaultHeaders(),
                                                        new TypeToken<BaseResponse>() {
                                                        }.getType(),
                                                        new Response.Listener<BaseResponse>() {
                                                            @Override
                                                            public void onResponse(BaseResponse response) {
                                                                // On code 1 the view is selected, the text becomes
                                                                // the original count plus one, and the model is
                                                                // marked liked, so later taps send nothing. The
                                                                // model's stored count itself is left unchanged.
                                                                if (1 == response.getCode()) {
                                                                    view.setSelected(true);
                                                                    likeCountView.setText("" + (usermini.getLike().getCount() + 1));
                                                                    usermini.getLike().setIs_liked(true);
                                                                    ToastUtil.show(R.string.tip_like_success);
                                                                } else {
                                                                    ToastUtil.show(response.getMessage());
                                                                }
                                                            }
                                                        }, new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        // The toast appears even when error is null; only
                                                        // the log line needs the message.
                                                        if (error != null) {
                                                            LogUtil.log(error.getMessage());
                                                        }
                                                        ToastUtil.show(R.string.err_network);
                                                    }
                                                });

                                                VolleyQueue.add(request, ActivityUserFeeds.this);
                                            }
                                        } else {
                                            view.getContext().startActivity(ActivityLogin.createIntent(view.getContext(), 3, "app_discover_like"));
                                        }
                                    }
                                });
                                // Both picture buttons start the same picker with request code 1,
                                // and onActivityResult continues from there.
                                changePicButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivityForResult(SelectPicActivity.createIntent(ActivityUserFeeds.this, 6, null), 1);
                                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.none);
                                    }
                                });

                                changeCoverButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivityForResult(SelectPicActivity.createIntent(ActivityUserFeeds.this, 6, null), 1);
                                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.none);
                                    }
                                });


                                // Logs an analytics event before opening the job posting screen.
                                postJobButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TCAgent.onEvent(ActivityUserFeeds.this, "hongbao_jobs", "start_to_post_from_new_status");
                                        startActivity(JobPostActivity.newIntent(ActivityUserFeeds.this, false));
                                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.none);
                                    }
                                });

                                backButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                // On another user's page, the change-picture button and the
                                // owner-only divider are hidden; no other button's visibility is
                                // changed here.
                                if (!userId.equals(AccountPrefs.getInstance().getCurrentUserId())) {
                                    changePicButton.setVisibility(View.GONE);
                                    ownerOnlyView.setVisibility(View.GONE);
                                }
                            } else if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                            }

                            if ("n".equals(requestDirection)) {
                                // For a first, cached load the list is cleared so a repeated
                                // delivery replaces the items instead of stacking them.
                                if (firstLoad) {
                                    feedAdapter.clear();
                                }
                                // The newer page goes first: new [60, 55] with existing [50, 40]
                                // gives [60, 55, 50, 40].
                                List<Statuses> appendFeeds = new ArrayList<Statuses>();
                                appendFeeds.addAll(data.getZy_feeds());
                                appendFeeds.addAll(feedAdapter.getItems());
                                feedAdapter.clear();
                                feedAdapter.appendItems(appendFeeds);
                            } else {
                                // Older pages are appended at the end of the list.
                                feedAdapter.appendItems(data.getZy_feeds());
                                // An empty older page, or one with fewer than pageSize items, turns
                                // load-more off. A full page keeps it on.
                                if (CollectionUtils.isEmpty(data.getZy_feeds()) || data.getZy_feeds().size() < pageSize) {
                                    listView.setLoadMoreEnabled(false);
                                } else {
                                    listView.setLoadMoreEnabled(true);
                                }
                            }
                            feedAdapter.notifyDataSetChanged();
                        } else {
                            // showError stops the progress and list indicators again and shows the
                            // server's message.
                            showError(response.getMessage());
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error, direction is restored and the indicators are stopped
                        // before the toast appears.
                        direction = requestDirection;
                        onContentReady();
                        ToastUtil.show(R.string.err_network);
                    }
                });

        // Only a newer-items load on an empty list is marked cacheable, and that load also resets
        // hasLoaded.
        if ("n".equals(direction) && feedAdapter.getCount() == 0) {
            hasLoaded = false;
            request.setShouldCache(true);
        }

        VolleyQueue.add(request, this);
    }

    @Override
    protected final void onContentReady() {
        dismissProgress();
        if ("n".equals(direction)) {
            listView.completeRefresh(new Date(System.currentTimeMillis()));
        }
        listView.finishLoadMore();
    }

    final void showToastError() {
        ToastUtil.show(R.string.err_network);
    }

    /**
     * Called when a reply arrives with a code other than 1.
     */
    final void showError(String errorMsg) {
        onContentReady();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onEventMainThread(EventAction action) {
        switch (action.getType()) {
            case POST_JOB:
            case POST_JOB_SHOW_DETAIL:
            case CREATE_FEED: {
                Statuses status = (Statuses) action.getData();
                List<Statuses> itemList = new ArrayList<>();
                itemList.add(status);
                itemList.addAll(feedAdapter.getItems());
                feedAdapter.clear();
                feedAdapter.setItems(itemList);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    startActivityForResult(CreateFeedActivity.createIntentWithPics(this, (ArrayList) data.getSerializableExtra("obj")), 2);
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.none);
                }
                break;
            }
        }
    }
}
