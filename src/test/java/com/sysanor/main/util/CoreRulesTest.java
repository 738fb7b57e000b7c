/*
 * Checks the app's relation, profile-label, date and reply-envelope helpers against fixed inputs,
 * with each test independent of the others. The Robolectric runner lets them run on the JVM with
 * Android framework classes present.
 */
package com.sysanor.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the screens rest on: relations after a follow, coded profile values, today's times
 * and the reply envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void followingMakesAFollowerMutualAndAStrangerFollowed() {
        // As the test name has it, 3 is a follower and 0 a stranger. Following turns them into 4
        // (mutual) and 2 (followed), while 2 and 4 stay unchanged. Code 0 has no label, so its
        // text is empty.
        assertEquals(4, RelationUtil.afterFollow(3));
        assertEquals(2, RelationUtil.followedRelation(0));
        assertEquals(2, RelationUtil.nextRelation(2));
        assertEquals(4, RelationUtil.relationAfterFollow(4));
        assertEquals("相互关注", RelationUtil.getRelationText(4));
        assertEquals("", RelationUtil.getRelationText(0));
    }

    @Test
    public void codedProfileValuesShowTheirLabels() {
        assertEquals("已婚", RelationUtil.getMarriageText("2"));
        assertEquals("AB型", RelationUtil.getBloodTypeName("2"));
        // Salary codes count from 1.
        assertEquals("3000以下", RelationUtil.getSalaryText("1"));
        // A code with no label, such as 0, an unknown letter or the string "null", gives an empty
        // string, not null.
        assertEquals("", RelationUtil.getSalaryText("0"));
        assertEquals("", RelationUtil.getOrientationText("x"));
        assertEquals("", RelationUtil.formatMarriage("null"));
        // Gender accepts both the letter code and a label already written as text.
        assertEquals("女", RelationUtil.getGenderText("f"));
        assertEquals("男", RelationUtil.getGenderText("男"));
    }

    @Test
    public void onlyTimesOfTodayAreToday() {
        // isToday gets formatTime output cut to its first 16 characters. A time two days back, or
        // null, must not count as today.
        String now = DateUtil.formatTime(DateUtil.currentTime()).substring(0, 16);
        assertTrue(DateUtil.isToday(now));
        assertFalse(DateUtil.isToday(DateUtil.formatTime(DateUtil.currentTime() - 2L * 24 * 3600 * 1000)));
        assertFalse(DateUtil.isToday(null));
        assertEquals("2015-06-01 10:30", DateUtil.formatDateTime("2015-06-01T10:30:00+08:00"));
    }

    @Test
    public void aReplySucceedsOnlyWithCodeOne() {
        // The TypeToken keeps the generic argument, so Gson fills data as a Version. The refused
        // reply below is read with the raw class, since only its code and message are checked.
        BaseResponse<Version> ok = new Gson().fromJson("{\"code\":1,\"message\":\"\",\"data\":{\"version\":\"2.0\"}}",
                new TypeToken<BaseResponse<Version>>() { }.getType());
        assertTrue(ok.isSuccess());
        assertEquals("2.0", ok.getData().getVersion());
        BaseResponse<?> refused = new Gson().fromJson("{\"code\":-1,\"message\":\"请先登录\"}", BaseResponse.class);
        // A code of -1 is not success, and the message comes through as the server sent it.
        assertFalse(refused.isSuccess());
        assertEquals("请先登录", refused.getMessage());
    }
}
