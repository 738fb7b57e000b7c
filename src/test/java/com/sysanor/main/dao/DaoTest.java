/*
 * Checks the data-access helpers against the databases bundled with the app, run under
 * Robolectric. DicQueries supplies provinces with their cities and industries with their branches,
 * and also functions, experiences and educations. OrganDao supplies body parts, titles and a
 * figure table, JobLabelDao opens the job-label table, and ImChatDao saves chat messages that a
 * content-resolver query reads back. Each test opens and closes what it needs itself. The chat
 * test registers DataProvider before saving, so the resolver query at its end can reach the
 * provider.
 */
package com.sysanor.main.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.sysanor.main.App;
import com.sysanor.main.model.DicCities;
import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.model.DicIndustriesl1;
import com.sysanor.main.model.DicIndustriesl2;
import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.model.IMChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictionaries, profile lists and job labels read from the bundled databases, and the chat
 * tables behind the content provider.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void dictionariesLeadFromProvinceToCitiesAndFromIndustryToItsBranches() {
        // Index 0 of the province list must be the one named 北京, and its id is then the key for
        // the city lookup.
        DicProvinces beijing = DicQueries.getProvinces().get(0);
        assertEquals("北京", beijing.getName());
        List<String> cities = new ArrayList<>();
        for (DicCities city : DicQueries.getCities(beijing.getId())) {
            cities.add(city.getName());
        }
        assertTrue(cities.contains("海淀区"));
        // An unknown province id yields an empty list, not null, so isEmpty can be called on it.
        assertTrue(DicQueries.getCities("999").isEmpty());

        // Index 1 of the first-level industries is used. Its first branch must be 银行, and looking
        // that branch up again by its code gives back the same name.
        DicIndustriesl1 finance = DicQueries.getIndustriesl1().get(1);
        DicIndustriesl2 bank = DicQueries.getIndustriesl2(finance.getId()).get(0);
        assertEquals("银行", bank.getName());
        assertEquals("银行", DicQueries.getIndustryl2ByCode(bank.getCode()).getName());
        // An unknown code still returns an object, with a null name; if it returned null, getName
        // here would throw.
        assertNull(DicQueries.getIndustryl2ByCode("no such code").getName());

        // WorkExperienceFragment looks a function up at index code - 1.
        List<DicFunctions> functions = DicQueries.getFunctions();
        // The ids must run "1", "2", "3" and so on in list order with no gaps. For example index 0
        // has id "1", so a code of 1 minus 1 finds index 0.
        for (int i = 0; i < functions.size(); i++) {
            assertEquals(String.valueOf(i + 1), functions.get(i).getId());
        }
        // These are fixed positions in the bundled lists. Educations start at id "0", unlike
        // functions, whose ids start at "1".
        assertEquals("3-5年", DicQueries.getExperiences().get(6).getName());
        assertEquals("本科", DicQueries.getEducationals().get(3).getName());
        assertEquals("0", DicQueries.getEducationals().get(0).getId());
    }

    @Test
    public void bodyPartsAndFiguresFollowTheSex() {
        // The sex is accepted both as a full word and as a single letter: "female" gives three
        // parts and "m" gives two.
        assertEquals(3, OrganDao.getBodyParts("female").size());
        assertEquals(2, OrganDao.getBodyParts("m").size());
        assertEquals("[明亮, 水灵]", OrganDao.getOrganTitles("f", "眼睛").toString());
        // A name that is not a body part of that sex gives an empty list, while an empty name
        // gives null, so callers meet two different results.
        assertTrue(OrganDao.getOrganTitles("m", "长发").isEmpty());
        assertNull(OrganDao.getOrganTitles("m", ""));
        assertTrue(OrganDao.getIndustries().contains("金融"));

        // The raw database is opened so the figure table can be counted directly. The cursor and
        // the database are both closed afterwards.
        SQLiteDatabase db = OrganDao.openIndividualDb(App.getAppContext());
        Cursor c = db.query("figure", new String[] { "name" }, " sex = ? ", new String[] { "female" }, null, null, null);
        assertEquals(4, c.getCount());
        c.close();
        db.close();
    }

    @Test
    public void jobLabelsComeWithTheirCategory() {
        // Columns come back in the order asked for, so index 0 is catid, 1 is category and 2 is
        // label.
        SQLiteDatabase db = JobLabelDao.openJobLabelDb(App.getAppContext());
        Cursor c = db.query("job_labels", new String[] { "catid", "category", "label" }, null, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals("福利待遇", c.getString(1));
        assertEquals("五险一金", c.getString(2));
        c.close();
        db.close();
    }

    @Test
    public void aChatMessageIsWrittenAndReadBackThroughTheProvider() {
        // Registers DataProvider under this authority so that the content resolver used below
        // finds it.
        Robolectric.setupContentProvider(DataProvider.class, "com.sysanor.main.provider");
        IMChat sent = new Gson().fromJson(
                "{\"roomId\":\"7\",\"infoId\":\"m1\",\"msg\":\"你好\",\"messageType\":\"p2p\",\"createTime\":1000}", IMChat.class);
        ImChatDao dao = ImChatDao.getInstance();
        // The same room, infoId and createTime are saved twice with different text. The query
        // later finds one row holding the second text, so a repeat save replaces the row instead
        // of adding a new one.
        dao.save(sent, "42");
        sent = new Gson().fromJson(
                "{\"roomId\":\"7\",\"infoId\":\"m1\",\"msg\":\"你好吗\",\"messageType\":\"p2p\",\"createTime\":1000}", IMChat.class);
        List<IMChat> again = new ArrayList<>();
        again.add(sent);
        dao.saveList(again, "42");

        // Selects this user's rows in room 7 with a time below 2000, newest first, at most 20; the
        // limit is carried inside the sort clause.
        Cursor c = dao.getContext().getContentResolver().query(DataProvider.imChatUri,
                new String[] { "_id", "roomId", "infoid", "my_uid", "time", "json", "messageType", "messageSubType" },
                "my_uid = ? AND roomId = ? AND time < 2000", new String[] { "42", "7" }, "time desc limit 20");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        IMChat read = IMChat.fromCursor(c);
        c.close();
        assertEquals("你好吗", read.getMsg());
        assertEquals("m1", read.getInfoId());
        assertEquals(1000, read.getCreateTime());
        // Deleting with a cutoff of 1000 removes exactly the single row saved, and reports a count
        // of 1.
        assertEquals(1, ImChatDao.deleteExpired("7", "42", "1000"));
    }
}
