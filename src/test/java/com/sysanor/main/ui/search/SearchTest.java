package com.sysanor.main.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.job.JobFilterSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search of one's relations and the search hub's jobs tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void enterSearchesRelationsAndAnEmptyNextPageKeepsTheRows() {
        AccountPrefs.getInstance().setCurrentUserId("7");
        RelationshipSearchActivity activity = Robolectric.buildActivity(RelationshipSearchActivity.class).setup().get();
        activity.searchInput.setText("王");
        // A hardware Enter, as a keyboard without an action key reports it.
        new RelationEditorActionListener(activity).onEditorAction(activity.searchInput, EditorInfo.IME_NULL,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("王", activity.keyword);

        Gson gson = new Gson();
        BaseResponse page = gson.fromJson("{\"code\":1,\"data\":{\"users\":[{\"id\":1,\"name\":\"王一\",\"relation\":3},"
                + "{\"id\":2,\"name\":\"王二\",\"relation\":2}]}}", new RelationListType(activity).getType());
        BaseResponse empty = gson.fromJson("{\"code\":1,\"data\":{\"users\":[]}}", new RelationListType(activity).getType());
        RelationshipSearchActivity.showResults(activity, "n", page);
        assertEquals(2, activity.adapter.getCount());
        RelationshipSearchActivity.showResults(activity, "p", empty);
        assertEquals(2, activity.adapter.getCount());
        assertEquals(View.VISIBLE, activity.resultList.getVisibility());
        // A new search that finds nobody empties the list and says so.
        RelationshipSearchActivity.showResults(activity, "n", empty);
        assertEquals(0, activity.adapter.getCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void jobsTabHandsItsWordsToTheJobSearch() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt("type", 2);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();

        fragment.searchInput.setText("会计");
        fragment.getView().findViewById(R.id.back_button).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(JobFilterSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("会计", started.getStringExtra("inputWords"));
    }
}
