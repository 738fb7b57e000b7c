package com.sysanor.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.seldeno.lib.util.ClickUtils;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.dao.DataProvider;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.ui.welcome.ActivityFirstLaunch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as a phone would for a test: starts the launcher, opens each activity the app
 * starts (handing results back to the one that asked), closes finished ones, and runs the main
 * looper while the app's background work and the backend stand-in answer.
 */
public final class Phone {

    /** A condition on the app's state, checked while the phone runs. */
    public interface Condition {
        boolean holds();
    }

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity caller;
        final int requestCode;
        /** Paused while another screen is on top of it. */
        boolean covered;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> screens = new ArrayList<>();

    /** The app's singletons, which a new process would start without. */
    private static final String[] SINGLETONS = { "com.sysanor.main.AppConfig", "com.sysanor.main.ui.account.AccountPrefs",
            "com.sysanor.main.api.NetworkHelp", "com.sysanor.main.location.LocationHelper",
            "com.sysanor.main.job.request.SuperCardHolder", "com.sysanor.main.job.request.RedConfigHolder",
            "com.sysanor.main.dao.ImChatDao", "com.sysanor.main.ui.individual.SlotManager",
            "com.sysanor.main.update.UpdateChecker", "com.sysanor.main.wxapi.WxPayHelper", "de.greenrobot.event.EventBus",
            "com.seldeno.lib.cache.ObjectCache", "android.support.v4.content.LocalBroadcastManager" };

    /** A content provider of the phone that answers queries alone, as a test gives it. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Application seededFor;

    /**
     * Gives the app a fresh process: Robolectric makes a new Application for each test, while static
     * state would outlive it. The backend stand-in is started once and keeps its state within a test.
     */
    public static void reset() {
        try {
            backend();
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // The last tap's time, which a new process (and its clock) starts without.
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            // No like, comment or follow is in flight in a new process: the last one's answer never comes.
            for (String flag : new String[] { "likeInProgress", "commentInProgress", "followInProgress" }) {
                Field inProgress = NetworkHelp.class.getDeclaredField(flag);
                inProgress.setAccessible(true);
                inProgress.setBoolean(null, false);
            }
            // The database helper, which a new process opens anew on the app's own file.
            Field database = DataProvider.class.getDeclaredField("dbHelper");
            database.setAccessible(true);
            database.set(null, null);
            // The last test's requests die with its process: none is answered into this one.
            if (VolleyQueue.queue != null) {
                VolleyQueue.queue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;
                    }
                });
                VolleyQueue.queue.stop();
            }
            VolleyQueue.queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
            // Where the phone was, and the tab and page it showed, which a new process doesn't know.
            AppEnvironment.location = null;
            AppEnvironment.bottomBarType = null;
            AppEnvironment.pendingCount = 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The backend stand-in, started once; each test (a new Application) begins from its seed alone. */
    private static Backend backend() throws Exception {
        Backend backend = Backend.start();
        if (seededFor != RuntimeEnvironment.getApplication()) {
            backend.reseed();
            seededFor = RuntimeEnvironment.getApplication();
        }
        return backend;
    }

    /** Opens the launcher activity in a fresh process, as a tap on the app's icon does. */
    public static Phone start() {
        reset();
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        phone.open(launch, null, -1);
        phone.run(0);
        return phone;
    }

    /** Starts the app and goes on to the tab screen: past the welcome and, on a first install, the guide. */
    public static Phone startToTabs() {
        Phone phone = start();
        phone.run(2100);
        if (phone.top() instanceof ActivityFirstLaunch) {
            ViewPager pager = (ViewPager) phone.view(R.id.viewPager);
            pager.setCurrentItem(2);
            long now = SystemClock.uptimeMillis();
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
            phone.run(0);
        }
        phone.on(ActivityTab.class);
        return phone;
    }

    /** Opens an activity by its intent, as the app would. */
    public Activity open(Intent intent) {
        open(intent, null, -1);
        run(0);
        return top();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity caller, int requestCode) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Screen below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
            if (below != null && !below.covered && !below.controller.get().isFinishing()) {
                below.controller.pause();
                below.covered = true;
            }
            screens.add(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, caller, requestCode));
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + intent.getComponent(), e);
        }
    }

    /** Turns the phone: the top screen is rebuilt from its saved state. */
    public Activity turn() {
        screens.get(screens.size() - 1).controller.recreate();
        run(0);
        return top();
    }

    /** The activity on top, which the user sees. */
    public Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
    }

    /** The top activity, which must be of the given type. */
    public <A extends Activity> A on(Class<A> type) {
        Activity top = top();
        assertTrue("on " + (top == null ? "no screen" : top.getClass().getSimpleName()) + ", not " + type.getSimpleName(),
                type.isInstance(top));
        return type.cast(top);
    }

    /** Lets the given time pass on the app's clock, and opens and closes screens as the app asks. */
    public void run(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, Math.max(0, end - SystemClock.uptimeMillis()))));
        } while (step() || SystemClock.uptimeMillis() < end);
    }

    /** Runs until the condition holds, the network and background tasks answering in real time. */
    public void waitFor(Condition condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.holds() && System.currentTimeMillis() < deadline) {
            run(0);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited in vain on " + (top() == null ? "no screen" : top().getClass().getSimpleName()), condition.holds());
    }

    /** Opens what the activities started and closes what finished; true when anything changed. */
    private boolean step() {
        shadowOf(Looper.getMainLooper()).idle();
        boolean changed = false;
        // Robolectric logs each start twice, with its request code and without; the one that
        // starts an activity is taken to be the screen on top.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent started;
        while ((started = app.getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult next = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (started.getComponent() != null) {
                open(started, top(), next == null ? -1 : next.requestCode);
                changed = true;
            }
        }
        for (Screen screen : new ArrayList<>(screens)) {
            Activity activity = screen.controller.get();
            if (activity.isFinishing()) {
                screens.remove(screen);
                ShadowActivity shadow = shadowOf(activity);
                (screen.covered ? screen.controller : screen.controller.pause()).stop().destroy();
                if (screen.caller != null && screen.requestCode >= 0 && !screen.caller.isFinishing()) {
                    shadowOf(screen.caller).receiveResult(screen.intent, shadow.getResultCode(),
                            shadow.getResultIntent());
                }
                changed = true;
            }
        }
        // The screen that shows again resumes, after the result of the one that closed.
        Screen shown = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (shown != null && shown.covered) {
            shown.covered = false;
            shown.controller.resume();
            changed = true;
        }
        return changed;
    }

    /** Taps the view with the id on the top screen. */
    public void tap(int id) {
        View view = view(id);
        assertTrue("can't tap " + view, view.isShown() && view.performClick());
        run(0);
    }

    /** Types the text into the field with the id, replacing what it held. */
    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        run(0);
    }

    public View view(int id) {
        View view = top().findViewById(id);
        assertTrue("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), view != null);
        return view;
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** All the text that the top screen shows, one piece a line. */
    public String screenText() {
        StringBuilder text = new StringBuilder();
        collect(top().getWindow().getDecorView(), text, true);
        return text.toString();
    }

    /** The texts of the view and all below it, shown or not, a line each. */
    public static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text, false);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return;
        }
        if (view instanceof TextView && (!shownOnly || ((TextView) view).getText().length() > 0)) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, shownOnly);
            }
        }
    }

    /** Signs in from the tab screen as a user does: the My tab, the mobile login, its form. */
    public void signIn(String mobile, String password) {
        on(ActivityTab.class);
        tap(R.id.my_tab);
        on(ActivityLogin.class);
        tap(R.id.mobileRegIcon);
        type(R.id.account, mobile);
        type(R.id.password, password);
        tap(R.id.loginButton);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return top() instanceof ActivityTab;
            }
        });
    }

    /** Taps the row at the position (headers counted) of the list or grid with the id, once the row is there. */
    public void tapItem(int id, final int position) {
        final AdapterView<?> list = (AdapterView<?>) view(id);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getCount() > position;
            }
        });
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        run(0);
    }

    /** Types the text (unless null) into the field of the dialog on top and taps its positive button. */
    public void answerDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        if (text != null) {
            ((TextView) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(0);
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens a link as the system would: the activity whose intent filter takes it. */
    public Activity openLink(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertTrue("no activity takes " + uri, target != null);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return open(intent);
    }

    /** Starts the services the app asked for; an IntentService works on its own thread. */
    @SuppressWarnings("unchecked")
    public void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs until the screen of the type is on top, and gives it. */
    public <A extends Activity> A waitOn(final Class<A> type) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return type.isInstance(top());
            }
        });
        return type.cast(top());
    }

    /** Runs until the toast with the text shows. */
    /** Takes the phone off the network, each request failing as without a connection, or puts it back on. */
    public void offline(boolean offline) {
        VolleyQueue.queue.stop();
        VolleyQueue.queue = offline ? new RequestQueue(new NoCache(), new NoNetwork())
                : Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        VolleyQueue.queue.start();
    }

    private static final class NoNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            throw new NoConnectionError();
        }
    }

    public void waitForToast(final String text) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text.equals(toast());
            }
        });
    }

    /** A JPush custom message as the push service hands it to the app: its text and its extra JSON. */
    public void receivePush(String message, String extra) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        run(0);
    }

    /** The backend stand-in's state. */
    /**
     * A new user of the stand-in, who signs in with the mobile and "secret", working for the company
     * in the position (none when company is null). Gives the stored row.
     */
    public static JsonObject newUser(String mobile, String name, String sex, String logo, String company, String position) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("password", "secret");
        user.addProperty("name", name);
        user.addProperty("sex", sex);
        user.addProperty("logo", logo);
        if (company != null) {
            JsonObject work = new JsonObject();
            work.addProperty("name", company);
            work.addProperty("position", position);
            user.add("company", work);
        }
        store().insert("users", user);
        return user;
    }

    public static Store store() {
        try {
            return backend().store;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The number of rows of the list (or grid) with the id, its headers and footers left out. */
    public int rows(int id) {
        Adapter adapter = ((AdapterView<?>) view(id)).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The texts that the row at the position (headers left out) of the list with the id shows, one a line. */
    public String rowText(int id, int position) {
        AdapterView<?> list = (AdapterView<?>) view(id);
        if (list instanceof ListView) {
            position += ((ListView) list).getHeaderViewsCount();
        }
        StringBuilder text = new StringBuilder();
        collectShown(list.getAdapter().getView(position, null, list), text);
        return text.toString();
    }

    private static void collectShown(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
