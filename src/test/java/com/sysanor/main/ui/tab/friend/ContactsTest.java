/*
 * Tests the address-book flow: a content provider supplies three contacts, the app uploads them,
 * and the invitable ones are listed and one is invited. The second test checks the list adapter
 * alone, with contacts built from JSON. It reuses one row view for two positions to show that the
 * click state of the invite icon is set again for each position.
 */
package com.sysanor.main.ui.tab.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.model.User_Phone;
import com.sysanor.main.ui.tab.activity.KonwnMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The address book: uploaded from the left menu, its contacts without an account offered for an
 * invitation, one invited; the app shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The phone's address book. */
    public static final class PhoneBook extends Phone.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor is built on the projection the caller asks for, so each row's two values
            // fill whatever two columns the app requests. Selection, args and order are ignored,
            // so all three rows come back.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] { "王磊", "13800000001" });
            // Numbers with spaces and dashes test that the app normalises them; the list later
            // shows 13700000601.
            cursor.addRow(new Object[] { "老张", "137 0000 0601" });
            cursor.addRow(new Object[] { "小李", "137-0000-0602" });
            return cursor;
        }
    }

    @Test
    public void theUploadedAddressBookOffersContactsWithoutAnAccountForAnInvitation() {
        // Registering the provider under the contacts authority makes the app's contact queries
        // reach PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        final int id = Phone.newUser("13900000601", "沈六", "f", "http://api.service.example/files/logo-601.jpg", "沈记", "店长")
                .get("id").getAsInt();
        final Phone phone = Phone.startToTabs();
        phone.signIn("13900000601", "secret");
        phone.tap(R.id.search_tab);
        phone.tap(R.id.nearby_tab_left);
        phone.tap(R.id.btnContacts);
        phone.on(KonwnMoreActivity.class);
        phone.tap(R.id.uploaded_launch_button);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The wait is for two rows because three contacts were given and one is expected
                // to be left out; the tip text states the same count.
                return phone.rows(R.id.contacts_listview) == 2;
            }
        });
        assertEquals("2个好友可邀请", phone.text(R.id.invite_contacts_tip));
        // The row text is the name and the number, each followed by a newline, and the number is
        // shown without spaces.
        assertEquals("老张\n13700000601\n", phone.rowText(R.id.contacts_listview, 0));

        ListView list = (ListView) phone.view(R.id.contacts_listview);
        // The invite icon of the first shown row is clicked, which is the row checked just above.
        list.getChildAt(0).findViewById(R.id.iv_invite).performClick();
        phone.waitForToast("邀请成功");
        boolean invited = false;
        // The invitation is looked up in the backend's contacts table: a row owned by the new
        // user, with that number, and with is_invited set to 1. The |= keeps invited true once any
        // row has matched.
        for (JsonObject contact : Phone.store().rows("contacts")) {
            invited |= contact.get("owner").getAsInt() == id && contact.get("phone").getAsString().equals("13700000601")
                    && contact.get("is_invited").getAsInt() == 1;
        }
        assertTrue(invited);

        // Sharing the app goes to the share stand-in, which shares nothing; the page stays.
        ((ViewGroup) phone.view(R.id.tabContainer)).getChildAt(1).performClick();
        phone.run(0);
        for (int i = 0; i < 3; i++) {
            phone.tapItem(R.id.share_listview, i);
        }
        phone.on(KonwnMoreActivity.class);
    }

    @Test
    public void theIconOfAnInvitedContactTakesNoTapAndAnUninvitedOneInTheSameRowDoes() {
        // In the JSON, the first contact is already invited and the second is not.
        PhoneContactsAdapter adapter = new PhoneContactsAdapter(RuntimeEnvironment.getApplication());
        adapter.setContacts(new Gson().<List<User_Phone>>fromJson("[{\"name\":\"小李\",\"phone\":\"13700000602\",\"is_invited\":1},"
                + "{\"name\":\"老张\",\"phone\":\"13700000601\",\"is_invited\":0}]", new TypeToken<List<User_Phone>>() { }.getType()));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        assertFalse(row.findViewById(R.id.iv_invite).isClickable());
        // Passing the first row back as convertView makes the adapter reuse it. The assert
        // therefore shows that clickable is set back to true and not left false from position 0.
        assertTrue(adapter.getView(1, row, parent).findViewById(R.id.iv_invite).isClickable());
    }
}
