package com.pelnono.http.impl.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelnono.http.entity.CommonEntityPage;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.model.param.AddFeedbackParam;
import com.pelnono.hugou.model.param.PageParam;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.stubserver.StubServers;
import com.yh.app_core.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RootApiTest {
    private final Object[] answer = new Object[1];
    private EventBusManagerBase.KickOutEvent kickOut;

    @Subscribe
    public void on(EventBusManagerBase.KickOutEvent event) {
        kickOut = event;
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Object a = answer[0];
        answer[0] = null;
        return a;
    }

    @Test
    public void feedbackIsSentOnceSignedInAndListedBack() throws Exception {
        StubServers servers = StubServers.start();
        EventBus.getDefault().register(this);
        CommonCallback<ServerStatus> added = new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus resData, String response) {
                answer[0] = resData;
            }

            @Override
            public void onError(String errMsg) {
                answer[0] = errMsg;
            }
        };
        AddFeedbackParam feedback = new AddFeedbackParam(1, "crashes on start", Collections.singletonList("a.png"), "555");

        RootApi.getInstance().addFeedback(feedback, added);
        Object kicked = await();
        assertTrue(String.valueOf(kicked), kicked instanceof ServerStatus);
        assertFalse(((ServerStatus) kicked).isSuccess());
        assertEquals("Unauthorized", kickOut.showMsg);

        JsonObject session = new JsonObject();
        session.addProperty("key", "k7");
        session.addProperty("userId", 7);
        servers.store.add("sessions", session);
        servers.store.add("accounts", session);
        PreferenceUtils.getPreferences("user_data").edit().putString("token", "Bearer k7").commit();
        EventBus.getDefault().post(new EventBusManagerBase.UpdateToken());

        RootApi.getInstance().addFeedback(feedback, added);
        assertTrue(((ServerStatus) await()).isSuccess());
        RootApi.getInstance().getFeedback(new PageParam(1, 10), new CommonCallback<CommonEntityPage<JsonObject>>() {
            @Override
            public void onSuccess(CommonEntityPage<JsonObject> resData, String response) {
                answer[0] = resData;
            }

            @Override
            public void onError(String errMsg) {
                answer[0] = errMsg;
            }
        });
        JsonObject first = ((CommonEntityPage<JsonObject>) await()).getData().getList().get(0);
        assertEquals("crashes on start", first.get("FeedbackContent").getAsString());
        EventBus.getDefault().unregister(this);
    }
}
