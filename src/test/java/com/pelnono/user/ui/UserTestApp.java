package com.pelnono.user.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.JsonObject;
import com.pelnono.base.App;
import com.pelnono.base.model.GetUserInfo;
import com.pelnono.stubserver.StubServers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** ChatApp does not start in this branch yet: the account screens run on the bare base application. */
public class UserTestApp extends App {
    static StubServers servers;

    public static StubServers servers() {
        return servers;
    }

    @Override
    public void onCreate() {
        try {
            servers = StubServers.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override public String getHomePage() { return ""; }
    @Override public Map<Byte, Object> getMessageCmds() { return new HashMap<>(); }
    @Override public ArrayList<Object> getMenus() { return new ArrayList<>(); }

    /** Signs in the stand-in server's first account (Ann, user 1) as a login would. */
    public static GetUserInfo signIn() {
        return signIn(servers);
    }

    /** Signs Ann in on the given stand-in servers, as a login would. */
    public static GetUserInfo signIn(StubServers servers) {
        String key = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.addProperty("key", key);
        session.addProperty("userId", 1);
        servers.store.add("sessions", session);
        GetUserInfo user = new GetUserInfo();
        user.setId(1);
        user.setKey("Bearer " + key);
        user.setNickName("Ann");
        user.setHgNumber("100001");
        App.getInstance().setGetUserInfo(user);
        return user;
    }

    /** Runs the main looper until the condition holds (network answers come back through it). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 500) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
