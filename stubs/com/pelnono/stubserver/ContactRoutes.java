// Stand-in API routes of contacts and groups: user lookups, friend relations, collections, friend groups, group settings, members, managers' rights, roaming and QR codes, user cards.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

/**
 * Relations are kept as the app reads them from contacts/Friend/GetUserRelationship (UserId,
 * FriendId, RoleType 0 for a friend); adding a friend stores the adding account's row (a request,
 * which the friend's app approves by adding it back). QR codes are random keys kept in "qrCodes"
 * with the user or group they stand for.
 */
public class ContactRoutes {

    static void register(ApiServer api, ImServer im, Store store) {
        api.route("POST user/Users/GetUserByIds", call -> {
            JsonArray users = new JsonArray();
            if (call.body != null && call.body.isJsonArray()) {
                for (JsonElement id : call.body.getAsJsonArray()) {
                    JsonObject a = store.find("accounts", "userId", id.getAsString());
                    if (a != null) users.add(user(a));
                }
            }
            return users;
        });
        api.route("GET user/Users/GetUserByKey/*", call -> {
            String key = last(call);
            JsonObject found = StartRoutes.account(store, key);
            if (found == null) found = store.find("accounts", "userId", key);
            JsonObject out = new JsonObject();
            out.addProperty("Way", found == null ? 0 : 9);
            if (found != null) out.add("UserInfo", user(found));
            return out;
        });
        // the phone's contacts (Mobiles: Name, Mobile), each with the account that holds its number, if any (the search pages)
        api.route("POST user/Users/GetUserByMobiles", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : call.json().getAsJsonArray("Mobiles")) {
                JsonObject contact = e.getAsJsonObject(), row = new JsonObject();
                JsonObject found = StartRoutes.account(store, contact.get("Mobile").getAsString());
                row.add("Mobile", contact.get("Mobile"));
                row.add("Name", contact.get("Name"));
                row.addProperty("IsExist", found != null);
                if (found != null) row.add("UserInfo", user(found));
                out.add(row);
            }
            return out;
        });
        api.route("POST user/Users/*", call -> {
            String[] parts = call.path.split("/");
            if (parts.length < 4 || !"AddQRCode".equals(parts[3])) throw new Refused(404, "no route " + call.path);
            long id = Long.parseLong(parts[2]);
            // The app asks for its own user's code under id 0.
            return qrCode(store, "user", id == 0 ? MsgRoutes.signedIn(call) : id);
        });
        api.route("POST user/Users/GetUserInfoByQrCode", call -> {
            JsonObject code = store.find("qrCodes", "code", call.text("Code"));
            if (code != null && "user".equals(code.get("type").getAsString())) return user(store.find("accounts", "userId", code.get("id").getAsString()));
            JsonObject owner = store.find("accounts", "userId", userIdOfCard(call.text("Code")));
            if (owner == null) throw new Refused(404, "no such code");
            return user(owner);
        });

        api.route("POST contacts/Friend/AddUserRelationship", call -> {
            long me = MsgRoutes.signedIn(call);
            JsonObject body = call.json();
            long friend = body.get("friendId").getAsLong();
            boolean asked = find(store, me, friend) == null;
            JsonObject mine = relation(store, me, friend);
            if (body.has("friendGroupId")) mine.add("FriendGroupId", body.get("friendGroupId"));
            for (String field : new String[]{"addWay", "source", "requestNote", "notice", "isRoaming", "isPush",
                    "activityNoHeSee", "activityNoSeeHe", "activityNoShowSubscibe", "activityNoHeDiscuss", "roleType"}) {
                if (body.has(field)) mine.add(Character.toUpperCase(field.charAt(0)) + field.substring(1), body.get(field));
            }
            // a request: the friend holds no row until its app adds this account back; both apps hear of it (SYSTEM 301)
            if (asked && (!body.has("roleType") || body.get("roleType").getAsInt() == 0)) friendAdded(im, store, me, friend, mine);
            return true;
        });
        api.route("DELETE contacts/Friend/DeleteUserRelationship/*", call -> {
            long me = MsgRoutes.signedIn(call);
            JsonObject row = find(store, me, Long.parseLong(last(call)));
            if (row != null) store.list("relationships").remove(row);
            return true;
        });
        api.route("PUT contacts/Friend/SetRemark", call -> {
            JsonObject row = find(store, MsgRoutes.signedIn(call), call.json().get("id").getAsLong());
            if (row == null) throw new Refused(404, "no such contact");
            row.addProperty("Remark", call.text("remark"));
            return true;
        });
        api.route("POST contacts/UserCollection/Add/*", call -> collect(store, call, true));
        api.route("POST contacts/UserCollection/Remove/*", call -> collect(store, call, false));

        api.route("POST contacts/FriendGroup/AddFriendGroup", call -> {
            JsonObject group = new JsonObject();
            group.addProperty("Id", 1 + store.list("friendGroups").size());
            group.addProperty("UserId", MsgRoutes.signedIn(call));
            group.addProperty("Name", call.text("name"));
            store.add("friendGroups", group);
            return group;
        });
        api.route("POST contacts/FriendGroup/ModifyFriendGroup", call -> {
            JsonObject body = call.json();
            JsonObject group = mineGroup(store, call, (body.has("Id") ? body.get("Id") : body.get("id")).getAsLong());
            group.addProperty("Name", body.has("Name") ? call.text("Name") : call.text("name"));
            return group;
        });
        api.route("DELETE contacts/FriendGroup/DeleteFriendGroup/*", call -> {
            long id = Long.parseLong(last(call));
            store.list("friendGroups").remove(mineGroup(store, call, id));
            for (JsonElement e : store.list("relationships")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("FriendGroupId") && r.get("FriendGroupId").getAsLong() == id) r.addProperty("FriendGroupId", 0);
            }
            return true;
        });
        api.route("POST contacts/FriendGroup/DistributionGroup", call -> {
            long me = MsgRoutes.signedIn(call);
            long groupId = call.json().get("groupId").getAsLong();
            for (JsonElement id : call.json().getAsJsonArray("friendIds")) {
                JsonObject row = find(store, me, id.getAsLong());
                if (row != null) row.addProperty("FriendGroupId", groupId);
            }
            return true;
        });

        for (String kind : new String[]{"UserBusiness/AddUserBusiness", "UserEducation/AddUserEducation"}) {
            api.route("POST user/" + kind, call -> identity(store, call, kind.startsWith("UserBusiness") ? "businesses" : "educations", true));
        }
        for (String kind : new String[]{"UserBusiness/ModifyUserBusiness", "UserEducation/ModifyUserEducation"}) {
            api.route("PUT user/" + kind, call -> identity(store, call, kind.startsWith("UserBusiness") ? "businesses" : "educations", false));
        }
        // the school directory (seed list "schools") as the school search page asks for it: names holding its text, of the education types it names
        api.route("POST root/School/GetList", call -> {
            String name = call.text("name") == null ? "" : call.text("name").toLowerCase();
            JsonArray types = call.json().has("educationTypes") ? call.json().getAsJsonArray("educationTypes") : null;
            JsonArray found = new JsonArray();
            for (JsonElement e : store.list("schools")) {
                JsonObject school = e.getAsJsonObject();
                if (school.get("Name").getAsString().toLowerCase().contains(name) && (types == null || types.contains(school.get("EducationType")))) found.add(school);
            }
            JsonObject out = new JsonObject();
            out.add("List", found);
            out.addProperty("Total", found.size());
            return out;
        });
        for (String kind : new String[]{"businesses", "educations"}) {
            api.route("DELETE user/" + ("businesses".equals(kind) ? "UserBusiness/DeleteUserBusiness/*" : "UserEducation/DeleteUserEducation/*"), call -> {
                JsonObject entry = store.find(kind, "id", last(call));
                if (entry == null || entry.get("userId").getAsLong() != MsgRoutes.signedIn(call)) throw new Refused(404, "no such entry");
                store.list(kind).remove(entry);
                return "businesses".equals(kind) ? (Object) true : last(call);
            });
        }

        // a user's card, one module at a time, as the card page asks for it (its tabs)
        api.route("POST user/UserVisitCar/GetUserVisitCard/*", call -> visitCard(store, call));

        api.route("POST im/Groups/*", call -> {
            long me = MsgRoutes.signedIn(call);
            String[] parts = call.path.split("/");
            if (parts.length < 4) throw new Refused(404, "no route " + call.path);
            long id = Long.parseLong(parts[2]);
            JsonObject group = store.find("groups", "Id", id);
            if (group == null || !MsgRoutes.groupMembers(store, id, 0).contains(me)) throw new Refused(403, "not a member");
            switch (parts[3]) {
                case "Name": group.addProperty("Name", call.text("name")); return true;
                case "Avatar": group.addProperty("Avatar", call.text("avatar")); return true;
                case "Dismiss": group.addProperty("Enabled", false); return true;
                case "KeepSilence": group.addProperty("IsKeepSilence", call.json().get("enabled").getAsBoolean()); return true;
                case "SetIsApply": group.addProperty("IsApply", call.json().get("enabled").getAsBoolean()); return true;
                case "Type": group.addProperty("Type", 1); return true;
                case "AllowedInvite": group.addProperty("AllowedInvite", call.json().get("enabled").getAsBoolean()); return true;
                case "AddQRCode":
                    // kept with the member who shares it: who brought in those that join by it
                    String code = qrCode(store, "group", id);
                    store.find("qrCodes", "code", code).addProperty("by", me);
                    return code;
                default: throw new Refused(404, "no route " + call.path);
            }
        });
        api.route("POST im/Groups/GetInfoByCode", call -> {
            JsonObject code = store.find("qrCodes", "code", call.text("Code") != null ? call.text("Code") : call.text("code"));
            if (code == null || !"group".equals(code.get("type").getAsString())) throw new Refused(404, "no such code");
            return MsgRoutes.groupFor(store, code.get("id").getAsLong(), MsgRoutes.signedIn(call));
        });
        api.route("POST im/User/AddUserByCode", call -> {
            long me = MsgRoutes.signedIn(call);
            JsonObject code = store.find("qrCodes", "code", call.text("Code") != null ? call.text("Code") : call.text("code"));
            if (code == null || !"group".equals(code.get("type").getAsString())) throw new Refused(404, "no such code");
            long id = code.get("id").getAsLong();
            JsonObject group = store.find("groups", "Id", id);
            long sharer = code.has("by") ? code.get("by").getAsLong() : group.get("Creator").getAsLong();
            if (!MsgRoutes.groupMembers(store, id, 0).contains(me)) {
                // a group that verifies its joiners keeps a request for its owner or admins to answer
                if (group.has("IsApply") && group.get("IsApply").getAsBoolean()) throw new Refused(403, MsgRoutes.applyToJoin(store, id, me, sharer));
                MsgRoutes.addMember(store, id, me, 0);
                MsgRoutes.joined(im, store, id, true, sharer, Collections.singletonList(me));
            }
            return MsgRoutes.groupFor(store, id, me);
        });
        // the members' apps are told who became or stopped being managers (504), and keep their rights from it
        api.route("PUT im/User/SetAdmin", call -> {
            long id = call.json().get("groupId").getAsLong(), me = MsgRoutes.signedIn(call);
            if (role(store, id, me) < 2) throw new Refused(403, "not the owner");
            setRole(store, id, call.json().getAsJsonArray("addList"), 1);
            setRole(store, id, call.json().getAsJsonArray("removeList"), 0);
            JsonObject change = new JsonObject();
            for (String list : new String[]{"addList", "removeList"}) {
                JsonArray users = new JsonArray();
                if (call.json().has(list)) for (JsonElement u : call.json().getAsJsonArray(list)) users.add(MsgRoutes.groupUser(store, id, u.getAsLong()));
                change.add(Character.toUpperCase(list.charAt(0)) + list.substring(1), users);
            }
            change.add("OperatorUser", MsgRoutes.groupUser(store, id, me));
            for (long member : MsgRoutes.groupMembers(store, id, 0)) CallRoutes.system(im, store, 0, member, 504, id, me, change);
            return true;
        });
        // What the owner lets one of the group's managers do (notices, mutes, join approvals, removals), kept for the group's members to read.
        api.route("POST im/GroupPermission/ModifyPermission", call -> {
            long id = call.json().get("GroupId").getAsLong(), admin = call.json().get("UserId").getAsLong();
            if (role(store, id, MsgRoutes.signedIn(call)) < 2 || role(store, id, admin) != 1) throw new Refused(403, "not the owner, or not a manager");
            JsonObject permission = MsgRoutes.permission(store, id, admin);
            for (String field : new String[]{"AddUserPermission", "DeleteUserPermission", "NoticePermission", "DisableSendMsgPermission"}) {
                if (call.json().has(field)) permission.add(field, call.json().get(field));
            }
            permission.addProperty("UpdateTime", java.time.LocalDateTime.now().withNano(0).toString());
            return true;
        });
        // Whether a member's group is kept in the cloud drive (roaming), for that member.
        api.route("PUT im/User/SetIsRoaming", call -> {
            long me = MsgRoutes.signedIn(call), id = call.json().get("GroupId").getAsLong();
            for (JsonElement e : store.list("groupMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("groupId").getAsLong() == id && m.get("userId").getAsLong() == me) {
                    m.add("isRoaming", call.json().get("IsRoaming"));
                    return true;
                }
            }
            throw new Refused(404, "not a member");
        });
        api.route("POST im/User/TransferGroup", call -> {
            long me = MsgRoutes.signedIn(call);
            long id = call.json().get("groupId").getAsLong();
            long to = call.json().get("userId").getAsLong();
            if (role(store, id, me) < 2 || role(store, id, to) < 0) throw new Refused(403, "cannot transfer");
            JsonArray one = new JsonArray();
            one.add(me);
            setRole(store, id, one, 0);
            one.set(0, new com.google.gson.JsonPrimitive(to));
            setRole(store, id, one, 2);
            store.find("groups", "Id", id).addProperty("Creator", to);
            return true;
        });
        api.route("PUT im/User/SetNoteName", call -> {
            long me = MsgRoutes.signedIn(call);
            for (JsonElement e : store.list("groupMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("groupId").getAsLong() == call.json().get("groupId").getAsLong() && m.get("userId").getAsLong() == me) m.addProperty("noteName", call.text("noteName"));
            }
            return true;
        });
        api.route("DELETE im/User/ExitGroup", call -> removeMember(store, call.json().get("groupId").getAsLong(), MsgRoutes.signedIn(call)));
        api.route("DELETE im/User/Remove", call -> {
            long id = call.json().get("groupId").getAsLong();
            if (role(store, id, MsgRoutes.signedIn(call)) < 1) throw new Refused(403, "not a manager");
            return removeMember(store, id, call.json().get("userId").getAsLong());
        });
    }

    /** A business or school entry of the signed-in account as it sent it, with its id; an edit replaces the stored one. */
    static JsonObject identity(Store store, Call call, String kind, boolean add) throws Refused {
        JsonObject entry = call.json().deepCopy();
        long me = MsgRoutes.signedIn(call);
        if (add) {
            entry.addProperty("id", 1 + store.list(kind).size());
        } else {
            JsonObject old = store.find(kind, "id", entry.get("id").getAsString());
            if (old == null || old.get("userId").getAsLong() != me) throw new Refused(404, "no such entry");
            store.list(kind).remove(old);
        }
        entry.addProperty("userId", me);
        JsonObject school = entry.has("schoolId") ? store.find("schools", "Id", entry.get("schoolId").getAsString()) : null;
        if (school != null) entry.addProperty("schoolName", school.get("Name").getAsString());
        store.add(kind, entry);
        return entry;
    }

    /** The user as the app's User and GetUserInfo read it. */
    static JsonObject user(JsonObject account) {
        JsonObject u = new JsonObject();
        u.addProperty("Id", account.get("userId").getAsLong());
        u.addProperty("NickName", account.has("nickname") ? account.get("nickname").getAsString() : "");
        u.addProperty("Avatar", account.has("avatar") ? account.get("avatar").getAsString() : "");
        if (account.has("hgNumber")) u.addProperty("HgNumber", account.get("hgNumber").getAsString());
        if (account.has("account")) u.addProperty("Account", account.get("account").getAsString());
        return u;
    }

    /** The row of userId's relation to friendId, made a friendship (RoleType 0) and stored if new. */
    static JsonObject relation(Store store, long userId, long friendId) {
        JsonObject row = find(store, userId, friendId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Id", 1 + store.list("relationships").size());
            row.addProperty("UserId", userId);
            row.addProperty("FriendId", friendId);
            store.add("relationships", row);
        }
        row.addProperty("RoleType", 0);
        row.addProperty("UpdateTime", System.currentTimeMillis());
        return row;
    }

    /** The system message (301) that the relation of [me] to [friend] was added, to both accounts, as its operator [me]. */
    static void friendAdded(ImServer im, Store store, long me, long friend, JsonObject row) throws Refused {
        Map<String, Object> content = new HashMap<>();
        content.put("IsShow", true);
        content.put("Relationship", Store.GSON.fromJson(row, Object.class));
        Map<String, Object> message = new HashMap<>();
        message.put("ContentType", 301);
        message.put("OperationId", me);
        message.put("Content", content);
        Map<String, Object> body = new HashMap<>();
        body.put("from", Collections.singletonMap("key", me));
        body.put("to", Collections.singletonMap("key", friend));
        body.put("uniqueKey", UUID.randomUUID().toString());
        body.put("time", System.currentTimeMillis());
        body.put("message", message);
        try {
            MsgRoutes.relay(im, store, MsgRoutes.SYSTEM, 0, new LinkedHashSet<>(Arrays.asList(me, friend)), body);
        } catch (Exception e) {
            throw new Refused(500, String.valueOf(e));
        }
    }

    static JsonObject find(Store store, long userId, long friendId) {
        for (JsonElement e : store.list("relationships")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("UserId").getAsLong() == userId && r.get("FriendId").getAsLong() == friendId) return r;
        }
        return null;
    }

    /**
     * The card of the user in the path, module by module (the body's visitCardModule), as UserCardBaseInfo rows (Field, Name, Value,
     * Order, VisitCardDataType) made from what that user's own pages keep: 1 the profile (UpdateUser's fields, nickname, avatar, blur),
     * 2 the Hugou number (201) and phone (202), 3 the schools (301) and businesses (302) as JSON values, 4 the career entries (none kept).
     */
    static JsonObject visitCard(Store store, Call call) throws Refused {
        MsgRoutes.signedIn(call);
        JsonObject user = store.find("accounts", "userId", last(call));
        if (user == null) throw new Refused(404, "no such user");
        JsonArray cards = new JsonArray();
        String[][] fields = {};
        switch (call.json().get("visitCardModule").getAsInt()) {
            case 1: fields = new String[][]{{"2", "Sex"}, {"3", "Birthday"}, {"4", "Nation"}, {"5", "Province"}, {"6", "City"}, {"7", "District"},
                    {"8", "Signature"}, {"12", "Nickname"}, {"13", "Avatar"}, {"14", "EnableBlur"}}; break;
            case 2: fields = new String[][]{{"201", "HgNumber"}, {"202", "Account"}}; break;
            case 3:
                for (String kind : new String[]{"educations", "businesses"}) {
                    boolean school = "educations".equals(kind);
                    for (JsonElement e : MsgRoutes.mine(store, kind, user.get("userId").getAsLong())) {
                        JsonObject entry = e.getAsJsonObject(), value = new JsonObject();
                        if (school) {
                            if (entry.has("schoolName")) value.add("SchoolName", entry.get("schoolName"));
                            value.add("EducationType", entry.get("educationType"));
                        } else {
                            value.add("Name", entry.get("name"));
                            JsonArray jobs = entry.getAsJsonArray("userBusinessExperiences");
                            if (jobs != null && jobs.size() > 0) value.add("Position", jobs.get(0).getAsJsonObject().get("Position"));
                        }
                        card(cards, cards.size(), school ? "School" : "Business", value.toString(), school ? 301 : 302);
                    }
                }
        }
        for (String[] field : fields) {
            String key = Character.toLowerCase(field[1].charAt(0)) + field[1].substring(1);
            if (!user.has(key) || user.get(key).isJsonNull()) continue;
            String value = user.get(key).getAsString();
            int type = Integer.parseInt(field[0]);
            card(cards, type, field[1], "EnableBlur".equals(field[1]) ? (Boolean.parseBoolean(value) ? "True" : "False") : value, type > 200 ? type : 0);
        }
        JsonObject out = new JsonObject();
        out.add("UserVisitCards", cards);
        return out;
    }

    private static void card(JsonArray cards, long field, String name, String value, int type) {
        JsonObject card = new JsonObject();
        card.addProperty("Field", field);
        card.addProperty("Name", name);
        card.addProperty("Value", value);
        card.addProperty("Order", cards.size());
        card.addProperty("VisitCardDataType", type);
        cards.add(card);
    }

    static boolean collect(Store store, Call call, boolean add) throws Refused {
        JsonObject me = StartRoutes.signedIn(call);
        JsonArray list = me.has("collections") ? me.getAsJsonArray("collections") : new JsonArray();
        long id = Long.parseLong(last(call));
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsLong() == id) list.remove(i);
        if (add) list.add(id);
        me.add("collections", list);
        return true;
    }

    static JsonObject mineGroup(Store store, Call call, long id) throws Refused {
        JsonObject group = store.find("friendGroups", "Id", id);
        if (group == null || group.get("UserId").getAsLong() != MsgRoutes.signedIn(call)) throw new Refused(404, "no friend group " + id);
        return group;
    }

    /** The member's role in the group (2 owner, 1 manager, 0 member), or -1 when not a member. */
    static int role(Store store, long groupId, long userId) {
        for (JsonElement e : store.list("groupMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("groupId").getAsLong() == groupId && m.get("userId").getAsLong() == userId) return m.get("role").getAsInt();
        }
        return -1;
    }

    static void setRole(Store store, long groupId, JsonArray users, int role) {
        if (users == null) return;
        for (JsonElement u : users) {
            for (JsonElement e : store.list("groupMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("groupId").getAsLong() == groupId && m.get("userId").getAsLong() == u.getAsLong()) m.addProperty("role", role);
            }
        }
    }

    static boolean removeMember(Store store, long groupId, long userId) {
        JsonArray members = store.list("groupMembers");
        for (int i = members.size() - 1; i >= 0; i--) {
            JsonObject m = members.get(i).getAsJsonObject();
            if (m.get("groupId").getAsLong() == groupId && m.get("userId").getAsLong() == userId) members.remove(i);
        }
        return true;
    }

    static String qrCode(Store store, String type, long id) {
        JsonObject code = new JsonObject();
        code.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
        code.addProperty("type", type);
        code.addProperty("id", id);
        store.add("qrCodes", code);
        return code.get("code").getAsString();
    }

    /** The user id in a personal QR card's code, as the app's QR page writes it: DES (ECB, PKCS5) under its key, in hex; null if it is none. */
    static String userIdOfCard(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES")
                    .generateSecret(new javax.crypto.spec.DESKeySpec("YOUR_KEY".getBytes("UTF-8"))));
            return new String(cipher.doFinal(data), "UTF-8");
        } catch (Exception | Error e) {
            return null;
        }
    }

    static String last(Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1);
    }
}
