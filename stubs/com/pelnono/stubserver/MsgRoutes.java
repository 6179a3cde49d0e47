// Stand-in IM server, messaging part: relays and stores the chat packets (PEER, GROUPCHAT, ACK, SYSTEM, SYNCMYSELF, MAPSHARE, STATE) between the accounts on this machine.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each packet the app sends is kept in the store's "messages" list; a packet for an account that is
 * not connected waits in "offline" until the app fetches imhistory/offline/data. A PEER or GROUPCHAT
 * packet is answered with an ACK (code 0, the message's uniqueKey, the server time) to its sender.
 */
public class MsgRoutes {
    private static final com.fasterxml.jackson.databind.ObjectMapper MSGPACK = new com.fasterxml.jackson.databind.ObjectMapper(new org.msgpack.jackson.dataformat.MessagePackFactory());
    static final byte ACK = 0, PEER = 2, SYSTEM = 3, GROUPCHAT = 5, STATE = 9, MAPSHARE = 10, SYNCMYSELF = 12;

    static void register(StubServers s) {
        register(s.im, s.store);
        register(s.api, s.store);
        registerGroups(s.api, s.im, s.store);
        registerSettings(s.api, s.store);
        ContactRoutes.register(s.api, s.im, s.store);
    }

    /** The IM API: offline messages, their acknowledgement, push tokens and live location shares. */
    static void register(ApiServer api, Store store) {
        api.route("GET imhistory/offline/data", call -> offlineData(store, signedIn(call)));
        api.route("POST push/offlineAck", call -> {
            signedIn(call);
            return true;
        });
        api.route("POST userpushapptoken/addorupdate", call -> {
            JsonObject token = call.json().deepCopy();
            token.addProperty("userId", signedIn(call));
            store.put("pushTokens", "userId", token);
            return true;
        });
        api.route("POST userpushapptoken/cleanAppToken", call -> {
            JsonObject old = store.find("pushTokens", "userId", signedIn(call));
            if (old != null) store.list("pushTokens").remove(old);
            return true;
        });
        api.route("POST push/addsharemap", call -> {
            JsonObject share = call.json();
            long user = share.has("userid") ? share.get("userid").getAsLong() : signedIn(call);
            JsonObject entry = share.has("content") && share.get("content").isJsonObject() ? share.getAsJsonObject("content").deepCopy() : new JsonObject();
            entry.addProperty("userId", user);
            if (share.has("name")) entry.addProperty("name", share.get("name").getAsString());
            if (share.has("avatar")) entry.addProperty("avatar", share.get("avatar").getAsString());
            entry.addProperty("groupid", share.has("groupid") ? share.get("groupid").getAsLong() : 0);
            JsonArray shares = store.list("mapShares");
            synchronized (store) {
                for (int i = shares.size() - 1; i >= 0; i--) {
                    JsonObject o = shares.get(i).getAsJsonObject();
                    if (o.get("userId").getAsLong() == user && o.get("groupid").getAsLong() == entry.get("groupid").getAsLong()) shares.remove(i);
                }
                shares.add(entry);
            }
            JsonArray same = new JsonArray();
            for (JsonElement e : shares) {
                if (e.getAsJsonObject().get("groupid").getAsLong() == entry.get("groupid").getAsLong()) same.add(e);
            }
            for (JsonElement e : same) e.getAsJsonObject().addProperty("number", same.size());
            return same;
        });
    }

    /**
     * Chat settings: pinned chats (contacts/Sticky) and muted chats (SetUserDisturbConfig), kept per
     * account as the Sticky the app sent and read back through the account's alert configuration.
     */
    static void registerSettings(ApiServer api, Store store) {
        api.route("POST contacts/Sticky/Add", call -> setFlag(store, "stickies", signedIn(call), call.json(), true));
        api.route("DELETE contacts/Sticky/Remove", call -> setFlag(store, "stickies", signedIn(call), call.json(), false));
        api.route("POST contacts/AlertConfig/SetUserDisturbConfig", call -> {
            JsonObject sticky = call.json();
            // OperationType 0 turns the mute on, 1 turns it off.
            boolean on = !sticky.has("OperationType") || sticky.get("OperationType").getAsInt() == 0;
            return setFlag(store, "disturbs", signedIn(call), sticky, on);
        });
    }

    static boolean setFlag(Store store, String list, long user, JsonObject sticky, boolean on) {
        long object = sticky.get("ObjectId").getAsLong();
        JsonArray all = store.list(list);
        synchronized (store) {
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (o.get("userId").getAsLong() == user && o.get("ObjectId").getAsLong() == object) all.remove(i);
            }
        }
        if (on) {
            JsonObject kept = sticky.deepCopy();
            kept.addProperty("userId", user);
            kept.addProperty("addTime", System.currentTimeMillis());
            store.add(list, kept);
        }
        return true;
    }

    /** The account's pinned and muted chats and the remarks it set on its contacts, as its alert configuration carries them. */
    static void addChatSettings(Store store, long user, JsonObject config) {
        config.add("StickyList", mine(store, "stickies", user));
        config.add("UserDisturbConfigs", mine(store, "disturbs", user));
        JsonArray remarks = new JsonArray();
        for (JsonElement e : store.list("relationships")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("UserId").getAsLong() != user || !r.has("Remark")) continue;
            JsonObject remark = new JsonObject();
            remark.add("Id", r.get("FriendId"));
            remark.add("UserId", r.get("FriendId"));
            remark.add("Remark", r.get("Remark"));
            remarks.add(remark);
        }
        config.add("RemarkList", remarks);
    }

    static JsonArray mine(Store store, String list, long user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list(list)) {
            if (e.getAsJsonObject().get("userId").getAsLong() == user) out.add(e.deepCopy());
        }
        return out;
    }

    /** Groups: created by a signed-in account with the members it names; the creator has role 2. */
    static void registerGroups(ApiServer api, ImServer im, Store store) {
        api.route("POST im/Groups/Create", call -> {
            long me = signedIn(call);
            JsonObject body = call.json();
            JsonObject group = new JsonObject();
            long id = 100000 + store.list("groups").size() + 1;
            group.addProperty("Id", id);
            group.addProperty("Name", body.has("name") ? body.get("name").getAsString() : "");
            group.addProperty("Creator", me);
            group.addProperty("CreateDate", System.currentTimeMillis());
            group.addProperty("Enabled", true);
            group.addProperty("IsApply", false);
            store.add("groups", group);
            addMember(store, id, me, 2);
            if (body.has("imGroupUsers")) {
                for (JsonElement u : body.getAsJsonArray("imGroupUsers")) addMember(store, id, idOf(u.getAsJsonObject().get(u.getAsJsonObject().has("UserId") ? "UserId" : "userId")), 0);
            }
            return groupFor(store, id, me);
        });
        api.route("POST im/User/AddGroupUser", call -> {
            long me = signedIn(call);
            JsonObject body = call.json();
            long id = body.get("groupId").getAsLong();
            if (!groupMembers(store, id, 0).contains(me)) throw new ApiServer.Refused(403, "not a member");
            JsonObject result = new JsonObject();
            JsonArray added = new JsonArray();
            List<Long> joined = new ArrayList<>();
            if (body.has("userList")) {
                for (JsonElement u : body.getAsJsonArray("userList")) {
                    long user = idOf(u.getAsJsonObject().get(u.getAsJsonObject().has("UserId") ? "UserId" : "userId"));
                    if (!groupMembers(store, id, 0).contains(user)) {
                        addMember(store, id, user, 0);
                        added.add(u);
                        joined.add(user);
                    }
                }
            }
            joined(im, store, id, false, me, joined);
            result.add("Success", added);
            return result;
        });
        // join requests (kept by AddUserByCode when the group verifies its joiners): listed by status, agreed or rejected by the owner or an admin
        api.route("POST im/GroupUserApply/*", call -> {
            long me = signedIn(call);
            String[] parts = call.path.split("/");
            if (parts.length < 4) throw new ApiServer.Refused(404, "no route " + call.path);
            if ("GetGroupUserApplys".equals(parts[3])) {
                long id = Long.parseLong(parts[2]);
                if (ContactRoutes.role(store, id, me) < 1) throw new ApiServer.Refused(403, "not a manager");
                JsonObject page = call.json();
                int size = page.has("pageSize") ? page.get("pageSize").getAsInt() : 1, skip = (page.has("pageNum") ? page.get("pageNum").getAsInt() - 1 : 0) * size;
                JsonArray list = new JsonArray();
                int total = 0;
                for (JsonElement e : store.list("groupApplies")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("GroupId").getAsLong() != id || a.get("Status").getAsInt() != (page.has("status") ? page.get("status").getAsInt() : 0)) continue;
                    if (total++ >= skip && list.size() < size) list.add(a);
                }
                JsonObject out = new JsonObject();
                out.addProperty("Total", total);
                out.add("List", list);
                return out;
            }
            JsonObject apply = store.find("groupApplies", "Id", Long.parseLong(parts[2]));
            if (apply == null) throw new ApiServer.Refused(404, "no such request");
            long group = apply.get("GroupId").getAsLong();
            if (ContactRoutes.role(store, group, me) < 1) throw new ApiServer.Refused(403, "not a manager");
            boolean agreed = "AgreedGroupUserApply".equals(parts[3]);
            if (!agreed && !"RejectGroupUserApply".equals(parts[3])) throw new ApiServer.Refused(404, "no route " + call.path);
            apply.addProperty("Status", agreed ? 1 : 2);
            apply.addProperty("DealUserId", me);
            long user = apply.get("UserId").getAsLong();
            if (agreed && !groupMembers(store, group, 0).contains(user)) {
                addMember(store, group, user, 0);
                joined(im, store, group, true, apply.get("SharerId").getAsLong(), java.util.Collections.singletonList(user));
            }
            return true;
        });
        api.route("GET im/Groups/GroupList", call -> {
            long me = signedIn(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("groups")) {
                long id = e.getAsJsonObject().get("Id").getAsLong();
                if (groupMembers(store, id, 0).contains(me)) list.add(groupFor(store, id, me));
            }
            return list;
        });
        api.route("GET im/Groups/*", call -> {
            long me = signedIn(call);
            String[] parts = call.path.split("/");
            if (parts.length < 4 || !"Detail".equals(parts[3])) throw new ApiServer.Refused(404, "no route " + call.path);
            JsonObject group = groupFor(store, Long.parseLong(parts[2]), me);
            if (group == null) throw new ApiServer.Refused(404, "no group " + parts[2]);
            return group;
        });
    }

    /** Keeps the account's request to join the group (status 0, open), named as the account is; the text the app shows to the one who asked. */
    static String applyToJoin(Store store, long groupId, long userId, long sharer) {
        JsonObject account = store.find("accounts", "userId", userId);
        JsonObject apply = new JsonObject();
        apply.addProperty("Id", store.list("groupApplies").size() + 1);
        apply.addProperty("GroupId", groupId);
        apply.addProperty("UserId", userId);
        apply.addProperty("ApplyUserId", userId);
        apply.addProperty("SharerId", sharer);
        apply.addProperty("Status", 0);
        apply.addProperty("NickName", account != null && account.has("nickname") ? account.get("nickname").getAsString() : "");
        apply.addProperty("Avatar", account != null && account.has("avatar") ? account.get("avatar").getAsString() : "");
        store.add("groupApplies", apply);
        return "request sent, waiting for approval";
    }

    /**
     * The group's notice that [users] joined it, sent to each member as the app's handler reads it: 502 when the member [by] added
     * them (InviteUser), 5021 when they came by the group's code that [by] shared (SharerUser); with who joined (UserList) and the
     * group as it now stands, as that member sees it (GroupInfo).
     */
    static void joined(ImServer im, Store store, long groupId, boolean byCode, long by, List<Long> users) throws ApiServer.Refused {
        if (users.isEmpty()) return;
        JsonArray list = new JsonArray();
        for (long user : users) list.add(groupUser(store, groupId, user));
        for (long member : groupMembers(store, groupId, 0)) {
            JsonObject content = new JsonObject();
            content.add(byCode ? "SharerUser" : "InviteUser", groupUser(store, groupId, by));
            content.add("UserList", list);
            content.add("GroupInfo", groupFor(store, groupId, member));
            CallRoutes.system(im, store, 0, member, byCode ? 5021 : 502, content);
        }
    }

    /** A member of the group as GroupUser reads it, named as the account is. */
    static JsonObject groupUser(Store store, long groupId, long userId) {
        JsonObject account = store.find("accounts", "userId", userId);
        JsonObject u = new JsonObject();
        u.addProperty("UserId", userId);
        u.addProperty("GroupId", groupId);
        u.addProperty("Role", 0);
        u.addProperty("nickName", account != null && account.has("nickname") ? account.get("nickname").getAsString() : "");
        u.addProperty("Avatar", account != null && account.has("avatar") ? account.get("avatar").getAsString() : "");
        return u;
    }

    static void addMember(Store store, long groupId, long userId, int role) {
        JsonObject member = new JsonObject();
        member.addProperty("groupId", groupId);
        member.addProperty("userId", userId);
        member.addProperty("role", role);
        store.add("groupMembers", member);
    }

    /** The group as the given member sees it: its members, their count and the member's own role. */
    static JsonObject groupFor(Store store, long groupId, long me) {
        JsonObject stored = store.find("groups", "Id", groupId);
        if (stored == null) return null;
        JsonObject group = stored.deepCopy();
        JsonArray users = new JsonArray(), permissions = new JsonArray();
        int role = 0;
        for (JsonElement e : store.list("groupMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("groupId").getAsLong() != groupId) continue;
            JsonObject u = groupUser(store, groupId, m.get("userId").getAsLong());
            u.addProperty("Role", m.get("role").getAsInt());
            users.add(u);
            if (m.get("role").getAsInt() == 1) permissions.add(permission(store, groupId, m.get("userId").getAsLong()));
            if (m.get("userId").getAsLong() == me) {
                role = m.get("role").getAsInt();
                if (m.has("isRoaming")) group.add("IsRoaming", m.get("isRoaming"));
            }
        }
        group.add("ImGroupUsers", users);
        group.add("GroupPermissions", permissions);
        group.addProperty("Total", users.size());
        group.addProperty("Role", role);
        return group;
    }

    /** What a manager of the group may do: as the owner set it, else all of it. */
    static JsonObject permission(Store store, long groupId, long userId) {
        for (JsonElement e : store.list("groupPermissions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("GroupId").getAsLong() == groupId && p.get("UserId").getAsLong() == userId) return p;
        }
        JsonObject p = new JsonObject();
        p.addProperty("Id", store.list("groupPermissions").size() + 1);
        p.addProperty("GroupId", groupId);
        p.addProperty("UserId", userId);
        for (String field : new String[]{"AddUserPermission", "DeleteUserPermission", "NoticePermission", "DisableSendMsgPermission"}) p.addProperty(field, true);
        store.add("groupPermissions", p);
        return p;
    }

    static long signedIn(ApiServer.Call call) throws ApiServer.Refused {
        return StartRoutes.signedIn(call).get("userId").getAsLong();
    }

    /**
     * The packets kept for an account while it was away, as the offline file the app reads: a
     * 4-byte key count (none here, the stand-in does not encrypt), then one IM frame per packet.
     */
    static byte[] offlineData(Store store, long userId) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(0);
        JsonArray waiting = store.list("offline");
        synchronized (store) {
            for (int i = 0; i < waiting.size(); i++) {
                JsonObject o = waiting.get(i).getAsJsonObject();
                if (o.get("to").getAsLong() != userId) continue;
                try {
                    byte[] body = MSGPACK.writeValueAsBytes(wholeNumbers(Store.GSON.fromJson(o.get("body"), Object.class)));
                    io.netty.buffer.ByteBuf frame = ImServer.frame(o.get("cmd").getAsByte(), body);
                    byte[] bytes = new byte[frame.readableBytes()];
                    frame.readBytes(bytes);
                    out.write(bytes, 0, bytes.length);
                } catch (Exception e) {
                    continue;
                }
                waiting.remove(i--);
            }
        }
        return out.toByteArray();
    }

    /** A kept packet read back with its whole numbers (ids, times) as whole numbers, as the app sent them. */
    static Object wholeNumbers(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return ((Double) value).longValue();
        if (value instanceof Map) ((Map<Object, Object>) value).replaceAll((k, v) -> wholeNumbers(v));
        if (value instanceof List) ((List<Object>) value).replaceAll(MsgRoutes::wholeNumbers);
        return value;
    }

    static void register(ImServer im, Store store) {
        im.on(PEER, (server, from, body) -> {
            long to = idOf(body.get("to"));
            card(store, body);
            relay(server, store, PEER, from, receivers(to), body);
            ack(server, from, body, to);
        });
        im.on(GROUPCHAT, (server, from, body) -> {
            long group = idOf(body.get("to"));
            relay(server, store, GROUPCHAT, from, groupMembers(store, group, from), body);
            ack(server, from, body, group);
        });
        im.on(ACK, (server, from, body) -> relay(server, store, ACK, from, receivers(idOf(body.get("recieverId"))), body));
        for (byte cmd : new byte[] {SYSTEM, SYNCMYSELF, MAPSHARE, STATE}) {
            im.on(cmd, (server, from, body) -> {
                Set<Long> to = new LinkedHashSet<>(idsOf(body.get("toIds")));
                if (to.isEmpty()) to.add(cmd == SYNCMYSELF ? from : idOf(body.get("to")));
                relay(server, store, cmd, from, to, body);
            });
        }
    }

    /** The last server time given to a relayed packet: each packet gets its own, later than the one before. */
    private static final java.util.concurrent.atomic.AtomicLong LAST_TIME = new java.util.concurrent.atomic.AtomicLong();

    static void relay(ImServer server, Store store, byte cmd, long from, Set<Long> to, Map<String, Object> body) throws Exception {
        long now = LAST_TIME.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
        for (long user : to) {
            if (user <= 0 || user == from && cmd != SYNCMYSELF) continue;
            // no recieverId: the app keeps a packet that names one under that deputy account, and the accounts here are main ones
            Map<String, Object> out = new HashMap<>(body);
            out.put("serverTime", now);
            // a packet's key is its sender and the time its uk carries (above a command and two flag bits): one the sender gave no uk gets the server's
            if (idOf(out.get("uk")) == 0) out.put("uk", (now * 100 + cmd) * 4);
            if (!out.containsKey("fromId")) out.put("fromId", from);
            JsonObject record = new JsonObject();
            record.addProperty("cmd", cmd);
            record.addProperty("from", from);
            record.addProperty("to", user);
            record.add("body", Store.GSON.toJsonTree(out));
            store.add("messages", record);
            if (server == null || !server.send(user, cmd, out)) store.add("offline", record);
        }
    }

    /** A contact card (message type 5) carries only its user's id (cardUserId, or cu): it is handed on with that user's name and avatar, or marked invalid when there is no such user. */
    static void card(Store store, Map<String, Object> body) {
        if (idOf(body.get("msgType")) != 5 || !(body.get("remark") instanceof Map)) return;
        Map<String, Object> remark = new HashMap<>((Map<String, Object>) body.get("remark"));
        JsonObject account = store.find("accounts", "userId", idOf(remark.getOrDefault("cardUserId", remark.get("cu"))));
        remark.put("isInvalidCard", account == null);
        if (account != null) {
            JsonObject user = ContactRoutes.user(account);
            remark.put("cardNickName", user.get("NickName").getAsString());
            remark.put("cardAvatar", user.get("Avatar").getAsString());
        }
        body.put("remark", remark);
    }

    static void ack(ImServer server, long sender, Map<String, Object> body, long to) throws Exception {
        Map<String, Object> ack = new HashMap<>();
        ack.put("code", 0);
        ack.put("uniqueKey", String.valueOf(body.get("uniqueKey")));
        ack.put("recieverId", to);
        ack.put("serverTime", System.currentTimeMillis());
        server.send(sender, ACK, ack);
    }

    /** The members of a group kept in the store's "groupMembers" list (groupId, userId), less the sender. */
    static Set<Long> groupMembers(Store store, long group, long sender) {
        Set<Long> users = new LinkedHashSet<>();
        for (JsonElement e : store.list("groupMembers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("groupId").getAsLong() == group && o.get("userId").getAsLong() != sender) users.add(o.get("userId").getAsLong());
        }
        return users;
    }

    static Set<Long> receivers(long id) {
        Set<Long> s = new LinkedHashSet<>();
        s.add(id);
        return s;
    }

    /** An id given as a number, a text or a map with "key" (the app's ImUser). */
    static long idOf(Object o) {
        if (o instanceof Map) o = ((Map<?, ?>) o).get("key");
        if (o == null) return 0;
        try {
            return Long.parseLong(String.valueOf(o).replaceAll("\\.0$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Long> idsOf(Object o) {
        List<Long> ids = new ArrayList<>();
        if (o instanceof List) for (Object e : (List<?>) o) ids.add(idOf(e));
        return ids;
    }
}
