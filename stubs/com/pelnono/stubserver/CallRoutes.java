// Stand-in API routes and IM packets of the calls part: the WebRTC room server's signalling (webrtc/room/*),
// passed on to the other users of a room as IM system messages, and the relay of PENETRATE packets.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A room ("rtcRooms": groupId, users) holds the users that took part in its signalling. What one
 * user sends for another goes to that user as a SYSTEM packet whose content type the app's
 * ImMessageDispatcher reads: 8011 an offer or answer, 8007 ICE candidates, 8004 a user who publishes,
 * 518 a user who left. No media passes: the stand-in answers a publish or subscribe with the
 * description it was sent.
 */
class CallRoutes {
    static final byte SYSTEM = 3, PENETRATE = 14;
    static final int SDP_P2P = 8011, CANDIDATES = 8007, USER_PUBLISH = 8004, USER_EXIT = 518, ROOM_USERS = 516, RAISED_HAND = 529, AGREED_HAND = 531,
            SETTINGS = 528, MEMBERS = 530, STATUS = 8005;

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        ImServer im = s.im;
        // a call's one-to-one offer/answer, handed to the user it is for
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
            return null; // read as HttpResult<Nothing>, whose data no value can stand for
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
            // the call screen's hang-up names the room as Id (BriefGroupExitEntity)
            String room = first(call.json(), "groupId", "Id");
            JsonObject content = new JsonObject();
            content.addProperty("groupId", room);
            content.addProperty("userId", String.valueOf(me));
            // about the room (contentId), from the user who left (operationId), texts as the app's exit handler (ImExitEntity) reads them
            for (long user : others(store, room, me)) system(im, store, me, user, USER_EXIT, room, String.valueOf(me), content);
            room(store, room).getAsJsonArray("users").remove(new com.google.gson.JsonPrimitive(me));
            return "";
        });
        // answering an invite: the user joins the room and gets its users (RoomJoinEntity)
        api.route("POST im/BriefGroup/Jonin/*", call -> {
            long me = me(call);
            String room = call.path.substring(call.path.lastIndexOf('/') + 1);
            join(store, room, me);
            JsonObject brief = store.find("briefGroups", "Id", room);
            if (brief != null) {
                roomUser(brief, me, me, 0, 1);
                joined(im, store, brief, me);
                return brief.getAsJsonArray("GroupUsers");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : room(store, room).getAsJsonArray("users")) {
                JsonObject u = new JsonObject();
                u.addProperty("UserId", e.getAsLong());
                u.addProperty("Status", 1);
                u.addProperty("AddTime", System.currentTimeMillis());
                out.add(u);
            }
            return out;
        });
        internalLines(api, store);
        briefGroups(api, store, im);
        nameCards(api, store);
        sessionGroups(api, store);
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
    /** The ImSendMessage that the app's SYSTEM handler (ImMessageDispatcher) reads from the packet's message. */
    static Map<String, Object> message(Map<String, Object> body) {
        Map<String, Object> message = new HashMap<>();
        message.put("ContentType", body.get("ct"));
        message.put("OperationId", body.get("operationId"));
        if (body.containsKey("contentId")) message.put("ContentId", body.get("contentId"));
        message.put("Content", body.get("content"));
        return message;
    }

    static void system(ImServer im, Store store, long from, long to, int type, JsonObject content) throws Refused {
        system(im, store, from, to, type, null, content);
    }

    /** The same, about a call room (contentId), from the user who acted (operationId; the room server is 0). */
    static void system(ImServer im, Store store, long from, long to, int type, Long roomId, JsonElement content) throws Refused {
        system(im, store, from, to, type, roomId, from, content);
    }

    /** The same, with the room and the user who acted in the form that the message's handler reads them (a number or a text). */
    static void system(ImServer im, Store store, long from, long to, int type, Object roomId, Object operationId, JsonElement content) throws Refused {
        Map<String, Object> body = new HashMap<>();
        body.put("ct", type);
        body.put("contentType", type);
        if (roomId != null) body.put("contentId", roomId);
        body.put("operationId", operationId);
        body.put("uniqueKey", java.util.UUID.randomUUID().toString()); // each message its own: the app drops a key it has seen
        body.put("time", System.currentTimeMillis());
        body.put("content", Store.GSON.fromJson(content, Object.class));
        body.put("message", message(body));
        // the envelope's own content is the message's type (ImSends): a list goes in the message alone
        if (content.isJsonArray()) body.remove("content");
        try {
            Set<Long> to1 = MsgRoutes.receivers(to);
            MsgRoutes.relay(im, store, SYSTEM, from, to1, body);
        } catch (Exception e) {
            throw new Refused(500, String.valueOf(e));
        }
    }

    /**
     * Internal lines: a line ("internalLines": Id, Name, Avatar, Creator, Members) holds short
     * numbers ("shortNumbs": Id, GroupId, Name, ShortNumb), each with extensions ("shortNumbExts": Id,
     * ShortNumbId, ShortNumbExt, UserId, Name, Role), all as the app sent them.
     */
    static void internalLines(ApiServer api, Store store) {
        api.route("GET im/InternalLine/GroupList", call -> {
            long me = me(call);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("internalLines")) if (isMember(e.getAsJsonObject(), me)) out.add(asSeenBy(e.getAsJsonObject(), me));
            return out;
        });
        api.route("POST im/InternalLine/Create", call -> {
            long me = me(call);
            JsonObject body = call.json();
            JsonObject line = new JsonObject();
            line.addProperty("Id", nextId(store));
            line.addProperty("Name", first(body, "Name", "name"));
            line.addProperty("Avatar", first(body, "Avatar", "avatar"));
            line.addProperty("Creator", me);
            JsonArray members = new JsonArray();
            members.add(me);
            line.add("Members", members);
            store.add("internalLines", line);
            // the line's first short number, with the creator's extension, as the create page names them
            String numbName = first(body, "ShortNumName", "shortNumName");
            if (numbName != null) {
                JsonObject numb = new JsonObject();
                numb.addProperty("Id", nextId(store));
                numb.addProperty("GroupId", line.get("Id").getAsLong());
                numb.addProperty("Name", numbName);
                numb.addProperty("Avatar", first(body, "ShortNumAvatar", "shortNumAvatar"));
                numb.addProperty("ShortNumb", String.valueOf(800000 + store.list("shortNumbs").size()));
                store.add("shortNumbs", numb);
                JsonObject ext = ext(store, numb, me, 2);
                String extName = first(body, "ShortNumExtName", "shortNumExtName");
                if (extName != null) ext.addProperty("Name", extName);
                store.add("shortNumbExts", ext);
            }
            return asSeenBy(line, me);
        });
        api.route("DELETE im/InternalLine/*", call -> {
            long me = me(call);
            String[] parts = call.path.split("/");
            String id = parts[parts.length - 2];
            // both answer the line (and the short number) left, as the pages read it (AddShortGroupQRParam)
            JsonObject left = new JsonObject();
            if (call.path.endsWith("/ExitShort")) {
                JsonObject numb = store.find("shortNumbs", "Id", id);
                if (numb == null) throw new Refused(404, "no short number " + id);
                for (JsonElement x : exts(store, id)) if (x.getAsJsonObject().get("UserId").getAsLong() == me) store.list("shortNumbExts").remove(x);
                left.add("GroupId", numb.get("GroupId"));
                left.addProperty("ShortNumbId", Long.parseLong(id));
                return left;
            }
            if (!call.path.endsWith("/Dismiss")) throw new Refused(404, "no route " + call.path);
            JsonObject line = store.find("internalLines", "Id", id);
            if (line == null || line.get("Creator").getAsLong() != me) throw new Refused(403, "not the creator");
            store.list("internalLines").remove(line);
            left.addProperty("GroupId", Long.parseLong(id));
            return left;
        });
        api.route("POST im/InternalLine/CreateShortNumb", call -> {
            long me = me(call);
            JsonObject body = call.json();
            String groupId = first(body, "GroupId", "groupId");
            JsonObject line = store.find("internalLines", "Id", groupId);
            if (line == null || !isMember(line, me)) throw new Refused(404, "no internal line " + groupId);
            String number = first(body, "ShortNumb", "shortNumb");
            for (JsonElement e : store.list("shortNumbs")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("GroupId").getAsString().equals(groupId) && o.get("ShortNumb").getAsString().equals(number)) throw new Refused(409, "short number " + number + " is taken");
            }
            JsonObject numb = new JsonObject();
            numb.addProperty("Id", nextId(store));
            numb.addProperty("GroupId", Long.parseLong(groupId));
            numb.addProperty("Name", first(body, "Name", "name"));
            numb.addProperty("Avatar", first(body, "Avatar", "avatar"));
            numb.addProperty("ShortNumb", number);
            store.add("shortNumbs", numb);
            store.add("shortNumbExts", ext(store, numb, me, 2));
            return new JsonObject(); // read as a present (Void) value
        });
        api.route("GET im/InternalLine/*", call -> {
            long me = me(call);
            String[] parts = call.path.split("/");
            String id = parts[parts.length - 2];
            if (call.path.endsWith("/ShortNumbList")) {
                JsonObject out = new JsonObject();
                JsonArray numbs = new JsonArray();
                JsonArray mine = new JsonArray();
                for (JsonElement e : store.list("shortNumbs")) {
                    JsonObject numb = e.getAsJsonObject();
                    if (!numb.get("GroupId").getAsString().equals(id)) continue;
                    JsonObject seen = numb.deepCopy();
                    JsonArray exts = exts(store, numb.get("Id").getAsString());
                    seen.addProperty("Total", exts.size());
                    seen.addProperty("Inside", false);
                    for (JsonElement x : exts) {
                        if (x.getAsJsonObject().get("UserId").getAsLong() == me) {
                            seen.addProperty("Role", x.getAsJsonObject().get("Role").getAsInt());
                            seen.addProperty("Inside", true);
                            mine.add(x);
                        }
                    }
                    numbs.add(seen);
                }
                out.add("ShortNumbs", numbs);
                out.add("ShortNumberExts", mine);
                return out;
            }
            // each with its user's id, encrypted as the extensions' page reads it
            if (call.path.endsWith("/ShortNumbExtList")) {
                JsonArray out = new JsonArray();
                for (JsonElement x : exts(store, id)) out.add(withUid(x.getAsJsonObject(), "DES_KEY_PLACEHOLDER"));
                return out;
            }
            // the short number dialled without an extension: its principal (the highest role), another's before the caller's own,
            // its user's id encrypted as the dial page and the short numbers' page read it
            if (!call.path.endsWith("/DialShortNumb")) throw new Refused(404, "no route " + call.path);
            JsonObject to = null;
            for (JsonElement e : exts(store, id)) {
                JsonObject x = e.getAsJsonObject();
                if (to == null || (x.get("UserId").getAsLong() != me) && (to.get("UserId").getAsLong() == me || x.get("Role").getAsInt() > to.get("Role").getAsInt())) to = x;
            }
            if (to == null) throw new Refused(404, "no extension of " + id);
            return withUid(to, "YOUR_KEY");
        });
        api.route("POST im/internalline/dial", call -> {
            me(call);
            JsonObject body = call.json();
            String groupId = first(body, "GroupId", "groupId");
            String number = first(body, "ShortNumb", "shortNumb");
            String extension = first(body, "ShortNumbExt", "shortNumbExt");
            for (JsonElement e : store.list("shortNumbs")) {
                JsonObject numb = e.getAsJsonObject();
                if (!numb.get("GroupId").getAsString().equals(groupId) || !numb.get("ShortNumb").getAsString().equals(number)) continue;
                for (JsonElement x : exts(store, numb.get("Id").getAsString())) {
                    if (extension != null && !x.getAsJsonObject().get("ShortNumbExt").getAsString().equals(extension)) continue;
                    return withUid(x.getAsJsonObject(), "YOUR_KEY");
                }
            }
            throw new Refused(404, "no extension " + number + "-" + extension);
        });
        api.route("POST im/InternalLine/Invite", call -> {
            me(call);
            JsonObject body = call.json();
            JsonObject numb = store.find("shortNumbs", "Id", first(body, "ShortNumbId", "shortNumbId"));
            if (numb == null) throw new Refused(404, "no short number");
            JsonObject line = store.find("internalLines", "Id", numb.get("GroupId").getAsString());
            JsonElement add = body.has("AddList") ? body.get("AddList") : body.get("addList");
            if (add != null && add.isJsonArray()) {
                for (JsonElement user : add.getAsJsonArray()) {
                    if (!isMember(line, user.getAsLong())) line.getAsJsonArray("Members").add(user.getAsLong());
                    store.add("shortNumbExts", ext(store, numb, user.getAsLong(), 0));
                }
            }
            return new JsonObject(); // read as a present (Void) value
        });
        // an extension's name and avatar, a short number's name, avatar and number, an extension's number, users added to a short
        // number or joining it, and what an extension is (GetInfoByExtId), as the pages send and read them
        api.route("POST im/InternalLine/*", call -> {
            long me = me(call);
            JsonObject body = call.json();
            String[] parts = call.path.split("/");
            String id = parts[parts.length - 2], what = parts[parts.length - 1];
            if ("GetInfoByExtId".equals(id)) return extInfo(store, found(store, "shortNumbExts", what));
            JsonObject numb = "updateShortNumbExt".equals(what) ? null : found(store, "shortNumbs", id);
            switch (what) {
                case "updateShortNumbExt":
                    JsonObject x = found(store, "shortNumbExts", id);
                    nameAndAvatar(body, x);
                    return true;
                case "SetShortNumb":
                    String number = first(body, "ShortNumb", "shortNumb");
                    for (JsonElement e : store.list("shortNumbs")) {
                        JsonObject o = e.getAsJsonObject();
                        if (o != numb && o.get("GroupId").equals(numb.get("GroupId")) && o.get("ShortNumb").getAsString().equals(number)) throw new Refused(409, "short number " + number + " is taken");
                    }
                    if (number != null) numb.addProperty("ShortNumb", number);
                    nameAndAvatar(body, numb);
                    for (JsonElement e : exts(store, id)) {
                        e.getAsJsonObject().add("ShortNumb", numb.get("ShortNumb"));
                        e.getAsJsonObject().add("ShortNumbName", numb.get("Name"));
                    }
                    return new JsonObject();
                case "SetShortNumbExt":
                    String extension = first(body, "ShortNumbExt", "shortNumbExt");
                    JsonObject ext = null;
                    for (JsonElement e : exts(store, id)) {
                        JsonObject o = e.getAsJsonObject();
                        if (o.get("Id").getAsString().equals(first(body, "ShortNumbExtId", "shortNumbExtId"))) ext = o;
                        else if (o.get("ShortNumbExt").getAsString().equals(extension)) throw new Refused(409, "extension " + extension + " is taken");
                    }
                    if (ext == null) throw new Refused(404, "no such extension");
                    ext.addProperty("ShortNumbExt", extension);
                    return new JsonObject();
                case "BatchJoinShortGroup":
                case "JoinShortGroup":
                    JsonArray joining = new JsonArray();
                    if ("JoinShortGroup".equals(what)) {
                        body.addProperty("UserId", me);
                        joining.add(body);
                    } else if (body.has("AddList")) joining = body.getAsJsonArray("AddList");
                    JsonObject line = found(store, "internalLines", numb.get("GroupId").getAsString());
                    for (JsonElement e : joining) {
                        JsonObject user = e.getAsJsonObject();
                        long userId = user.get("UserId").getAsLong();
                        boolean in = false;
                        for (JsonElement o : exts(store, id)) in |= o.getAsJsonObject().get("UserId").getAsLong() == userId;
                        if (in) continue;
                        if (!isMember(line, userId)) line.getAsJsonArray("Members").add(userId);
                        JsonObject added = ext(store, numb, userId, 0);
                        nameAndAvatar(user, added);
                        store.add("shortNumbExts", added);
                    }
                    return "JoinShortGroup".equals(what) ? asSeenBy(line, me) : new JsonObject();
                default:
                    throw new Refused(404, "no route " + call.path);
            }
        });
        // an extension (or with none named, a short number and its extensions) taken out
        api.route("POST im/InternalLine/Remove", call -> {
            me(call);
            JsonObject body = call.json();
            String ext = first(body, "ShortNumbExtId", "shortNumbExtId"), numb = first(body, "ShortNumbId", "shortNumbId");
            if (ext != null) store.list("shortNumbExts").remove(found(store, "shortNumbExts", ext));
            else {
                store.list("shortNumbs").remove(found(store, "shortNumbs", numb));
                for (JsonElement x : exts(store, numb)) store.list("shortNumbExts").remove(x);
            }
            return body;
        });
        // an extension's role set; a principal's role handed to another extension, the caller's own becoming 0
        api.route("POST im/InternalLine/SetManage", call -> {
            me(call);
            found(store, "shortNumbExts", first(call.json(), "ShortNumbExtId", "shortNumbExtId")).addProperty("Role", Integer.parseInt(first(call.json(), "Role", "role")));
            return new JsonObject();
        });
        api.route("POST im/InternalLine/TransferManage", call -> {
            long me = me(call);
            JsonObject to = found(store, "shortNumbExts", first(call.json(), "ShortNumbExtId", "shortNumbExtId"));
            for (JsonElement e : exts(store, to.get("ShortNumbId").getAsString())) {
                JsonObject mine = e.getAsJsonObject();
                if (mine.get("UserId").getAsLong() != me) continue;
                to.add("Role", mine.get("Role"));
                mine.addProperty("Role", 0);
            }
            return new JsonObject();
        });
        // a short number's invitation code (a new one when the page asks to refresh it), and what a code invites to
        api.route("POST im/InternalLine/AddQRCode", call -> {
            long me = me(call);
            String numb = first(call.json(), "ShortNumbId", "shortNumbId");
            found(store, "shortNumbs", numb);
            JsonObject code = store.find("qrCodes", "shortNumbId", numb);
            if (code == null || Boolean.parseBoolean(first(call.json(), "Refresh", "refresh"))) {
                if (code != null) store.list("qrCodes").remove(code);
                code = new JsonObject();
                code.addProperty("code", java.util.UUID.randomUUID().toString().replace("-", ""));
                code.addProperty("type", "shortNumb");
                code.addProperty("shortNumbId", numb);
                code.addProperty("by", me);
                store.add("qrCodes", code);
            }
            return code.get("code").getAsString();
        });
        api.route("POST im/InternalLine/GetInfoByCode", call -> {
            me(call);
            JsonObject code = store.find("qrCodes", "code", first(call.json(), "Code", "code"));
            if (code == null || !"shortNumb".equals(text(code, "type"))) throw new Refused(404, "no such code");
            return extInfo(store, null, found(store, "shortNumbs", text(code, "shortNumbId")));
        });
        // a person invited by phone number: kept (no text message leaves this machine)
        api.route("POST Personnel/InvitePersonnelByMobile", call -> {
            JsonObject invite = call.json().deepCopy();
            invite.addProperty("by", me(call));
            store.add("personnelInvites", invite);
            return new JsonObject(); // read as a present (Void) value
        });
    }

    /** The name and avatar that [from] sends (either spelling), put on [to]; what it leaves out stays. */
    static void nameAndAvatar(JsonObject from, JsonObject to) {
        for (String field : new String[]{"Name", "Avatar"}) if (first(from, field, field.toLowerCase()) != null) to.addProperty(field, first(from, field, field.toLowerCase()));
    }

    /** An entry of an internal-line list by its Id, or refused. */
    static JsonObject found(Store store, String list, String id) throws Refused {
        JsonObject o = store.find(list, "Id", id);
        if (o == null) throw new Refused(404, "no " + list + " " + id);
        return o;
    }

    /** An extension as the join pages read it (GetShortNumbExtInfo): its line, its short number and itself. */
    static JsonObject extInfo(Store store, JsonObject ext) throws Refused {
        return extInfo(store, ext, found(store, "shortNumbs", ext.get("ShortNumbId").getAsString()));
    }

    /** A short number as the join pages read it (GetInfoByCodeEntity, and with an extension GetShortNumbExtInfo). */
    static JsonObject extInfo(Store store, JsonObject ext, JsonObject numb) throws Refused {
        JsonObject line = found(store, "internalLines", numb.get("GroupId").getAsString()), out = new JsonObject();
        out.add("Id", line.get("Id"));
        out.add("Name", line.get("Name"));
        out.add("Avatar", line.get("Avatar"));
        out.add("ShortNumbId", numb.get("Id"));
        out.add("ShortName", numb.get("Name"));
        out.add("ShortAvatar", numb.get("Avatar"));
        out.add("ShortNumb", numb.get("ShortNumb"));
        if (ext == null) return out;
        out.add("ExtId", ext.get("Id"));
        out.add("ExtName", ext.get("Name"));
        out.add("ExtAvatar", ext.get("Avatar"));
        out.add("ExtNumb", ext.get("ShortNumbExt"));
        out.add("UserId", ext.get("UserId"));
        return out;
    }

    /** The extension with its user's id (Uid) as the page that reads it decrypts it: DES (ECB, PKCS5) under the key that page names, in upper-case hex. */
    static JsonObject withUid(JsonObject ext, String key) throws Refused {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(ext.get("UserId").getAsString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            JsonObject out = ext.deepCopy();
            out.addProperty("Uid", hex.toString());
            return out;
        } catch (GeneralSecurityException e) {
            throw new Refused(500, String.valueOf(e));
        }
    }

    static boolean isMember(JsonObject line, long user) {
        for (JsonElement m : line.getAsJsonArray("Members")) if (m.getAsLong() == user) return true;
        return false;
    }

    /** A line as one member sees it: the creator has role 2. */
    static JsonObject asSeenBy(JsonObject line, long user) {
        JsonObject out = line.deepCopy();
        out.remove("Members");
        out.addProperty("Role", line.get("Creator").getAsLong() == user ? 2 : 0);
        out.addProperty("Total", line.getAsJsonArray("Members").size());
        return out;
    }

    /** A new extension of a short number: numbered 8001 on, one past the highest it has, in the order users join. */
    static JsonObject ext(Store store, JsonObject numb, long user, int role) {
        JsonObject account = store.find("accounts", "userId", user);
        JsonObject x = new JsonObject();
        x.addProperty("Id", nextId(store));
        x.addProperty("ShortNumbId", numb.get("Id").getAsLong());
        x.addProperty("ShortNumb", numb.get("ShortNumb").getAsString());
        x.addProperty("ShortNumbName", text(numb, "Name"));
        int next = 8001;
        for (JsonElement e : exts(store, numb.get("Id").getAsString())) next = Math.max(next, Integer.parseInt(e.getAsJsonObject().get("ShortNumbExt").getAsString()) + 1);
        x.addProperty("ShortNumbExt", String.valueOf(next));
        x.addProperty("UserId", user);
        x.addProperty("userId", user); // the extension entity reads its user id under this name
        x.addProperty("Name", account == null ? String.valueOf(user) : text(account, "nickname"));
        x.addProperty("Role", role);
        return x;
    }

    static JsonArray exts(Store store, String shortNumbId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("shortNumbExts")) if (e.getAsJsonObject().get("ShortNumbId").getAsString().equals(shortNumbId)) out.add(e);
        return out;
    }

    /**
     * Call rooms (brief groups): a room ("briefGroups": Id, Name, Type, Creator, RoomNum,
     * Password, AbleInvite, NoSendMsg, TurnOffVideo, MasterGroupId, GroupUsers, RaisedHands) is made
     * from what the app sent; each user it invites gets the invite as a SYSTEM message (515).
     */
    static void briefGroups(ApiServer api, Store store, ImServer im) {
        api.route("POST im/BriefGroup/CreateRoom", call -> createRoom(store, im, me(call), call.json()));
        api.route("POST im/BriefGroup/Create", call -> createRoom(store, im, me(call), call.json()).get("Id").getAsLong());
        api.route("POST im/BriefGroup/Add/*", call -> {
            JsonObject body = call.json();
            invite(im, store, briefGroup(store, call.path), me(call), body.getAsJsonArray("ImGroupUsers"), body.has("OtherParam") && body.get("OtherParam").isJsonObject() ? body.getAsJsonObject("OtherParam") : new JsonObject());
            return new JsonObject(); // read as a present (Void) value
        });
        api.route("POST im/BriefGroup/Invite/*", call -> {
            long me = me(call);
            JsonObject room = briefGroup(store, call.path);
            JsonObject body = call.json();
            invite(im, store, room, me, body.getAsJsonArray("ImGroupUsers"), body.has("OtherParam") && body.get("OtherParam").isJsonObject() ? body.getAsJsonObject("OtherParam") : new JsonObject());
            return new JsonObject(); // read as a present (Void) value
        });
        // a member's camera and microphone (StatusDto): kept with the member, whose record the room's messages carry,
        // and the room's other users learn of them (8005)
        api.route("POST im/BriefGroup/Status", call -> {
            long me = me(call);
            JsonObject body = call.json();
            JsonObject room = briefGroup(store, "BriefGroup/" + text(body, "groupId"));
            JsonObject member = groupUser(room, me);
            member.add("AudioStatus", body.get("audioStatus"));
            member.add("VideoStatus", body.get("videoStatus"));
            JsonObject content = new JsonObject();
            content.add("GroupId", room.get("Id"));
            content.addProperty("UserId", me);
            content.add("AudioStatus", body.get("audioStatus"));
            content.add("VideoStatus", body.get("videoStatus"));
            for (JsonElement e : room.getAsJsonArray("GroupUsers")) {
                long user = e.getAsJsonObject().get("UserId").getAsLong();
                if (user != me) system(im, store, me, user, STATUS, room.get("Id").getAsLong(), content);
            }
            return new JsonObject(); // read as a present (Void) value
        });
        api.route("POST im/BriefGroup/JoinRoom/*", call -> {
            long me = me(call);
            JsonObject room = briefGroup(store, call.path);
            String password = text(room, "Password");
            if (password != null && !password.isEmpty() && !password.equals(first(call.json(), "Password", "password"))) throw new Refused(403, "wrong room password");
            roomUser(room, me, me, 0, 1);
            join(store, room.get("Id").getAsString(), me);
            joined(im, store, room, me);
            return room;
        });
        api.route("GET im/BriefGroup/*", call -> {
            JsonObject room = briefGroup(store, call.path);
            if (call.path.endsWith("/Users")) {
                // each member as BriefGroupUserEntity: WaitApproval while the member's raised hand waits
                JsonArray out = new JsonArray();
                for (JsonElement e : room.getAsJsonArray("GroupUsers")) {
                    JsonObject u = e.getAsJsonObject().deepCopy();
                    u.addProperty("WaitApproval", room.getAsJsonArray("RaisedHands").contains(u.get("UserId")));
                    out.add(u);
                }
                return out;
            }
            if (call.path.endsWith("/RaiseHands")) return room.getAsJsonArray("RaisedHands");
            throw new Refused(404, "no route " + call.path);
        });
        api.route("POST im/BriefGroup/*", call -> {
            long me = me(call);
            JsonObject room = briefGroup(store, call.path);
            JsonArray hands = room.getAsJsonArray("RaisedHands");
            long id = room.get("Id").getAsLong();
            if (call.path.endsWith("/RaiseHand")) {
                if (!hands.contains(new com.google.gson.JsonPrimitive(me))) hands.add(me);
                handsWaiting(im, store, room); // the room's owner and managers learn that a hand waits
                return true;
            }
            if (call.path.endsWith("/HandleRaiseHand")) {
                long user = MsgRoutes.idOf(first(call.json(), "UserId", "userId"));
                if (!hands.remove(new com.google.gson.JsonPrimitive(user))) throw new Refused(404, "no raised hand of " + user);
                // an agreed hand (Type 1) is told to the room's users (531), who show that member; it comes from the
                // room server (0), so the manager who agreed gets it too
                if ("1".equals(first(call.json(), "Type", "type"))) {
                    JsonObject content = new JsonObject();
                    content.addProperty("UserId", user);
                    for (JsonElement e : room(store, String.valueOf(id)).getAsJsonArray("users")) system(im, store, 0, e.getAsLong(), AGREED_HAND, id, content);
                }
                handsWaiting(im, store, room); // and the owner and managers whether hands still wait
                return true;
            }
            // the member list's actions (an owner's or manager's): a member's video and message rights, manager role, removal
            if (call.path.endsWith("/Users") || call.path.endsWith("/Manage") || call.path.endsWith("/Remove")) {
                if (groupUser(room, me).get("Role").getAsInt() < 1) throw new Refused(403, "not a manager of room " + id);
                JsonObject body = call.json();
                if (call.path.endsWith("/Remove")) {
                    for (JsonElement e : body.getAsJsonArray("UserIds")) {
                        room.getAsJsonArray("GroupUsers").remove(groupUser(room, e.getAsLong()));
                        room(store, String.valueOf(id)).getAsJsonArray("users").remove(e);
                    }
                    return new JsonObject(); // the app reads a removal's answer as a present (Void) value
                }
                // the changed members go to the room's members (530)
                JsonArray changed = new JsonArray();
                if (call.path.endsWith("/Manage")) {
                    JsonObject u = groupUser(room, MsgRoutes.idOf(first(body, "UserId", "userId")));
                    u.addProperty("Role", "1".equals(first(body, "Type", "type")) ? 1 : 0);
                    changed.add(u);
                } else {
                    // the members' new states, a list (UpdateUsersParam)
                    for (JsonElement e : call.body.getAsJsonArray()) {
                        JsonObject change = e.getAsJsonObject();
                        JsonObject u = groupUser(room, MsgRoutes.idOf(first(change, "UserId", "userId")));
                        for (String f : new String[]{"OpenVideoStatus", "SendMsgStatus"}) if (change.has(f)) u.add(f, change.get(f));
                        changed.add(u);
                    }
                }
                toMembers(im, store, room, MEMBERS, changed);
                return true;
            }
            if (call.path.endsWith("/Config")) {
                for (Map.Entry<String, JsonElement> e : call.json().entrySet()) room.add(e.getKey(), e.getValue());
                toMembers(im, store, room, SETTINGS, call.json());
                return true;
            }
            if (call.path.contains("/Transfer/")) {
                if (room.get("Creator").getAsLong() != me) throw new Refused(403, "not the owner");
                long owner = Long.parseLong(call.path.substring(call.path.lastIndexOf('/') + 1));
                // the new owner takes the owner's role; the one who handed the room on is a plain member
                groupUser(room, owner).addProperty("Role", 2);
                groupUser(room, me).addProperty("Role", 0);
                room.addProperty("Creator", owner);
                return true;
            }
            throw new Refused(404, "no route " + call.path);
        });
    }

    /**
     * Business name cards: each card ("nameCards") is kept as the app sent it, with its Id
     * and its owner (Owner, UserId); a user sees and changes only the cards it owns, and opens the
     * card of any user by that user's id (GetUserNameCard, a card shared in a chat).
     */
    static void nameCards(ApiServer api, Store store) {
        api.route("POST account/NameCard/AddUserNameCard", call -> {
            JsonObject card = call.json().deepCopy();
            long id = 50001 + store.list("nameCards").size();
            card.addProperty("Id", id);
            card.addProperty("Owner", me(call));
            card.addProperty("UserId", me(call));
            store.add("nameCards", card);
            return id;
        });
        api.route("GET account/NameCard/GetUserNameCardList", call -> {
            long me = me(call);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("nameCards")) if (e.getAsJsonObject().get("Owner").getAsLong() == me) out.add(e);
            return out;
        });
        api.route("POST account/NameCard/ModifyUserNameCard", call -> {
            JsonObject card = ownCard(store, me(call), first(call.json(), "Id", "id"));
            for (Map.Entry<String, JsonElement> e : call.json().entrySet()) if (!e.getKey().equalsIgnoreCase("Owner")) card.add(e.getKey(), e.getValue());
            return true;
        });
        api.route("POST account/NameCard/*", call -> {
            String[] parts = call.path.split("/");
            if (call.path.endsWith("/GetUserNameCard")) {
                // a card shared in a chat opens for any signed-in user, with its owner: the chat's card names
                // the user who sent it (cardReferrerUserId), whose card this answers
                me(call);
                JsonObject card = store.find("nameCards", "Owner", parts[parts.length - 2]);
                if (card == null) throw new Refused(404, "no name card " + parts[parts.length - 2]);
                JsonObject detail = new JsonObject();
                JsonObject owner = store.find("accounts", "userId", card.get("Owner").getAsString());
                if (owner != null) detail.add("User", ContactRoutes.user(owner));
                detail.add("NameCard", card);
                return detail;
            }
            if (!call.path.endsWith("/DeleteUserNameCard")) throw new Refused(404, "no route " + call.path);
            store.list("nameCards").remove(ownCard(store, me(call), parts[parts.length - 2]));
            return true;
        });
    }

    /**
     * Message groups: a user's groups ("userSessions": id, name, type, Owner, sessionIds,
     * notInSessionIds) as the app sent them; moving a chat takes it out of the user's other groups.
     */
    static void sessionGroups(ApiServer api, Store store) {
        api.route("POST contacts/UserSession/Add", call -> {
            JsonObject group = call.json().deepCopy();
            group.addProperty("id", 60001 + store.list("userSessions").size());
            group.addProperty("Owner", me(call));
            if (!group.has("type")) group.addProperty("type", 0);
            group.add("sessionIds", new JsonArray());
            group.add("notInSessionIds", new JsonArray());
            store.add("userSessions", group);
            return group;
        });
        api.route("POST contacts/UserSession/List", call -> sessions(store, me(call)));
        api.route("POST contacts/UserSession/Update", call -> {
            JsonObject group = ownSession(store, me(call), first(call.json(), "id", "Id"));
            String name = first(call.json(), "name", "Name");
            if (name != null) group.addProperty("name", name);
            return true;
        });
        api.route("POST contacts/UserSession/Remove/*", call -> {
            store.list("userSessions").remove(ownSession(store, me(call), call.path.substring(call.path.lastIndexOf('/') + 1)));
            return true;
        });
        api.route("POST contacts/UserSession/Move/*", call -> {
            long me = me(call);
            String[] parts = call.path.split("/");
            String to = parts[parts.length - 1];
            JsonArray chats = new JsonArray();
            if (parts.length >= 6) chats.add(Long.parseLong(parts[parts.length - 3]));
            else if (call.body != null && call.body.isJsonArray()) chats = call.body.getAsJsonArray();
            for (JsonElement chat : chats) {
                for (JsonElement g : sessions(store, me)) g.getAsJsonObject().getAsJsonArray("sessionIds").remove(chat);
                if (!"0".equals(to)) ownSession(store, me, to).getAsJsonArray("sessionIds").add(chat);
            }
            return sessions(store, me);
        });
    }

    static JsonArray sessions(Store store, long me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("userSessions")) if (e.getAsJsonObject().get("Owner").getAsLong() == me) out.add(e);
        return out;
    }

    static JsonObject ownSession(Store store, long me, String id) throws Refused {
        JsonObject group = store.find("userSessions", "id", id);
        if (group == null || group.get("Owner").getAsLong() != me) throw new Refused(404, "no message group " + id);
        return group;
    }

    static JsonObject ownCard(Store store, long me, String id) throws Refused {
        JsonObject card = store.find("nameCards", "Id", id);
        if (card == null || card.get("Owner").getAsLong() != me) throw new Refused(404, "no name card " + id);
        return card;
    }

    /** A new room made from what the app sent, its creator in it; the users it names are invited. */
    static JsonObject createRoom(Store store, ImServer im, long me, JsonObject body) throws Refused {
        JsonObject other = body.has("OtherParam") && body.get("OtherParam").isJsonObject() ? body.getAsJsonObject("OtherParam") : new JsonObject();
        JsonObject room = new JsonObject();
        room.addProperty("Id", 70001 + store.list("briefGroups").size());
        String title = text(other, "CallTitle");
        room.addProperty("Name", title != null ? title : "Call " + room.get("Id").getAsLong());
        room.addProperty("Type", body.has("Type") ? body.get("Type").getAsInt() : 10001);
        room.addProperty("Creator", me);
        room.addProperty("RoomNum", body.has("RoomNum") && !body.get("RoomNum").isJsonNull() ? body.get("RoomNum").getAsInt() : 100000 + store.list("briefGroups").size());
        for (String f : new String[]{"Password", "AbleInvite", "NoSendMsg", "TurnOffVideo"}) if (body.has(f)) room.add(f, body.get(f));
        String master = text(other, "MasterGroupId");
        room.addProperty("MasterGroupId", master == null ? 0L : Long.parseLong(master));
        room.add("GroupUsers", new JsonArray());
        room.add("RaisedHands", new JsonArray());
        roomUser(room, me, me, 2, 1);
        store.add("briefGroups", room);
        join(store, room.get("Id").getAsString(), me);
        JsonArray users = body.has("ImGroupUsers") && body.get("ImGroupUsers").isJsonArray() ? body.getAsJsonArray("ImGroupUsers") : null;
        if ((users == null || users.size() == 0) && master != null && !"0".equals(master)) {
            // a call from a group chat names only its group (and no users): the group's other members are invited
            long group = Long.parseLong(master);
            if (!MsgRoutes.groupMembers(store, group, 0).contains(me)) throw new Refused(403, "not a member of group " + group);
            users = new JsonArray();
            for (long member : MsgRoutes.groupMembers(store, group, me)) {
                JsonObject u = new JsonObject();
                u.addProperty("UserId", member);
                users.add(u);
            }
        }
        invite(im, store, room, me, users, other);
        return room;
    }

    /** The room named by the path's number after BriefGroup/ (or after its verb). */
    static JsonObject briefGroup(Store store, String path) throws Refused {
        for (String part : path.split("/")) {
            if (!part.matches("\\d+")) continue;
            JsonObject room = store.find("briefGroups", "Id", part);
            if (room != null) return room;
        }
        throw new Refused(404, "no call room in " + path);
    }

    /** Tells a room's owner and managers (Role 1 and up) whether raised hands wait for them (529); from the room server (0). */
    static void handsWaiting(ImServer im, Store store, JsonObject room) throws Refused {
        JsonObject content = new JsonObject();
        content.addProperty("HasApprovalList", room.getAsJsonArray("RaisedHands").size() > 0);
        for (JsonElement e : room.getAsJsonArray("GroupUsers")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("Role").getAsInt() >= 1) system(im, store, 0, u.get("UserId").getAsLong(), RAISED_HAND, room.get("Id").getAsLong(), content);
        }
    }

    /** One message about a room for each of its members, from the room server (0). */
    static void toMembers(ImServer im, Store store, JsonObject room, int type, JsonElement content) throws Refused {
        for (JsonElement e : room.getAsJsonArray("GroupUsers")) system(im, store, 0, e.getAsJsonObject().get("UserId").getAsLong(), type, room.get("Id").getAsLong(), content);
    }

    static JsonObject groupUser(JsonObject room, long user) throws Refused {
        for (JsonElement e : room.getAsJsonArray("GroupUsers")) if (e.getAsJsonObject().get("UserId").getAsLong() == user) return e.getAsJsonObject();
        throw new Refused(404, "no member " + user + " in room " + room.get("Id"));
    }

    static void roomUser(JsonObject room, long user, long inviter, int role, int status) {
        for (JsonElement e : room.getAsJsonArray("GroupUsers")) if (e.getAsJsonObject().get("UserId").getAsLong() == user) {
            e.getAsJsonObject().addProperty("Status", status);
            return;
        }
        JsonObject u = new JsonObject();
        u.addProperty("UserId", user);
        u.addProperty("InviterUserId", inviter);
        u.addProperty("Role", role);
        u.addProperty("Status", status);
        u.addProperty("AddTime", System.currentTimeMillis());
        room.getAsJsonArray("GroupUsers").add(u);
    }

    /** A member joined a call room: its other users get the member's row (516). */
    static void joined(ImServer im, Store store, JsonObject room, long me) throws Refused {
        JsonArray list = new JsonArray();
        for (JsonElement e : room.getAsJsonArray("GroupUsers")) if (e.getAsJsonObject().get("UserId").getAsLong() == me) list.add(e);
        JsonObject content = new JsonObject();
        content.add("UserList", list);
        for (long user : others(store, room.get("Id").getAsString(), me)) system(im, store, me, user, ROOM_USERS, room.get("Id").getAsLong(), content);
    }

    /** The users the app invited join the room's list and each gets the invite (SYSTEM 515). */
    static void invite(ImServer im, Store store, JsonObject room, long me, JsonArray users, JsonObject other) throws Refused {
        JsonArray added = new JsonArray();
        if (users != null) for (JsonElement e : users) {
            long user = MsgRoutes.idOf(first(e.getAsJsonObject(), "UserId", "userId"));
            roomUser(room, user, me, 0, 0);
            added.add(user);
        }
        JsonObject content = new JsonObject();
        content.add("Type", room.get("Type"));
        content.add("AddUserIdList", added);
        content.add("UserList", room.getAsJsonArray("GroupUsers"));
        other.addProperty("CallTitle", room.get("Name").getAsString());
        content.add("OtherParam", other);
        for (JsonElement e : added) {
            Map<String, Object> body = new HashMap<>();
            body.put("ct", 515);
            body.put("contentType", 515);
            body.put("contentId", room.get("Id").getAsLong());
            body.put("operationId", me);
            body.put("time", System.currentTimeMillis());
            body.put("content", Store.GSON.fromJson(content, Map.class));
            body.put("message", message(body));
            try {
                MsgRoutes.relay(im, store, SYSTEM, me, MsgRoutes.receivers(e.getAsLong()), body);
            } catch (Exception x) {
                throw new Refused(500, String.valueOf(x));
            }
        }
    }

    static String first(JsonObject o, String a, String b) {
        String v = text(o, a);
        return v != null ? v : text(o, b);
    }

    /** One past the highest id of the internal lines, short numbers and extensions (from 1001), so that none taken out gives its id twice. */
    static synchronized long nextId(Store store) {
        long id = 1000;
        for (String list : new String[]{"internalLines", "shortNumbs", "shortNumbExts"}) {
            for (JsonElement e : store.list(list)) id = Math.max(id, e.getAsJsonObject().get("Id").getAsLong());
        }
        return id + 1;
    }
}
