/*
 * Searches the user's contacts by keyword and lists them grouped under pinyin initials, with a
 * letter side bar for jumping. submitSearch reads the box and calls requestSearch, which sends a
 * Volley GET. showContacts then rebuilds the sorted sections, the list and the side bar letters,
 * and an empty result goes through showEmptyState. Mode n starts over from page 1 and mode p
 * appends the next page. finishLoading ends the refresh header, load-more footer and progress for
 * either mode.
 */
package com.sysanor.main.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sysanor.main.R;
import com.sysanor.main.adapter.SectionedListAdapter;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.AlphaSectionObj;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.relation.RelationUserMini;
import com.sysanor.main.model.relation.RelationUserMiniList;
import com.sysanor.main.ui.view.AlphaSideBar;
import com.sysanor.main.ui.view.OnLetterChangedListener;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.util.PinyinUtil;
import com.sysanor.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SearchToChatActivity extends BaseActivity implements OnLetterChangedListener {

    @ViewInject(R.id.search_edit)
    EditText searchEdit;
    @ViewInject(R.id.search_clear_button)
    ImageView clearButton;
    @ViewInject(R.id.calcel_textview)
    private TextView searchButton;
    @ViewInject(R.id.listview)
    PullRefreshListView listView;
    @ViewInject(R.id.friend_sidebar)
    AlphaSideBar sideBar;
    @ViewInject(R.id.empty_text)
    TextView emptyView;
    /**
     * userAdapter wraps adapter and is what the list shows. Entries go into adapter, while section
     * titles and positions are read from userAdapter.
     */
    ContactListAdapter adapter;
    SectionedListAdapter userAdapter;

    String keyword;
    /**
     * Page size sent to the server. A result of at least this many users turns on load-more,
     * because another page may follow.
     */
    int pageSize = 100;
    /**
     * Last page loaded: mode n sets it to 1, and each mode p result that arrives adds one.
     */
    private int page = 0;
    /**
     * All entries loaded for the current keyword across pages; mode n clears it.
     */
    ArrayList<AlphaSectionObj> sections = new ArrayList<>();

    static void submitSearch(SearchToChatActivity activity) {
        activity.keyword = activity.searchEdit.getText().toString();
        // An empty search box only shows a toast; no request is sent and no progress is shown.
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtil.show("请输入要搜索内容");
        } else {
            activity.showProgress();
            activity.requestSearch("n");
            KeyboardUtil.hideSoftInput(activity);
        }
    }

    static void showContacts(SearchToChatActivity activity, String mode, BaseResponse response) {
        // Mode n replaces what was shown. Mode p keeps earlier pages and advances page only once a
        // page has arrived, so a request for page 2 leaves page at 2.
        if ("n".equals(mode)) {
            activity.sections.clear();
        } else if ("p".equals(mode)) {
            activity.page++;
        }
        List<RelationUserMini> users = ((RelationUserMiniList) response.getData()).getUsers();
        for (RelationUserMini user : users) {
            // A null name, or one whose pinyin is empty, throws inside this block. The catch
            // prints the stack trace and that user is left out.
            try {
                // The section is the upper-case initial of the name's pinyin, as the side bar lists them.
                String letter = PinyinUtil.getInstance().toPinyin(user.getName().trim()).substring(0, 1).toUpperCase();
                char firstChar = letter.charAt(0);
                // names not starting with a latin letter are grouped under "#"
                if ((firstChar < 'a' || firstChar > 'z') && (firstChar < 'A' || firstChar > 'Z')) {
                    letter = "#";
                }
                AlphaSectionObj section = new AlphaSectionObj(letter, user);
                activity.sections.add(section);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Old and new sections are sorted together and the adapter is refilled from scratch, so a
        // later page can place entries between earlier ones.
        SectionComparator comparator = new SectionComparator(activity);
        Collections.sort(activity.sections, comparator);
        activity.adapter.clear();
        activity.adapter.addAll(activity.sections);
        activity.sideBar.setLetters(activity.userAdapter.getSectionTitles());
        // Fewer than pageSize users marks the last page. With pageSize 100, a result of 100 users
        // enables load-more and a result of 37 disables it.
        if (!CollectionUtils.isEmpty(users) && users.size() >= activity.pageSize) {
            activity.listView.setLoadMoreEnabled(true);
        } else {
            activity.listView.setLoadMoreEnabled(false);
        }
        // When nothing is shown, the side bar's letters are reset. The toast and empty text say
        // "no contacts" with no keyword, or substitute the keyword into the no-result text.
        if (activity.adapter.isEmpty()) {
            if (activity.sideBar.getVisibility() == View.VISIBLE) {
                activity.sideBar.resetLetters();
            }
            if (TextUtils.isEmpty(activity.keyword)) {
                activity.showEmptyState(mode, activity.getString(R.string.no_contact_found));
            } else {
                activity.showEmptyState(mode, activity.getString(R.string.no_search_result).replace("\u00a5s", activity.keyword));
            }
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        activity.finishLoading(mode);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_search_to_chat;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showTitle("发送消息");

        // The empty text is padded by 10% of the screen width on each side and by 20% of the
        // height above and below. On a 1080×1920 screen that is 108 and 384 pixels.
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        emptyView.setPadding((int) (displayWidth * 0.1), (int) (displayHeight * 0.2),
                (int) (displayWidth * 0.1), (int) (displayHeight * 0.2));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchButton.setOnClickListener(new SearchSubmitClickListener(this));

        sideBar.setOnLetterChangedListener(this);
        sideBar.setVisibility(View.VISIBLE);

        adapter = new ContactListAdapter(this);
        userAdapter = new SectionedListAdapter(adapter);
        listView.setAdapter(userAdapter);
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, userAdapter));
        listView.setFooterDividersEnabled(false);
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_load_more, null), null, false);
        listView.enableRefresh();
        listView.setRefreshListener(new SearchPagerListener(this));
        listView.setPinnedHeader(LayoutInflater.from(this).inflate(R.layout.item_contact_header, listView, false));
        listView.setExternalScrollListener(new ContactScrollListener(this));
        listView.startRefresh();
    }

    final void finishLoading(String mode) {
        // Only a fresh search records a completion time on the pull-to-refresh header. The
        // load-more footer and the progress indicator are ended for every mode.
        if ("n".equals(mode)) {
            listView.completeRefresh(new Date(System.currentTimeMillis()));
        }
        listView.finishLoadMore();
        dismissProgress();
    }

    @Override
    public final void onLetterChanged(String letter) {
        if (userAdapter != null) {
            int section = userAdapter.indexOfSection(letter);
            int position;
            // indexOfSection returns -1 for a letter with no entries, and the list then stays
            // where it is. Otherwise the position is shifted by the header view count, because the
            // ListView counts its headers in positions.
            if (section != -1) {
                position = userAdapter.getPositionForSection(section);
                listView.setSelection(position + listView.getHeaderViewsCount());
            }
        }
    }

    final void requestSearch(String mode) {
        // Mode n resets page to 1. Mode p asks for page + 1 without changing page, so with page 2
        // it requests 3. Any other mode requests the current page again.
        if ("n".equalsIgnoreCase(mode)) {
            page = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("key", keyword);
        params.put("page", String.valueOf("p".equalsIgnoreCase(mode) ? page + 1 : page));
        params.put("page_size", pageSize + "");
        VolleyQueue.add(new GsonRequest(
                Request.Method.GET,
                "http://api.jobsite.example/v1.5/zy/search/follow_search_exclude_follower.json",
                params,
                ApiHeaders.defaultHeaders(),
                new ContactListResponseType(this).getType(),
                new ContactListResponseListener(this, mode),
                new SearchErrorListener(this, mode)), this);
    }

    final void showEmptyState(String mode, String msg) {
        finishLoading(mode);
        // A failed or empty fresh search clears the old results. In mode p they stay, so the empty
        // view appears only when the list holds nothing.
        if ("n".equals(mode)) {
            adapter.clear();
            sections.clear();
        }
        // An empty message falls back to the generic load-failure text.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.fail_to_load_data);
        }
        ToastUtil.show(msg);
        if (adapter.isEmpty()) {
            emptyView.setText(msg);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
