package com.sysanor.main.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysanor.main.R;
import com.sysanor.main.model.MyUserMini;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A friend's row: name, position and place; a friend without a place shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMiniAdapterTest {

    @Test
    public void aFriendRowShowsNamePositionAndPlace() {
        List<MyUserMini> friends = new Gson().fromJson("[{\"id\":3,\"name\":\"王芳\",\"sex\":\"f\",\"address\":\"杭州\","
                + "\"company\":{\"name\":\"某科技\",\"position\":\"设计师\"}},{\"id\":4,\"name\":\"赵强\"}]",
                new TypeToken<List<MyUserMini>>() { }.getType());
        UserMiniAdapter adapter = new UserMiniAdapter(RuntimeEnvironment.getApplication(), friends);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View row = adapter.getView(0, null, parent);
        assertEquals("王芳", ((TextView) row.findViewById(R.id.contacts_item_name)).getText().toString());
        assertEquals("设计师", ((TextView) row.findViewById(R.id.contacts_item_company)).getText().toString());
        assertEquals("杭州", ((TextView) row.findViewById(R.id.contacts_item_address)).getText().toString());
        View recycled = adapter.getView(1, row, parent);
        assertEquals(View.GONE, recycled.findViewById(R.id.contacts_item_address).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.contacts_item_company).getVisibility());
    }
}
