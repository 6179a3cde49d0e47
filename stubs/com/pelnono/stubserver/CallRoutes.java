// Stand-in API routes and IM packets of the calls part: the WebRTC room server's signalling (webrtc/room/*),
// passed on to the other users of a room as IM system messages, and the relay of PENETRATE packets.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A room ("rtcRooms": groupId, users) holds the users that took part in its signalling. What one
 * user sends for another goes to that user as a SYSTEM packet whose content type the app's
 * IMSystemHandler reads: 8011 an offer or answer, 8007 ICE candidates, 8004 a user who publishes,
 * 518 a user who left. No media passes: the stand-in answers a publish or subscribe with the
 * description it was sent.
 */
class CallRoutes {
    static final byte SYSTEM = 3, PENETRATE = 14;
    static final int SDP_P2P = 8011, CANDIDATES = 8007, USER_PUBLISH = 8004, USER_EXIT = 518;

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        ImServer im = s.im;
        // job 33: one-to-one offer/answer, handed to the user it is for
        api.route("POST webrtc/room/p2p", call -> {
            long me = me(call);
            JsonObject body = call.json();
            String room = text(body, "groupId");
            long to = MsgRoutes.idOf(text(body, "userId"));
            join(store, room, me);
            JsonObject content = new JsonObject();
            content.addProperty("groupId", room);
            content.addProperty("userId", String.valueOf(me));
            content.addProperty("sdp", text(body, "sdp"));
            content.addProperty("isOffer", body.has("isOffer") && body.get("isOffer").getAsBoolean());
            system(im, store, me, to, SDP_P2P, content);
            return users(store, room);
        });
        api.route("POST webrtc/room/ice", call -> {
            long me = me(call);
            JsonObject body = call.json();
            String room = text(body, "groupId");
            join(store, room, me);
            JsonObject content = new JsonObject();
            content.addProperty("groupId", room);
            content.addProperty("userId", String.valueOf(me));
            content.add("candidates", body.has("candidates") ? body.get("candidates") : new JsonArray());
            system(im, store, me, MsgRoutes.idOf(text(body, "userId")), CANDIDATES, content);
            return null;
        });
        // group calls: a user publishes once; the others learn of it and subscribe
        api.route("POST webrtc/room/publishMedia", call -> {
            long me = me(call);
            JsonObject body = call.json();
            String room = text(body, "groupId");
            join(store, room, me);
            JsonObject content = new JsonObject();
            content.addProperty("groupId", room);
            content.addProperty("userId", String.valueOf(me));
            for (long user : others(store, room, me)) system(im, store, me, user, USER_PUBLISH, content);
            JsonObject answer = users(store, room);
            answer.addProperty("SdpAnswer", text(body, "sdpOffer"));
            return answer;
        });
        api.route("POST webrtc/room/subscribe", call -> {
            long me = me(call);
            join(store, text(call.json(), "groupId"), me);
            return text(call.json(), "sdpOffer");
        });
        api.route("POST webrtc/room/exit", call -> {
            long me = me(call);
            String room = text(call.json(), "groupId");
            JsonObject content = new JsonObject();
            content.addProperty("groupId", room);
            content.addProperty("userId", String.valueOf(me));
            for (long user : others(store, room, me)) system(im, store, me, user, USER_EXIT, content);
            room(store, room).getAsJsonArray("users").remove(new com.google.gson.JsonPrimitive(me));
            return "";
        });
        // call invites, answers and hang-ups that the app sends straight to the other user
        im.on(PENETRATE, (server, from, body) -> MsgRoutes.relay(server, store, PENETRATE, from,
                MsgRoutes.receivers(MsgRoutes.idOf(body.get("to"))), body));
    }

    static long me(Call call) throws Refused {
        return StartRoutes.signedIn(call).get("userId").getAsLong();
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    static JsonObject room(Store store, String groupId) {
        JsonObject room = store.find("rtcRooms", "groupId", groupId);
        if (room == null) {
            room = new JsonObject();
            room.addProperty("groupId", groupId);
            room.add("users", new JsonArray());
            store.add("rtcRooms", room);
        }
        return room;
    }

    static void join(Store store, String groupId, long user) {
        JsonArray users = room(store, groupId).getAsJsonArray("users");
        for (JsonElement e : users) if (e.getAsLong() == user) return;
        users.add(user);
    }

    static Set<Long> others(Store store, String groupId, long me) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonElement e : room(store, groupId).getAsJsonArray("users")) if (e.getAsLong() != me) out.add(e.getAsLong());
        return out;
    }

    /** The room's users as PublishMediaEntity's Users (each streaming once it took part). */
    static JsonObject users(Store store, String groupId) {
        JsonArray users = new JsonArray();
        for (JsonElement e : room(store, groupId).getAsJsonArray("users")) {
            JsonObject u = new JsonObject();
            u.addProperty("UserId", e.getAsLong());
            u.addProperty("Streaming", true);
            users.add(u);
        }
        JsonObject out = new JsonObject();
        out.add("Users", users);
        return out;
    }

    /** One system message for a user, kept offline when the user is not connected. */
    static void system(ImServer im, Store store, long from, long to, int type, JsonObject content) throws Refused {
        Map<String, Object> body = new HashMap<>();
        body.put("ct", type);
        body.put("contentType", type);
        body.put("operationId", System.nanoTime());
        body.put("time", System.currentTimeMillis() / 1000);
        body.put("content", Store.GSON.fromJson(content, Map.class));
        try {
            Set<Long> to1 = MsgRoutes.receivers(to);
            MsgRoutes.relay(im, store, SYSTEM, from, to1, body);
        } catch (Exception e) {
            throw new Refused(500, String.valueOf(e));
        }
    }
}
