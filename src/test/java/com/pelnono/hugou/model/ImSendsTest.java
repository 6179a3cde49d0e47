package com.pelnono.hugou.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImSendsTest {

    @Test
    public void turnFromToSwapsSenderAndRecipient() {
        ImSends sends = new ImSends();
        sends.setFrom(new ImUser(7L, "Ann", "a.png"));
        sends.setTo(new ImTo("9", "Bob", "b.png"));

        sends.turnFromTo();

        assertEquals(9L, sends.getFrom().getKey());
        assertEquals("Bob", sends.getFrom().getName());
        assertEquals("7", sends.getTo().getKey());
        assertEquals("a.png", sends.getTo().getAvatar());
    }

    @Test
    public void clearingTheUserForgetsTheStoredLoginButKeepsTheToken() {
        SharedPreferences prefs = PreferenceUtils.getPreferences("user_data");
        prefs.edit().putString("key", "k1").putLong("userId", 5L).putString("token", "t").commit();
        GetUserInfo user = new GetUserInfo();
        user.setNickName("Ann");

        user.clear();

        assertEquals("", user.getNickName());
        assertFalse(prefs.contains("key"));
        assertFalse(prefs.contains("userId"));
        assertTrue(prefs.contains("token"));
    }
}
