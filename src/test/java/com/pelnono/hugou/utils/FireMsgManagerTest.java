package com.pelnono.hugou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FireMsgManagerTest {

    @Test
    public void aReadFireMessageResumesItsCountdownWhenBoundAgainAndGoesAtItsEnd() {
        ChatMsgTable msg = new ChatMsgTable();
        msg.setId(41);
        List<ChatMsgTable> finished = new ArrayList<>();
        FireMsgManager.FireCountdownListener listener = new FireMsgManager.FireCountdownListener() {
            @Override
            public void onTick(long secondsLeft) {
            }

            @Override
            public void onFinish(ChatMsgTable chatMsgTable) {
                finished.add(chatMsgTable);
            }
        };
        FireMsgManager manager = FireMsgManager.getInstance();
        manager.startCountdown(msg, listener);
        assertEquals(10, manager.getRemainSeconds(41));

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        manager.startCountdown(msg, listener);
        assertEquals(6, manager.getRemainSeconds(41));
        assertEquals(1, manager.getCountdownCount());

        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(1, finished.size());
        assertSame(msg, finished.get(0));
        assertNull(manager.findRecord(41));
        assertEquals(0, manager.getCountdownCount());
    }
}
