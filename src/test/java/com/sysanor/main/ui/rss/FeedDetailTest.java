/*
 * Drives a status's detail, its comments and the likes and follows on a card under Robolectric,
 * against rows seeded in the store. Notices and a push lead through the feed-message list into the
 * detail. A status with 21 comments loads them in pages of 20 then 1, and takes a comment and a
 * reply. A like tapped while signed out waits for the login and is sent after it. A card's picture
 * opens a pager viewer that saves the shown image. The helpers sign in on an open login screen,
 * render list rows past their headers and build PNG bytes of a given size.
 */
package com.sysanor.main.ui.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.widget.MessageNotifyView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Call;
import backend.Store;

/**
 * A status and its comments against the backend stand-in: the detail with its replies, a comment
 * and an answer to a comment, the notices they leave, likes and follows from a card.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest {

    @After
    public void phoneBackHome() {
        // The two location system properties are cleared after each test, so a placement made in
        // one test does not carry into the next.
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
    }

    /** A picture of the size, as a PNG file holds it. */
    public static byte[] png(int width, int height) {
        // A blank ARGB bitmap compressed losslessly; the save check in the last test finds the
        // saved file by comparing bytes with this output.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Signs in on the login screen that the app opened. */
    static void logIn(Phone phone, String mobile) {
        // Expects the login screen to be on top already; the mobile icon switches to the mobile
        // form before typing, and the wait ends when the tab screen returns.
        phone.on(ActivityLogin.class);
        phone.tap(R.id.mobileRegIcon);
        phone.type(R.id.account, mobile);
        phone.type(R.id.password, "secret");
        phone.tap(R.id.loginButton);
        phone.waitOn(ActivityTab.class);
    }

    @Test
    public void theFeedMessagesShowTheNoticesOfMyStatusOpenItAndAreCleared() {
        Store store = Phone.store();
        int me = FeedsTest.newUser("13913100001", "孙一", "m");
        int other = FeedsTest.newUser("13913100002", "钱二", "f");
        int status = FeedsTest.newStatus(me, "周末去爬山", 22.54, 114.06, null);
        // One like notice and one comment notice from the other user on my status; the like has
        // empty content, so only the comment row shows text.
        for (String type : new String[] { "like", "comment" }) {
            JsonObject notice = new JsonObject();
            notice.addProperty("user_id", me);
            notice.addProperty("from_id", other);
            notice.addProperty("type", type);
            notice.addProperty("status_id", status);
            notice.addProperty("content", type.equals("like") ? "" : "一起去");
            notice.addProperty("time", "06-01 11:00");
            store.insert("notices", notice);
        }

        Phone phone = Phone.startToTabs();
        // The tabs are tapped while signed out; logIn then expects the login screen to be on top.
        phone.tap(R.id.search_tab);
        phone.tap(R.id.follow_tab);
        logIn(phone, "13913100001");
        // A status_comment push addressed to me is what raises the message notice header above the
        // list.
        phone.receivePush("一起去", "{\"messageType\":\"status_comment\",\"receiverId\":\"" + me + "\",\"statusId\":\"" + status + "\"}");
        FeedsTest.waitForRows(phone, R.id.list_view, 1);
        // The id names a view inside the header, so the loop climbs parents until it reaches the
        // MessageNotifyView that owns the click.
        View header = phone.view(R.id.message_notify_container);
        while (!(header instanceof MessageNotifyView)) {
            header = (View) header.getParent();
        }
        // performClick returns true only when a click listener ran, so this checks both that the
        // header shows and that it reacts.
        assertTrue(header.isShown() && header.performClick());
        phone.run(0);
        phone.on(ActivityFeedMessage.class);
        FeedsTest.waitForRows(phone, R.id.listview, 2);
        assertTrue(phone.rowText(R.id.listview, 0).contains("钱二"));
        assertTrue(phone.rowText(R.id.listview, 0).contains("一起去"));
        // Row 1 is the like notice, whose content is empty.
        assertFalse(phone.rowText(R.id.listview, 1).contains("一起去"));

        // Tapping a notice opens the status it refers to, whose text the wait looks for on screen.
        phone.tapItem(R.id.listview, 1);
        phone.on(ActivityFeedDetail.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.screenText().contains("周末去爬山");
            }
        });
        // Closing the detail returns to the message list for the clear action.
        phone.top().finish();
        phone.run(0);
        // send2 clears the list; afterwards every notice addressed to me must be marked read, and
        // notices for other users are skipped.
        phone.tap(R.id.send2);
        FeedsTest.waitForRows(phone, R.id.listview, 0);
        for (JsonObject notice : store.rows("notices")) {
            assertTrue(notice.get("user_id").getAsInt() != me || notice.get("read").getAsBoolean());
        }
    }

    /** The view that the list with the id shows at the position (headers left out), as the user sees it. */
    static View row(Phone phone, int id, int position) {
        // getView with a null convertView builds a fresh row; the header count is added because
        // the adapter of a ListView with headers counts the headers first.
        ListView list = (ListView) phone.view(id);
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    @Test
    public void aStatusOpensWithItsRepliesPageByPageAndTakesACommentAndAnAnswerToAReplyButNoEmptyOne() {
        Store store = Phone.store();
        FeedsTest.newUser("13913100010", "周十", "m");
        int author = FeedsTest.newUser("13913100011", "吴十一", "f");
        int commenter = FeedsTest.newUser("13913100012", "郑十二", "m");
        int status = FeedsTest.newStatus(author, "新店开张", 30.25, 120.16, null);
        FeedsTest.placePhone(30.25, 120.16);
        final int[] last = new int[1];
        // 21 comments is one more than the first page of 20, so load-more brings exactly one;
        // minutes 11 to 31 make the last inserted the newest, shown at row 0.
        for (int i = 1; i <= 21; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("status_id", status);
            comment.addProperty("user_id", commenter);
            comment.addProperty("content", "恭喜" + i);
            comment.addProperty("created_at", "2026-12-01T10:" + (10 + i) + ":00");
            // A one-element array lets the anonymous Condition below read the id of the 21st
            // comment, which an ordinary local could not hold once reassigned in the loop.
            last[0] = store.insert("comments", comment);
        }
        // The status counter starts at 21, so the new comment should show 22.
        store.row("statuses", status).addProperty("replies_count", 21);

        Phone phone = Phone.startToTabs();
        phone.signIn("13913100010", "secret");
        phone.tap(R.id.search_tab);
        FeedsTest.waitForRows(phone, R.id.gj, 1);
        // The row is built fresh from the adapter, and its status layout's listener opens the
        // detail; running the scheduler starts that activity.
        row(phone, R.id.gj, 0).findViewById(R.id.layout_status).performClick();
        phone.run(0);
        ActivityFeedDetail detail = phone.on(ActivityFeedDetail.class);
        FeedsTest.waitForRows(phone, R.id.listview, 20);
        assertTrue(phone.screenText().contains("新店开张"));
        assertTrue(phone.rowText(R.id.listview, 0).contains("恭喜21"));
        FeedsTest.loadMore(phone, R.id.listview);
        FeedsTest.waitForRows(phone, R.id.listview, 21);
        assertTrue(phone.rowText(R.id.listview, 20).contains("恭喜1"));

        // An empty input is refused with a toast before any request to the comment endpoint.
        phone.tap(R.id.send);
        assertEquals("请输入内容", Phone.toast());
        assertTrue(store.callsTo("/v1/zy/comment.json").isEmpty());
        phone.type(R.id.comment, "开业快乐");
        phone.tap(R.id.send);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "22".equals(phone.text(R.id.tv_replies))
                        && phone.rowText(R.id.listview, 0).contains("开业快乐");
            }
        });
        // With the new comment at row 0, row 1 is the newest seeded comment (id last[0]); clicking
        // it turns the input into a reply whose hint names that comment's author.
        row(phone, R.id.listview, 1).performClick();
        assertEquals("回复郑十二:", detail.commentInput.getHint().toString());
        phone.type(R.id.comment, "谢谢");
        phone.tap(R.id.send);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The test expects ids in insertion order: the plain comment took last[0] + 1 and
                // the reply takes last[0] + 2.
                return store.row("comments", last[0] + 2) != null;
            }
        });
        // The app has its answer: the input is emptied.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.text(R.id.comment).isEmpty();
            }
        });
        JsonObject answer = store.row("comments", last[0] + 2);
        assertEquals("谢谢", answer.get("content").getAsString());
        // The reply's parent_id is the id of the comment clicked.
        assertEquals(last[0], answer.get("parent_id").getAsInt());
    }

    @Test
    public void loggedOutALikeOnACardAsksForTheLoginAndIsSentAfterItThenTheAuthorIsFollowedFromTheCard() {
        final Store store = Phone.store();
        final int me = FeedsTest.newUser("13913100020", "王二十", "m");
        final int author = FeedsTest.newUser("13913100021", "冯二一", "f");
        final int status = FeedsTest.newStatus(author, "今天加班", 31.23, 121.47, null);
        FeedsTest.placePhone(31.23, 121.47);

        final Phone phone = Phone.startToTabs();
        phone.tap(R.id.search_tab);
        FeedsTest.waitForRows(phone, R.id.gj, 1);
        // Signed out, the like is held back: no like call is made, and the app moves to login
        // instead.
        row(phone, R.id.gj, 0).findViewById(R.id.status_image_feed_stats_like).performClick();
        phone.run(0);
        assertTrue(store.callsTo("/v1/zy/status/like/" + status + ".json").isEmpty());
        logIn(phone, "13913100020");
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // After login the held like is sent: the status gains liked_by and the card's like
                // icon turns selected.
                return store.row("statuses", status).has("liked_by")
                        && row(phone, R.id.gj, 0).findViewById(R.id.status_image_feed_stats_like).isSelected();
            }
        });
        assertEquals(me, store.row("statuses", status).getAsJsonArray("liked_by").get(0).getAsInt());

        // On this card the view with id feed_share follows the author; the wait checks both the
        // stored relation and the row's text.
        row(phone, R.id.gj, 0).findViewById(R.id.feed_share).performClick();
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return store.follows(me, author) && phone.rowText(R.id.gj, 0).contains("已关注");
            }
        });
    }

    @Test
    public void aPictureOfACardOpensTheViewerWhichPagesThroughTheStatusPicturesAndSavesOne() {
        // The third picture is larger than the others.
        final byte[] png = png(80, 60);
        // The first two URLs come from FeedsTest.picture; the third is saved from the 80 by 60
        // bytes so the saved copy can be matched by content.
        final String[] pics = { FeedsTest.picture("lake-1.png"), FeedsTest.picture("lake-2.png"),
                Phone.store().saveFile(new Call.Upload("lake-3.png", png)) };
        int author = FeedsTest.newUser("13913100030", "陈三十", "f");
        // newStatus takes the first URL as the status picture; the "pics" array then lists all
        // three for the grid and the viewer.
        int status = FeedsTest.newStatus(author, "湖边三张", 23.13, 113.26, pics[0]);
        JsonArray all = new JsonArray();
        for (String url : pics) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", url);
            all.add(pic);
        }
        Phone.store().row("statuses", status).add("pics", all);
        FeedsTest.placePhone(23.13, 113.26);

        final Phone phone = Phone.startToTabs();
        phone.tap(R.id.search_tab);
        FeedsTest.waitForRows(phone, R.id.gj, 1);
        GridView grid = (GridView) row(phone, R.id.gj, 0).findViewById(R.id.image_feed);
        // Clicking grid cell 1 opens the viewer at page 1, as asserted below.
        grid.getAdapter().getView(1, null, grid).performClick();
        phone.run(0);
        FullImageActivity viewer = phone.on(FullImageActivity.class);
        final ViewPager pager = (ViewPager) phone.view(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A swipe to the next picture (at once: Robolectric draws no frames to scroll smoothly).
        pager.setCurrentItem(2, false);
        phone.run(0);
        // currentIndex follows the pager's page change once the scheduler has run.
        assertEquals(2, viewer.currentIndex);

        // The picture shown, once loaded, is held long and saved.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The image loader's disk cache is keyed by URL; the save waits until the third
                // picture is cached as a file.
                File cached = ImageLoader.getInstance().getDiskCache().get(pics[2]);
                return cached != null && cached.exists();
            }
        });
        View page = null;
        // The pager keeps neighbouring pages as children too; the page on screen is the child
        // whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        page.performLongClick();
        // The dialog opened by the long press is answered through the Phone helper before the save
        // is awaited.
        phone.answerDialog(null);
        final File album = new File(StoragePaths.haoHaoYueDir);
        final File[] saved = new File[1];
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The album folder is polled until a .png file equal byte for byte to the source
                // appears; a file that cannot be read yet is tried again on the next poll.
                for (File file : album.listFiles()) {
                    try {
                        if (file.getName().endsWith(".png") && Arrays.equals(png, Files.readAllBytes(file.toPath()))) {
                            saved[0] = file;
                        }
                    } catch (IOException e) {
                        // not written yet
                    }
                }
                return saved[0] != null;
            }
        });
        // The folder outlives the test: it is left as found.
        saved[0].delete();
    }
}
