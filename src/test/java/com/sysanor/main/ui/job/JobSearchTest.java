/*
 * Exercises job search on a Robolectric phone against jobs inserted directly into the backend
 * store, or posted through the app's own form. Each test types a word on the search screen of the
 * opportunities tab. Filters are chosen through the tab bar's popups, and the test checks both the
 * rows of the list and the parameters of the last search call the store recorded. The app sends a
 * new search on each change, so the helpers wait for a call carrying the expected value instead of
 * just the first one. After each test, the gallery helper of PostFromStartTest deletes the picture
 * the job form adds.
 */
package com.sysanor.main.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.job.JobPostTest;
import com.sysanor.main.ui.createFeed.PostFromStartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Call;
import backend.Store;

/**
 * The job search against the backend stand-in: a word, then the city, work years and salary
 * filters, twenty jobs a page, a job opened; jobs posted through the form found by their work years.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {

    private static int newJob(int poster, String name, String city, String workYear, long salaryFrom, long salaryTo) {
        JsonObject job = new JsonObject();
        job.addProperty("user_id", poster);
        job.addProperty("name", name);
        job.addProperty("companyName", "柘木商行");
        job.addProperty("city", city);
        job.addProperty("workYear", workYear);
        job.addProperty("salaryFrom", salaryFrom);
        job.addProperty("salaryTo", salaryTo);
        // Adding the current row count keeps each created_at distinct and increasing, even within
        // one millisecond, so the job inserted last is the newest.
        job.addProperty("created_at", System.currentTimeMillis() + Phone.store().rows("jobs").size());
        return Phone.store().insert("jobs", job);
    }

    private static void waitForRows(final Phone phone, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Waits for an exact count, so it also waits out a list that still holds an
                // earlier search's rows.
                return phone.rows(R.id.list) == rows;
            }
        });
    }

    /** Taps the item at the position of a list in the filter popup, once it is listed. */
    private static void pick(final Phone phone, int list, final int position) {
        // The list is taken from the most recent popup window, and the helper waits until it has
        // an item at the position.
        final ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(list);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return items.getAdapter().getCount() > position;
            }
        });
        // The position also serves as the item id.
        items.performItemClick(null, position, position);
        phone.run(0);
    }

    /** Waits for the search that the app sends in real time to carry the value. */
    private static void searched(Phone phone, final String name, final String value) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return value.equals(lastSearch().param(name));
            }
        });
    }

    private static Call lastSearch() {
        List<Call> calls = Phone.store().callsTo("/v1.5/zy/search/opportunity/search.json");
        // Only valid after at least one search went out; with no recorded calls, get fails on the
        // empty list.
        return calls.get(calls.size() - 1);
    }

    /** Searches the word on the search screen of the opportunities tab, which it gives. */
    private static JobFilterSearchActivity search(Phone phone, String word) {
        phone.tap(R.id.chance_tab);
        phone.tap(R.id.search);
        JobFilterSearchActivity search = phone.on(JobFilterSearchActivity.class);
        phone.type(R.id.input, word);
        ((TextView) phone.view(R.id.input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void aWordThenCityWorkYearsAndSalaryNarrowTheJobsAndATappedJobOpens() {
        JsonObject poster = new JsonObject();
        poster.addProperty("mobile", "13915000003");
        poster.addProperty("name", "檀三");
        int by = Phone.store().insert("users", poster);
        // Twenty-one accountant jobs in one city, then one cashier job in another city with
        // different work years and salary; only 20 show on the first page.
        for (int i = 0; i < 21; i++) {
            newJob(by, "柘木会计" + i, "杭州", "5", 8001, 10000);
        }
        int cashier = newJob(by, "柘木出纳", "宁波", "3", 20001, -2);

        Phone phone = Phone.startToTabs();
        JobFilterSearchActivity search = search(phone, "柘木");
        waitForRows(phone, 20);
        // Inserted last, the cashier job is the newest and comes first.
        assertTrue(phone.rowText(R.id.list, 0).contains("柘木出纳"));

        // 浙江, then 宁波.
        search.tabbar.getChildAt(0).performClick();
        // Per the comment above, province row 4 and city row 1 pick the city the cashier job is
        // in, and the city parameter carries it.
        pick(phone, R.id.province_list, 4);
        pick(phone, R.id.city_list, 1);
        waitForRows(phone, 1);
        searched(phone, "city", "宁波");
        // 应届毕业生: work years 3.
        search.tabbar.getChildAt(1).performClick();
        // Row 2 of the work-years filter sends work years 3.
        pick(phone, R.id.filter, 2);
        searched(phone, "workYear", "3");
        search.tabbar.getChildAt(2).performClick();
        // Salary row 7 sends 20001 to -2, shown as 20000以上, which matches only the cashier job.
        pick(phone, R.id.filter, 7);
        searched(phone, "salaryFrom", "20001");
        searched(phone, "salaryTo", "-2");
        waitForRows(phone, 1);
        // texts ends every label with a newline, the last one included.
        assertEquals("宁波\n应届毕业生\n20000以上\n", texts(phone, R.id.city_filter_text, R.id.work_year_filter_text, R.id.salary_filter_text));
        // After a pick, the salary tab no longer shows as selected.
        assertFalse(search.tabbar.getChildAt(2).isSelected());

        // 8001~10000 finds none of the cashier's kind.
        search.tabbar.getChildAt(2).performClick();
        // Salary row 4 is 8001 to 10000, which no job in the chosen city and work years has, so
        // the list is empty and the empty text names the word.
        pick(phone, R.id.filter, 4);
        waitForRows(phone, 0);
        assertEquals("没有找到与“柘木”相关的内容", phone.text(R.id.empty));
        search.tabbar.getChildAt(2).performClick();
        pick(phone, R.id.filter, 7);
        waitForRows(phone, 1);
        // Tapping the first data row, after the headers, opens the detail page for the cashier
        // job's id.
        phone.tapItem(R.id.list, search.listView.getHeaderViewsCount());
        assertEquals(cashier, phone.on(JobDetailActivity.class).getIntent().getLongExtra(JobDetailActivity.idExtraKey, 0));
    }

    /** Whether the label of the list's footer shows, the list scrolled to its end. */
    private static boolean footerShown(Phone phone, JobFilterSearchActivity search) {
        // Scrolls by half the list's height at a time, running the queue after each step, until
        // the last item is visible; then the footer label's visible rectangle shows whether it is
        // on screen.
        while (search.listView.getLastVisiblePosition() < search.listView.getCount() - 1) {
            search.listView.scrollListBy(search.listView.getHeight() / 2);
            phone.run(0);
        }
        return search.listView.findViewById(R.id.text_footer).getGlobalVisibleRect(new Rect());
    }

    @Test
    public void theListFooterShowsWhileMorePagesExistAndATapLoadsTheNext() {
        JsonObject poster = new JsonObject();
        poster.addProperty("name", "檀六");
        int by = Phone.store().insert("users", poster);
        // Twenty-one jobs make two pages: twenty, then one.
        for (int i = 0; i < 21; i++) {
            newJob(by, "柘木会计" + i, "杭州", "5", 8001, 10000);
        }

        Phone phone = Phone.startToTabs();
        JobFilterSearchActivity search = search(phone, "柘木");
        waitForRows(phone, 20);
        assertTrue(footerShown(phone, search));
        ((View) search.listView.findViewById(R.id.text_footer).getParent()).performClick();
        phone.run(0);
        waitForRows(phone, 21);
        searched(phone, "page", "2");
        assertFalse(footerShown(phone, search));
    }

    /** The form's picture goes with the phone. */
    @After
    public void clearGallery() {
        // A new instance works because clearGallery uses only the static picture list.
        new PostFromStartTest().clearGallery();
    }

    @Test
    public void jobsPostedWithWorkYearsAreFoundByTheSameWorkYearsAlone() throws Exception {
        JobPostTest.newUser("13915000005", "檀五");
        final Phone phone = Phone.startToTabs();
        phone.signIn("13915000005", "secret");
        // 3-5年 and 2-3年: the same position in the form's picker and in the filter.
        String[] names = { "柘木架构师", "柘木工程师" };
        // Picker rows 6 and 5 of the form; the filter sends the row number plus one, so the jobs
        // are found by work years 7 and 6.
        int[] years = { 6, 5 };
        for (int i = 0; i < names.length; i++) {
            JobPostActivity form = JobPostTest.openPostForm(phone);
            JobPostTest.fillForm(phone, form, names[i]);
            phone.tap(R.id.experience_container);
            phone.tapItem(R.id.list_view, years[i]);
            JobPostTest.publish(phone, form, names[i]);
            // Leaves the published job's page so that the next loop starts from the tabs.
            phone.top().finish();
            phone.run(0);
        }

        JobFilterSearchActivity search = search(phone, "柘木");
        waitForRows(phone, 2);
        for (int i = 0; i < names.length; i++) {
            search.tabbar.getChildAt(1).performClick();
            pick(phone, R.id.filter, years[i]);
            searched(phone, "workYear", String.valueOf(years[i] + 1));
            final String name = names[i];
            phone.waitFor(new Phone.Condition() {
                @Override
                public boolean holds() {
                    // Each work-years filter alone must narrow the list to the one job posted with
                    // it.
                    return phone.rows(R.id.list) == 1 && phone.rowText(R.id.list, 0).contains(name);
                }
            });
        }
    }

    private static String texts(Phone phone, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(phone.text(id)).append('\n');
        }
        return text.toString();
    }
}
