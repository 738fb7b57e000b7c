/*
 * Tests the personalized home end to end on a Robolectric phone by seeding "homes" rows directly
 * into the backend store. The tests drive the app through Phone and the helpers below, then read
 * the saved rows back with homeOf. Picture bytes come from a drawable in the source tree.
 * galleryPicture writes them into storage, and pick answers the picture picker by setting its
 * result instead of tapping it. The page helpers find views inside the shown fragment of a type,
 * since several pages of the home live in one activity at once.
 * IndividualBaseFragment.individualInfo is static, so each test sets it to null first; waiting for
 * it to become non-null then means a fresh load. Some steps run inside a block synchronized on the
 * store so that its answers are held back until the block ends.
 */
package com.sysanor.main.ui.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import backend.Call;
import backend.Store;

/**
 * The personalized home: my own shown page by page, a page edited with its pickers and a new
 * picture; a new home created from pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static int newUser(String mobile, String name) {
        // The logo is the value returned by saving an uploaded picture in the store; gender,
        // company and title are fixed, and only the new user's id is returned.
        return Phone.newUser(mobile, name, "f", Phone.store().saveFile(new Call.Upload("logo.png", picture())), "远山书局", "编辑")
                .get("id").getAsInt();
    }

    static JsonObject homeOf(int user) {
        // Linear scan returning the first home of the user, or null; the wait conditions call it
        // on each check, so it always sees the latest row.
        for (JsonObject home : Phone.store().rows("homes")) {
            if (home.get("user").getAsInt() == user) {
                return home;
            }
        }
        return null;
    }

    /** A picture: one of the app's own placeholder images. */
    static byte[] picture() {
        try {
            // The path is relative to the working directory, so the tests must run from the module
            // folder; an IOException becomes an AssertionError so callers need no throws clause.
            return Files.readAllBytes(Paths.get("src/main/res/drawable/dot_selected.png"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A picture in the phone's gallery: one of the app's own placeholder images. */
    static String galleryPicture(String name) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            // Writes into the root of external storage and overwrites any file of the same name.
            Files.write(file.toPath(), picture());
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the pictures in the gallery that the app opened. */
    static void pick(Phone phone, String... paths) {
        ArrayList<String> picked = new ArrayList<String>();
        for (String path : paths) {
            picked.add(path);
        }
        // Answers the picker the app opened with RESULT_OK and the paths under the extra "obj";
        // finishing it and running the queue delivers that result to the opening page.
        phone.on(SelectPicActivity.class).setResult(Activity.RESULT_OK, new Intent().putExtra("obj", picked));
        phone.top().finish();
        phone.run(0);
    }

    /** The view of the shown page of the type. */
    static View page(Phone phone, Class<? extends Fragment> type) {
        // Fragments whose view has not been created yet are skipped; the first live fragment of
        // the type wins, and if none exists the helper fails.
        for (Fragment fragment : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static void tap(Phone phone, Class<? extends Fragment> type, int id) {
        View view = page(phone, type).findViewById(id);
        // Because of the short-circuit, a hidden view is never clicked; performClick must also
        // return true, which means a click listener handled it.
        assertTrue("can't tap " + view, view.isShown() && view.performClick());
        phone.run(0);
    }

    static String text(Phone phone, Class<? extends Fragment> type, int id) {
        return ((TextView) page(phone, type).findViewById(id)).getText().toString();
    }

    /** Taps the row of a list in the picker dialog with the tag, once the row is there. */
    static void pickInDialog(Phone phone, String tag, final int list, final int position) {
        // The dialog is found by its fragment tag; the list may fill after the dialog shows, so
        // the helper waits until it is shown, has an adapter and has more than position rows.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentByTag(tag);
        final ListView rows = (ListView) dialog.getDialog().findViewById(list);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return rows.isShown() && rows.getAdapter() != null && rows.getAdapter().getCount() > position;
            }
        });
        // performItemClick needs no row view here; the item id passed is 0.
        rows.performItemClick(null, position, 0);
        phone.run(0);
    }

    /** Runs until the condition holds, the app's clock going on as well (its pages post delayed work). */
    static void waitFor(final Phone phone, final Phone.Condition condition) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Each check first advances the app's clock by 100 ms, so that delayed posts run,
                // which a plain phone.waitFor would not do.
                phone.run(100);
                return condition.holds();
            }
        });
    }

    /** The home shows a loading dialog. */
    static boolean loading(FragmentActivity home) {
        // Either the loading dialog or the upload dialog counts as loading.
        return home.getSupportFragmentManager().findFragmentByTag("indivHomeGettingDialog") != null
                || home.getSupportFragmentManager().findFragmentByTag("upLoadingDialog") != null;
    }

    /** Opens my home from my page, and waits until it shows. */
    static IndividualBaseActivity openHome(final Phone phone) {
        // Six hundred milliseconds of clock let my page settle before its home entry is tapped.
        phone.run(600);
        // The stand-in answers once the pages are laid out, as a network does: it waits on its
        // store, held meanwhile.
        synchronized (Phone.store()) {
            phone.tap(R.id.me_love_layout);
            phone.run(100);
        }
        // Done only when both dialogs are gone and the static home info has been loaded again.
        final IndividualBaseActivity home = phone.on(IndividualBaseActivity.class);
        waitFor(phone, new Phone.Condition() {
            @Override
            public boolean holds() {
                return !loading(home) && IndividualBaseFragment.individualInfo != null;
            }
        });
        return home;
    }

    @Test
    public void myHomeShowsItsPagesAndAPageIsEditedWithItsPickersAndAPicture() {
        Store store = Phone.store();
        final int me = newUser("13914000031", "邱一");
        // The seeded home carries area, figure, industry and charm fields, plus one picture at
        // index 0, so the pages have something to show and edit.
        JsonObject home = new JsonObject();
        home.addProperty("user", me);
        home.addProperty("area", "杭州市");
        home.addProperty("figure", "匀称");
        home.addProperty("industry_desc", "资深");
        home.addProperty("industry", "设计");
        home.addProperty("charm", "眼睛");
        home.addProperty("charm_position", "明亮的");
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.addProperty("index", 0);
        pic.addProperty("picUrl", store.saveFile(new Call.Upload("home0.png", picture())));
        pics.add(pic);
        home.add("pics", pics);
        store.insert("homes", home);
        IndividualBaseFragment.individualInfo = null;

        final Phone phone = Phone.startToTabs();
        phone.signIn("13914000031", "secret");
        // The me page shows the browse title only once it knows the user has a home.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "浏览我的个性主页".equals(phone.text(R.id.me_left_title));
            }
        });
        final IndividualBaseActivity activity = openHome(phone);
        // The test expects the home to open on page 4.
        assertEquals(4, activity.getCurrentPage());
        assertEquals("你好，我是邱一", text(phone, IndividualHomeFragment.class, R.id.home_name_text));
        // Area and figure are joined as 我在 + area + ，身材 + figure, so 杭州市 and 匀称 give the text
        // below.
        assertEquals("我在杭州市，身材匀称", text(phone, IndividualHomeFragment.class, R.id.home_area_text));
        boolean shareTitleAsked = false;
        for (Call call : store.callsTo("/v1.7/zy/personalized_home/share_title.json")) {
            // The |= keeps the flag true once any share-title call carried this user's id.
            shareTitleAsked |= String.valueOf(me).equals(call.param("user_id"));
        }
        assertTrue(shareTitleAsked);
        activity.setCurrentPage(1);
        phone.run(0);
        assertTrue(text(phone, PersonalInfoLocationFragment.class, R.id.info_hint).contains("杭州市"));

        // The place page edited: a city and a figure picked, then saved.
        tap(phone, PersonalInfoLocationFragment.class, R.id.savefield_done);
        assertTrue(IndividualBaseFragment.isEditing());
        tap(phone, PersonalInfoLocationFragment.class, R.id.city_input);
        // Picks the first province, then the first city of that province; the test only requires
        // the result to differ from the seeded city and to be non-empty.
        pickInDialog(phone, "individCityDialog", R.id.popup_city_province_list, 0);
        pickInDialog(phone, "individCityDialog", R.id.popup_city_city_list, 0);
        final String city = text(phone, PersonalInfoLocationFragment.class, R.id.city_input);
        assertFalse(city.equals("杭州市") || city.isEmpty());
        tap(phone, PersonalInfoLocationFragment.class, R.id.figure_input);
        pickInDialog(phone, "individFigureDialog", R.id.popup_organ_list_listview, 0);
        final String figure = text(phone, PersonalInfoLocationFragment.class, R.id.figure_input);
        // Saving is checked in the store: the test waits until the area matches the picked city,
        // then expects the figure to match as well and the pager to have moved to page 2.
        tap(phone, PersonalInfoLocationFragment.class, R.id.titlebar_done);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return city.equals(homeOf(me).get("area").getAsString());
            }
        });
        assertEquals(figure, homeOf(me).get("figure").getAsString());
        assertEquals(2, activity.getCurrentPage());

        // The industry page: a new picture and an industry picked from the dictionary.
        tap(phone, PersonalInfoIndustryFragment.class, R.id.titlebar_edit_label);
        // The industry page's edit label opens the picker, which is answered with one new picture.
        pick(phone, galleryPicture("industry.png"));
        tap(phone, PersonalInfoIndustryFragment.class, R.id.industry_input);
        pickInDialog(phone, "individIndustryDialog", R.id.popup_organ_list_listview, 0);
        final String industry = text(phone, PersonalInfoIndustryFragment.class, R.id.industry_input);
        tap(phone, PersonalInfoIndustryFragment.class, R.id.titlebar_done);
        // The industry save is done when the industry matches and a second picture sits at index
        // 2, next to the seeded one at index 0; an industry_id must also have been stored.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                JsonArray pics = homeOf(me).getAsJsonArray("pics");
                return industry.equals(homeOf(me).get("industry").getAsString()) && pics.size() == 2
                        && pics.get(1).getAsJsonObject().get("index").getAsInt() == 2;
            }
        });
        assertTrue(homeOf(me).has("industry_id"));
        assertEquals(3, activity.getCurrentPage());

        // Done editing: the home reloads, and is left while it does.
        synchronized (store) {
            tap(phone, IndividualCharmFragment.class, R.id.edit_button);
            assertFalse(IndividualBaseFragment.isEditing());
            assertTrue(loading(activity));
            tap(phone, IndividualCharmFragment.class, R.id.back_button);
            phone.on(ActivityTab.class);
        }
        // Opened again, it shows what was saved.
        openHome(phone);
        // Opened again after the lock is released, the area text uses the picked city and figure.
        assertEquals("我在" + city + "，身材" + figure, text(phone, IndividualHomeFragment.class, R.id.home_area_text));
        tap(phone, IndividualHomeFragment.class, R.id.back_button);
        phone.on(ActivityTab.class);
    }

    @Test
    public void aNewHomeIsMadeFromTwoPicturesAndThenShown() {
        final Store store = Phone.store();
        final int me = newUser("13914000041", "温一");
        IndividualBaseFragment.individualInfo = null;
        // The first phone only signs in; the second starts the app again with that sign-in kept.
        Phone.startToTabs().signIn("13914000041", "secret");
        // The app opened again, signed in: it knows my name.
        final Phone phone = Phone.startToTabs();
        phone.tap(R.id.my_tab);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Waits until the entry is shown with the create title and the account prefs know
                // the user's name, which the saved home takes as its name.
                return phone.view(R.id.me_love_layout).isShown() && "创建我的个性主页".equals(phone.text(R.id.me_left_title))
                        && "温一".equals(AccountPrefs.getInstance().getUserName());
            }
        });
        phone.run(600);
        phone.tap(R.id.me_love_layout);
        phone.on(IndividualCreateActivity.class);
        // The first grid tile opens the picker; two pictures plus the add tile make three rows.
        phone.tapItem(R.id.indivi_pics_grid, 0);
        pick(phone, galleryPicture("first.png"), galleryPicture("second.png"));
        assertEquals(3, phone.rows(R.id.indivi_pics_grid));
        phone.tap(R.id.btn_individual_submit);
        // Both pictures uploaded, then the home saved with my name.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The home row exists only after the uploads are done, and the name is set when
                // the home is saved; homeOf is checked for null first.
                return homeOf(me) != null && homeOf(me).has("name");
            }
        });
        assertEquals("温一", homeOf(me).get("name").getAsString());
        JsonArray pics = homeOf(me).getAsJsonArray("pics");
        assertEquals(2, pics.size());
        // Each picture at its place in the grid.
        String places = pics.get(0).getAsJsonObject().get("index").getAsInt() + "," + pics.get(1).getAsJsonObject().get("index").getAsInt();
        assertTrue(places, places.equals("0,1") || places.equals("1,0"));
        // Holding the store while the home page opens keeps its load from answering until the page
        // is laid out.
        synchronized (store) {
            phone.waitOn(IndividualBaseActivity.class);
            phone.run(100);
        }
        waitFor(phone, new Phone.Condition() {
            @Override
            public boolean holds() {
                // The create page must be gone and the home must show the name before the source
                // is checked.
                return !(phone.top() instanceof IndividualCreateActivity)
                        && text(phone, IndividualHomeFragment.class, R.id.home_name_text).contains("温一");
            }
        });
        assertEquals("create", phone.on(IndividualBaseActivity.class).getSource());
        tap(phone, IndividualHomeFragment.class, R.id.back_button);
        phone.on(ActivityTab.class);
    }
}
