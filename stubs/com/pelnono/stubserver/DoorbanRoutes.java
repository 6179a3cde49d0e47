// Stand-in API routes of the community access part: communities and their house numbers, owners
// and residents, door devices and remote opening, the residents a door video-calls, access
// records, visitors, key cards and access limits, notices and broadcasts, property fees, work
// orders, check-in points and operation logs.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/** Everything is kept in the store's lists from what the app sent; ids are made here. */
class DoorbanRoutes {
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        // communities and joining one
        api.route("POST deviceservice/community/estateCommunity/list", call -> managed(store, call));
        api.route("GET deviceservice/community/list", call -> store.list("communities"));
        api.route("GET deviceservice/community/*", call -> byId(store, "communities", last(call)));
        api.route("POST deviceservice/community/add", call -> {
            JsonObject c = create(store, call, "communities", call.json());
            c.addProperty("createUserId", StartRoutes.signedIn(call).get("userId").getAsLong());
            // the community's root house number: its buildings (and all below) hang under it
            JsonObject root = new JsonObject();
            root.addProperty("id", String.valueOf(IDS.incrementAndGet()));
            root.addProperty("communityId", text(c, "id"));
            root.addProperty("num", text(c, "communityName"));
            root.addProperty("parentId", "");
            store.add("houseNums", root);
            c.addProperty("houseNumId", text(root, "id"));
            log(store, call, c.get("id").getAsString(), "add community " + text(c, "communityName"));
            return c;
        });
        api.route("POST deviceservice/community/delete", call -> {
            log(store, call, DeviceRoutes.query(call, "communityId"), "disband community");
            return remove(store, "communities", DeviceRoutes.query(call, "communityId"));
        });
        api.route("POST deviceservice/community/apply/add", call -> {
            JsonObject apply = call.json();
            apply.addProperty("userId", StartRoutes.signedIn(call).get("userId").getAsLong());
            create(store, call, "communityApplies", apply);
            return true;
        });
        // house numbers: buildings, floors, rooms, check-in points
        api.route("GET deviceservice/houseNum/top/list", call -> where(store, "houseNums", "communityId", DeviceRoutes.query(call, "communityId"), "parentId", root(store, DeviceRoutes.query(call, "communityId"))));
        api.route("GET deviceservice/houseNum/building/list", call -> where(store, "houseNums", "communityId", DeviceRoutes.query(call, "communityId"), "parentId", root(store, DeviceRoutes.query(call, "communityId"))));
        api.route("GET deviceservice/houseNum/next/list", call -> where(store, "houseNums", "parentId", DeviceRoutes.query(call, "parentId"), null, null));
        api.route("GET deviceservice/houseNum/floor/list", call -> where(store, "houseNums", "parentId", DeviceRoutes.query(call, "buildingId"), null, null));
        api.route("GET deviceservice/houseNum/room/list", call -> where(store, "houseNums", "parentId", DeviceRoutes.query(call, "floorId"), null, null));
        api.route("GET deviceservice/houseNum/listByType", call -> where(store, "houseNums", "communityId", DeviceRoutes.query(call, "communityId"), "houseNumType", DeviceRoutes.query(call, "type")));
        api.route("GET deviceservice/houseNum/tree", call -> tree(store, DeviceRoutes.query(call, "communityId"), root(store, DeviceRoutes.query(call, "communityId"))));
        api.route("POST deviceservice/houseNum/add", call -> houseNum(store, call, call.json()));
        api.route("POST deviceservice/houseNum/add/batch", call -> {
            JsonArray out = new JsonArray();
            JsonObject batch = call.json();
            int count = batch.has("count") ? batch.get("count").getAsInt() : 0;
            for (int i = 1; i <= count; i++) {
                JsonObject h = batch.deepCopy();
                h.addProperty("num", (batch.has("prefix") ? batch.get("prefix").getAsString() : "") + i);
                out.add(houseNum(store, call, h));
            }
            return out;
        });
        api.route("POST deviceservice/houseNum/update", call -> set(store, "houseNums", DeviceRoutes.query(call, "houseNumId"), "num", DeviceRoutes.query(call, "num")));
        api.route("POST deviceservice/houseNum/area/update", call -> set(store, "houseNums", DeviceRoutes.query(call, "houseNumId"), "area", DeviceRoutes.query(call, "area")));
        api.route("POST deviceservice/houseNum/delete", call -> remove(store, "houseNums", DeviceRoutes.query(call, "houseNumId")));
        api.route("POST deviceservice/houseNum/defense", call -> update(store, "houseNums", call.json()));
        api.route("POST deviceservice/houseNum/nextWithResidentAndHgId/list", call -> {
            JsonObject struct = new JsonObject();
            struct.add("houseNums", where(store, "houseNums", "parentId", DeviceRoutes.query(call, "parentId"), null, null));
            struct.add("owners", where(store, "residents", "houseNumId", DeviceRoutes.query(call, "parentId"), null, null));
            // the user ids of the whole community's residents
            JsonObject parent = byId(store, "houseNums", DeviceRoutes.query(call, "parentId"));
            JsonArray hgIds = new JsonArray();
            for (JsonElement r : where(store, "residents", "communityId", parent == null ? null : text(parent, "communityId"), null, null)) {
                if (parent != null && !text(r.getAsJsonObject(), "hgId").isEmpty()) hgIds.add(text(r.getAsJsonObject(), "hgId"));
            }
            struct.add("hgIds", hgIds);
            return struct;
        });
        // owners and residents
        api.route("POST deviceservice/ownerController/register", call -> register(s, call));
        api.route("POST deviceservice/ownerController/add", call -> resident(store, call, 1));
        api.route("POST deviceservice/resident/add", call -> resident(store, call, 0));
        api.route("POST deviceservice/resident/addByEstate", call -> resident(store, call, 1));
        // a family member without an account: a resident of the owner's house under the name given
        api.route("POST deviceservice/resident/noAccount/add", call -> {
            JsonObject family = call.json();
            JsonObject owner = byId(store, "residents", text(family, "ownerId"));
            if (owner == null) throw new Refused(404, "no residents " + text(family, "ownerId"));
            family.addProperty("ownerName", text(family, "familyName"));
            family.addProperty("communityId", text(owner, "communityId"));
            family.addProperty("houseNumId", text(owner, "houseNumId"));
            family.addProperty("noAccount", true);
            return create(store, call, "residents", status(family, 1));
        });
        // a member of a house (or check-in point) added by hand, under the name and phone given, approved
        api.route("POST deviceservice/resident/member/add", call -> {
            JsonObject member = call.json();
            JsonObject house = byId(store, "houseNums", text(member, "houseNumId"));
            if (house == null) throw new Refused(404, "no house " + text(member, "houseNumId"));
            member.addProperty("communityId", text(house, "communityId"));
            if (text(member, "ownerName").isEmpty()) member.addProperty("ownerName", text(member, "userName"));
            return resident(store, call, 1);
        });
        ApiServer.Route batch = call -> {
            JsonArray out = new JsonArray();
            if (call.body != null && call.body.isJsonArray()) {
                for (JsonElement e : call.body.getAsJsonArray()) out.add(create(store, call, "residents", status(e.getAsJsonObject(), 1)));
            }
            return out;
        };
        api.route("POST deviceservice/resident/addBatchByEstate", batch);
        api.route("POST deviceservice/school/resident/addBatchByEstate", batch);
        api.route("POST deviceservice/ownerController/update", call -> update(store, "residents", call.json()));
        api.route("POST deviceservice/resident/update", call -> update(store, "residents", call.json()));
        api.route("POST deviceservice/school/owner/update", call -> update(store, "residents", call.json()));
        api.route("POST deviceservice/school/resident/update", call -> update(store, "residents", call.json()));
        // an invited owner or family member agrees to join the house: the request becomes the signed-in user's, approved
        api.route("POST deviceservice/ownerController/join", call -> join(store, call));
        api.route("POST deviceservice/resident/join", call -> join(store, call));
        api.route("POST deviceservice/ownerController/audit", call -> set(store, "residents", DeviceRoutes.query(call, "id"), "status", DeviceRoutes.query(call, "status")));
        // the approval of a resident's request sent by chat: its answer, relationship and end of stay come as query parameters
        api.route("POST deviceservice/resident/audit", call -> {
            JsonObject r = byId(store, "residents", DeviceRoutes.query(call, "id"));
            if (r == null) throw new Refused(404, "no residents " + DeviceRoutes.query(call, "id"));
            r.addProperty("applyStatus", Integer.parseInt(DeviceRoutes.query(call, "status")));
            r.addProperty("status", Integer.parseInt(DeviceRoutes.query(call, "status")));
            r.addProperty("residentType", Integer.parseInt(DeviceRoutes.query(call, "residentType")));
            r.addProperty("endTime", Long.parseLong(DeviceRoutes.query(call, "endTime")));
            return true;
        });
        api.route("POST deviceservice/ownerController/delete", call -> removeResident(s, call));
        api.route("POST deviceservice/resident/delete", call -> removeResident(s, call));
        // a resident leaving the community of one of its houses
        api.route("POST deviceservice/ownerController/exit", call -> removeResident(s, call, DeviceRoutes.query(call, "id")));
        api.route("POST deviceservice/ownerController/stop", call -> set(store, "residents", DeviceRoutes.query(call, "ownerId"), "status", "2"));
        api.route("POST deviceservice/ownerController/recover", call -> set(store, "residents", DeviceRoutes.query(call, "ownerId"), "status", "1"));
        // the user's houses, each with its community's name and address and the house's full number
        api.route("GET deviceservice/houseNum/ownerHouseNum/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where(store, "residents", "userId", me(call), null, null)) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                JsonObject community = byId(store, "communities", text(r, "communityId"));
                if (community != null) {
                    r.addProperty("communityName", text(community, "communityName"));
                    r.addProperty("communityAddress", text(community, "communityAddr"));
                    r.addProperty("communityDetailAddress", text(community, "detailAddress"));
                }
                r.addProperty("houseFullNum", fullNum(store, byId(store, "houseNums", text(r, "houseNumId"))));
                out.add(r);
            }
            return out;
        });
        // the user's own settings (opening by face), one per type
        api.route("GET deviceservice/ownerController/config/list", call -> where(store, "ownerConfigs", "createHgId", me(call), null, null));
        api.route("POST deviceservice/ownerController/config/update", call -> {
            JsonObject config = call.json();
            config.addProperty("createHgId", Long.parseLong(me(call)));
            if (byId(store, "ownerConfigs", text(config, "id")) == null) return text(create(store, call, "ownerConfigs", config), "id");
            update(store, "ownerConfigs", config);
            return text(config, "id");
        });
        api.route("GET deviceservice/resident/noAccount/list", call -> where(store, "residents", "houseNumId", DeviceRoutes.query(call, "houseNumId"), "noAccount", "true"));
        api.route("GET deviceservice/resident/ownerResident/list/*", call -> where(store, "residents", "houseNumId", last(call), null, null));
        api.route("GET deviceservice/houseNum/residents/*", call -> where(store, "residents", "houseNumId", last(call), null, null));
        api.route("GET deviceservice/ownerController/registerInfo/get", call -> byId(store, "residents", DeviceRoutes.query(call, "id")));
        api.route("GET deviceservice/ownerController/face/list", call -> where(store, "faces", "userId", me(call), null, null));
        api.route("POST deviceservice/ownerController/face/add", call -> {
            JsonObject face = call.json();
            face.addProperty("userId", me(call));
            return create(store, call, "faces", face);
        });
        api.route("POST deviceservice/ownerController/face/upload", call -> true);
        api.route("POST deviceservice/ownerController/face/del", call -> remove(store, "faces", call.text("id")));
        // the staff permissions of a kind (601: the property's), as the administration keeps them in the store
        api.route("GET enterprise/appPermission/get", call -> where(store, "appPermissions", "PermissionType", DeviceRoutes.query(call, "permissionType"), null, null));
        // door devices, opening and access records
        api.route("GET deviceservice/deviceModel/list", call -> where(store, "doorDeviceModels", "type", DeviceRoutes.query(call, "type"), null, null));
        api.route("POST deviceservice/entranceGuard/add", call -> {
            JsonObject guard = create(store, call, "guards", call.json());
            // the door's id as the app passes it to the door services
            if (!guard.has("encodeId")) guard.addProperty("encodeId", "e" + text(guard, "id"));
            return guard;
        });
        api.route("POST deviceservice/entranceGuard/update", call -> update(store, "guards", call.json()));
        api.route("POST deviceservice/entranceGuard/delete", call -> remove(store, "guards", DeviceRoutes.query(call, "id")));
        api.route("POST deviceservice/entranceGuard/match", call -> byId(store, "guards", DeviceRoutes.query(call, "id")) != null);
        // the doors a community's staff may open, and those of an owner's community
        api.route("GET deviceservice/entranceGuard/communityKey/list", call -> keys(where(store, "guards", "communityId", DeviceRoutes.query(call, "communityId"), null, null), null));
        api.route("GET deviceservice/entranceGuard/ownerKey/list", call -> {
            JsonObject owner = byId(store, "residents", DeviceRoutes.query(call, "ownerId"));
            return owner == null ? new JsonArray() : keys(where(store, "guards", "communityId", text(owner, "communityId"), null, null), DeviceRoutes.query(call, "ownerId"));
        });
        api.route("GET deviceservice/entranceGuard/list", call -> where(store, "guards", "communityId", DeviceRoutes.query(call, "communityId"), null, null));
        // the community's card writers: the devices added as type 1
        api.route("GET deviceservice/entranceGuard/writeCard/list", call -> where(store, "guards", "communityId", DeviceRoutes.query(call, "communityId"), "type", "1"));
        // a resident's face given to a door (faceStatus 1) or taken from it (0); the door tells the signed-in user's phone (932)
        api.route("POST deviceservice/entranceGuard/face/update", call -> {
            JsonObject sent = call.json(), r = byId(store, "residents", text(sent, "ownerId"));
            if (r == null) throw new Refused(404, "no residents " + text(sent, "ownerId"));
            JsonArray doors = r.has("faceEntranceGuards") ? r.getAsJsonArray("faceEntranceGuards") : new JsonArray();
            JsonArray kept = new JsonArray();
            for (JsonElement d : doors) if (!text(d.getAsJsonObject(), "id").equals(text(sent, "entranceGuardId"))) kept.add(d);
            JsonObject door = byId(store, "guards", text(sent, "entranceGuardId"));
            if (door == null) door = store.find("guards", "encodeId", text(sent, "entranceGuardId"));
            if (sent.get("faceStatus").getAsInt() != 0) {
                JsonObject given = new JsonObject();
                given.addProperty("id", text(sent, "entranceGuardId"));
                given.addProperty("entranceGuardName", door == null ? "" : text(door, "entranceGuardName"));
                kept.add(given);
            }
            r.add("faceEntranceGuards", kept);
            if (r.has("userId")) {
                JsonObject face = new JsonObject();
                face.addProperty("entranceGuardId", text(sent, "entranceGuardId"));
                face.addProperty("status", sent.get("faceStatus").getAsInt());
                face.addProperty("type", 0);
                face.add("userId", r.get("userId"));
                CallRoutes.system(s.im, store, 0, Long.parseLong(me(call)), 932, face);
            }
            return true;
        });
        api.route("GET deviceservice/entranceGuard/status/list", call -> where(store, "guards", "communityId", DeviceRoutes.query(call, "communityId"), null, null));
        api.route("GET deviceservice/entranceGuard/broadcast/list", call -> where(store, "guards", "communityId", DeviceRoutes.query(call, "communityId"), null, null));
        api.route("POST deviceservice/entranceGuard/listByType", call -> where(store, "guards", "communityId", DeviceRoutes.query(call, "communityId"), null, null));
        api.route("POST device/device/remoteOpen", call -> open(store, call, call.text("id") != null ? call.text("id") : DeviceRoutes.query(call, "entranceGuardId"), 2));
        api.route("POST device/device/openByUrl", call -> open(store, call, call.text("url"), 0));
        api.route("POST deviceservice/entranceGuard/v2/record/list", call -> page(call, where(store, "accessRecords", "communityId", call.text("communityId"), null, null)));
        api.route("GET deviceservice/entranceGuard/record/listByStatId", call -> page(call, where(store, "accessRecords", "ownerId", DeviceRoutes.query(call, "statId"), null, null)));
        // a record's detail: the openings of its user (ownerId, or hgId for staff) in its community, after who they are and how many
        api.route("POST deviceservice/entranceGuard/record/listWithStat", call -> {
            boolean staff = call.text("hgId") != null;
            String community = call.text("communityId");
            JsonArray all = where(store, "accessRecords", staff ? "hgId" : "ownerId", call.text(staff ? "hgId" : "ownerId"), "communityId", community == null || community.isEmpty() ? null : community);
            JsonObject stat = all.size() == 0 ? new JsonObject() : all.get(0).getAsJsonObject().deepCopy();
            stat.addProperty("openCount", all.size());
            JsonObject out = new JsonObject();
            out.add("stat", stat);
            out.add("list", page(call, all));
            return out;
        });
        // a check-in added by hand (isDevMade 1) for the owner, in the owner's community
        api.route("POST deviceservice/entranceGuard/record/add", call -> {
            JsonObject record = call.json(), owner = byId(store, "residents", text(record, "ownerId"));
            JsonArray earlier = where(store, "accessRecords", "ownerId", text(record, "ownerId"), null, null);
            JsonObject known = owner != null ? owner : earlier.size() > 0 ? earlier.get(earlier.size() - 1).getAsJsonObject() : new JsonObject();
            record.addProperty("communityId", text(known, "communityId"));
            record.addProperty("ownerName", text(known, "ownerName"));
            record.addProperty("isDevMade", 1);
            return create(store, call, "accessRecords", record) != null;
        });
        // a check-in's time changed by hand: the new time is its updateTime, its opening stays as it was
        api.route("POST deviceservice/entranceGuard/record/update", call -> set(store, "accessRecords", call.text("id"), "updateTime", call.text("openTime")));
        api.route("POST deviceservice/entranceGuard/record/delete", call -> remove(store, "accessRecords", call.text("id")));
        // a door's check-in is only marked invalid (status 2), and may be recovered
        api.route("POST deviceservice/entranceGuard/record/deleteLogic", call -> set(store, "accessRecords", call.text("id"), "status", "2"));
        api.route("POST deviceservice/entranceGuard/record/deleteRecover", call -> set(store, "accessRecords", call.text("id"), "status", "0"));
        // the owner's key case: a door password and a QR code per house
        api.route("GET deviceservice/ownerController/passWordCode/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where(store, "residents", "userId", me(call), null, null)) out.add(keyCase(store, e.getAsJsonObject(), false));
            return out;
        });
        api.route("POST deviceservice/ownerController/PassWord/update", call -> {
            for (JsonElement e : where(store, "residents", "userId", me(call), "houseNumId", DeviceRoutes.query(call, "houseNumId"))) {
                if (text(e.getAsJsonObject(), "communityId").equals(DeviceRoutes.query(call, "communityId"))) return keyCase(store, e.getAsJsonObject(), true);
            }
            throw new Refused(404, "no house " + DeviceRoutes.query(call, "houseNumId"));
        });
        // visitors
        api.route("POST deviceservice/visitorApply/visitor/code/add", call -> visitor(store, call));
        api.route("POST deviceservice/visitorApply/visitor/face/add", call -> visitor(store, call));
        api.route("GET deviceservice/visitorApply/visitor/list", call -> where(store, "visitors", "communityId", DeviceRoutes.query(call, "communityId"), null, null));
        api.route("POST deviceservice/visitorApply/visitor/delete", call -> remove(store, "visitors", DeviceRoutes.query(call, "id")));
        // key cards and access limits
        // each with how many of the owners it reaches hold cards, and how many hold none
        api.route("POST deviceservice/keyCard/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where(store, "keyCards", "communityId", call.text("communityId"), "userType", call.text("type"))) {
                JsonObject key = e.getAsJsonObject().deepCopy();
                int with = 0, without = 0;
                for (JsonElement owner : ownerCards(store, key).getAsJsonArray("ownerCards")) {
                    if (owner.getAsJsonObject().getAsJsonArray("cards").size() > 0) with++;
                    else without++;
                }
                key.addProperty("cardUserCount", with);
                key.addProperty("noCardUserCount", without);
                out.add(key);
            }
            return out;
        });
        // a key card saved: answered with the owners it reaches, whose cards the write page writes
        api.route("POST deviceservice/keyCard/update", call -> {
            JsonObject card = call.json();
            if (call.text("id") == null) create(store, call, "keyCards", card);
            else update(store, "keyCards", card);
            return ownerCards(store, byId(store, "keyCards", text(card, "id")));
        });
        api.route("POST deviceservice/keyCard/delete", call -> remove(store, "keyCards", call.text("id")));
        // a resident's card that ran out: its delay application as the owner's page shows it, the owner's application
        // again (sent to the property by chat: rich message 601, command 15), and the property's delay: the card's new end time
        api.route("GET deviceservice/keyCard/delayApply/detail", call -> {
            JsonObject card = byId(store, "residentCards", DeviceRoutes.query(call, "cardId"));
            if (card == null) throw new Refused(404, "no residentCards " + DeviceRoutes.query(call, "cardId"));
            JsonObject owner = byId(store, "residents", text(card, "ownerId"));
            JsonArray owners = new JsonArray();
            if (owner != null) owners.add(owner);
            return delayApply(store, text(card, "id"), owner == null ? "" : text(owner, "houseNumId"), owner == null ? "" : text(owner, "communityId"),
                    text(card, "endTime").isEmpty() ? 0 : card.get("endTime").getAsLong(), owners);
        });
        api.route("POST deviceservice/keyCard/reapply", call -> {
            JsonObject card = byId(store, "residentCards", DeviceRoutes.query(call, "cardId"));
            if (card == null) throw new Refused(404, "no residentCards " + DeviceRoutes.query(call, "cardId"));
            JsonObject owner = byId(store, "residents", text(card, "ownerId"));
            return reapply(s, call, 15, "cardId", text(card, "id"), owner == null ? null : text(owner, "houseNumId"),
                    text(card, "endTime").isEmpty() ? 0 : card.get("endTime").getAsLong());
        });
        api.route("POST deviceservice/keyCard/delay", call -> {
            JsonObject card = byId(store, "residentCards", call.text("id"));
            if (card == null) throw new Refused(404, "no residentCards " + call.text("id"));
            card.add("endTime", call.json().get("endTime"));
            return true;
        });
        api.route("POST deviceservice/keyCard/write", call -> card(store, call, call.json()));
        // a card-writer device writes the next card for the owner the app names, and the app is told of the card (920)
        api.route("POST deviceservice/keyCard/writeInfo/send", call -> {
            JsonObject card = new JsonObject();
            card.add("ownerId", call.json().get("ownerId"));
            card.add("endTime", call.json().get("endTime"));
            card.addProperty("cardNumber", Long.toHexString(IDS.incrementAndGet()).toUpperCase());
            CallRoutes.system(s.im, store, 0, StartRoutes.signedIn(call).get("userId").getAsLong(), 920, card(store, call, card));
            return true;
        });
        api.route("POST deviceservice/entranceGuardCard/write/stop", call -> true);
        api.route("GET deviceservice/ownerController/card/list", call -> where(store, "residentCards", "ownerId", DeviceRoutes.query(call, "ownerId"), null, null));
        // a card turned off (status 1) or on again (0), by the signed-in user: answered with the card as it now stands
        api.route("POST deviceservice/ownerController/cardStatus/update", call -> {
            JsonObject card = byId(store, "residentCards", call.text("cardId"));
            if (card == null) throw new Refused(404, "no residentCards " + call.text("cardId"));
            card.add("status", call.json().get("status"));
            card.addProperty("statusUpdateTime", System.currentTimeMillis());
            card.addProperty("statusUpdateUserName", text(StartRoutes.signedIn(call), "nickname"));
            return card;
        });
        // the cards of a community's residents that end within the time asked (those of a key of the kind asked, when
        // written under one), found by house or card number; a card's new end time (0: forever, 1: invalid)
        api.route("GET deviceservice/entranceGuardCard/expire/list", call -> {
            JsonArray out = new JsonArray();
            String keyword = DeviceRoutes.query(call, "q");
            for (JsonElement e : store.list("residentCards")) {
                JsonObject card = e.getAsJsonObject(), owner = byId(store, "residents", text(card, "ownerId")), key = byId(store, "keyCards", text(card, "parentId"));
                long end = text(card, "endTime").isEmpty() ? 0 : card.get("endTime").getAsLong();
                if (owner == null || !text(owner, "communityId").equals(DeviceRoutes.query(call, "communityId")) || key != null && !text(key, "userType").equals(DeviceRoutes.query(call, "userType"))
                        || end < Long.parseLong(DeviceRoutes.query(call, "beginTime")) || end > Long.parseLong(DeviceRoutes.query(call, "endTime"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", text(card, "id"));
                row.addProperty("cardId", text(card, "cardNumber"));
                row.add("cardStatus", card.get("status"));
                row.addProperty("communityId", text(owner, "communityId"));
                row.addProperty("ownerId", text(owner, "id"));
                row.addProperty("fullNum", fullNum(store, byId(store, "houseNums", text(owner, "houseNumId"))));
                row.addProperty("cardEndTime", end);
                if (keyword == null || text(row, "fullNum").contains(keyword) || text(row, "cardId").contains(keyword)) out.add(row);
            }
            return page(call, out);
        });
        // (the app names the card's id houseNumId)
        api.route("POST deviceservice/entranceGuardCard/endTime/update", call -> {
            JsonObject card = byId(store, "residentCards", DeviceRoutes.query(call, "houseNumId"));
            if (card == null) throw new Refused(404, "no residentCards " + DeviceRoutes.query(call, "houseNumId"));
            card.addProperty("endTime", Long.parseLong(DeviceRoutes.query(call, "endTime")));
            return true;
        });
        api.route("GET deviceservice/ownerController/keyStatus/list", call -> keyStatus(store, DeviceRoutes.query(call, "ownerId")));
        api.route("POST deviceservice/ownerController/keyStatus/update", call -> {
            for (JsonElement e : keyStatus(store, call.text("ownerId"))) {
                JsonObject st = e.getAsJsonObject();
                if (text(st, "type").equals(call.text("type"))) st.add("status", call.json().get("status"));
            }
            return true;
        });
        // the residents with an access type turned off, each with those types and the numbers of its cards turned off
        api.route("GET deviceservice/ownerController/limit/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where(store, "residents", "communityId", DeviceRoutes.query(call, "communityId"), null, null)) {
                JsonObject r = e.getAsJsonObject();
                JsonArray types = new JsonArray();
                for (JsonElement st : keyStatus(store, text(r, "id"))) {
                    if (st.getAsJsonObject().get("status").getAsInt() == 0) types.add(st.getAsJsonObject().get("type"));
                }
                if (types.size() == 0) continue;
                JsonArray cards = new JsonArray();
                for (JsonElement c : where(store, "residentCards", "ownerId", text(r, "id"), null, null)) {
                    if (!text(c.getAsJsonObject(), "status").isEmpty() && c.getAsJsonObject().get("status").getAsInt() != 0) cards.add(text(c.getAsJsonObject(), "cardNumber"));
                }
                JsonObject limited = new JsonObject();
                limited.addProperty("ownerId", text(r, "id"));
                limited.addProperty("ownerName", text(r, "ownerName"));
                limited.addProperty("ownerAvatar", text(r, "ownerAvatar"));
                limited.addProperty("houseFullNum", fullNum(store, byId(store, "houseNums", text(r, "houseNumId"))));
                limited.add("residentType", r.get("residentType"));
                limited.add("limitTypeList", types);
                limited.add("limitCardList", cards);
                out.add(limited);
            }
            return out;
        });
        // the residents of a house that its door's video intercom calls, in their order
        api.route("GET deviceservice/intercomSetting/ownerHouseIntercomSetting/list", call -> intercoms(store, where(store, "intercomSettings", "houseNumId", DeviceRoutes.query(call, "houseNumId"), null, null)));
        api.route("POST deviceservice/intercomSetting/add", call -> {
            JsonObject sent = call.json();
            JsonArray added = new JsonArray();
            for (JsonElement owner : sent.getAsJsonArray("ownerId")) {
                JsonObject setting = new JsonObject();
                setting.addProperty("communityId", text(sent, "communityId"));
                setting.addProperty("houseNumId", text(sent, "houseNumId"));
                setting.addProperty("ownerId", owner.getAsString());
                setting.addProperty("seq", where(store, "intercomSettings", "houseNumId", text(sent, "houseNumId"), null, null).size());
                added.add(create(store, call, "intercomSettings", setting));
            }
            return intercoms(store, added);
        });
        api.route("POST deviceservice/intercomSetting/delete", call -> remove(store, "intercomSettings", DeviceRoutes.query(call, "id")));
        api.route("POST deviceservice/intercomSetting/sort", call -> {
            int seq = 0;
            for (JsonElement id : call.json().getAsJsonArray("idList")) set(store, "intercomSettings", id.getAsString(), "seq", String.valueOf(seq++));
            return true;
        });
        // notices and broadcasts
        api.route("POST deviceservice/notice/add", call -> text(create(store, call, "notices", call.json()), "id"));
        api.route("GET deviceservice/notice/list", call -> where(store, "notices", "deviceId", DeviceRoutes.query(call, "deviceId"), null, null));
        api.route("POST deviceservice/notice/delete", call -> remove(store, "notices", DeviceRoutes.query(call, "noticeId")));
        api.route("POST deviceservice/notice/release", call -> where(store, "notices", "deviceId", DeviceRoutes.query(call, "deviceId"), null, null).size() > 0);
        api.route("POST deviceservice/notice/sort", call -> {
            int seq = 0;
            if (call.body != null && call.body.isJsonArray()) {
                for (JsonElement id : call.body.getAsJsonArray()) set(store, "notices", id.getAsString(), "seq", String.valueOf(seq++));
            }
            return true;
        });
        api.route("POST deviceservice/notice/broadcast/add", call -> create(store, call, "broadcasts", call.json()));
        api.route("GET deviceservice/notice/broadcast/list", call -> where(store, "broadcasts", "communityId", DeviceRoutes.query(call, "communityId"), null, null));
        api.route("POST deviceservice/notice/broadcast/send", call -> create(store, call, "broadcastSends", call.json()) != null);
        api.route("POST deviceservice/notice/broadcast/delete", call -> {
            for (JsonElement id : call.json().getAsJsonArray("ids")) remove(store, "broadcasts", id.getAsString());
            return true;
        });
        api.route("POST deviceservice/notice/broadcast/stop", call -> true);
        // property fees
        api.route("POST billing/billingUnit/list", call -> store.list("billUnits"));
        api.route("GET billing/billingVariable/findAll/*", call -> {
            JsonObject out = new JsonObject();
            out.add("list", where(store, "billVariables", "communityId", call.path.split("/")[3], null, null));
            return out;
        });
        api.route("POST billing/billingVariable/add", call -> create(store, call, "billVariables", call.json()));
        api.route("POST billing/billingVariable/edit", call -> update(store, "billVariables", call.json()));
        api.route("POST billing/billingVariable/delete/*", call -> remove(store, "billVariables", last(call)));
        api.route("POST billing/billingVariable/editSort", call -> true);
        api.route("POST billing/billingVariableGroup/list/*", call -> where(store, "variableGroups", "communityId", last(call), null, null));
        api.route("POST billing/billingVariableGroup/add", call -> create(store, call, "variableGroups", call.json()));
        api.route("POST billing/billingVariableGroup/remove/*", call -> remove(store, "variableGroups", last(call)));
        api.route("POST billing/billingMethod/list/*", call -> where(store, "formulas", "communityId", last(call), null, null));
        api.route("POST billing/billingMethod/create", call -> text(create(store, call, "formulas", call.json()), "id"));
        api.route("POST billing/billingMethod/update", call -> {
            update(store, "formulas", call.json());
            return call.text("id");
        });
        api.route("POST billing/billingMethod/remove/*", call -> remove(store, "formulas", last(call)));
        api.route("POST billing/billingTable/list/*", call -> where(store, "billForms", "communityId", last(call), null, null));
        // a formula worked out for the houses chosen (linkIds), its result for each summed; its unit is that of its first variable with one
        api.route("POST billing/billingMethod/bill", call -> {
            JsonObject formula = byId(store, "formulas", call.text("methodId"));
            if (formula == null) throw new Refused(404, "no formulas " + call.text("methodId"));
            JsonArray tokens = formula.has("expressionDtos") && formula.getAsJsonArray("expressionDtos").size() > 0 ? formula.getAsJsonArray("expressionDtos") : formula.getAsJsonArray("expression");
            java.util.List<String> houses = new java.util.ArrayList<>();
            if (call.json().has("linkIds")) call.json().getAsJsonArray("linkIds").forEach(h -> houses.add(h.getAsString()));
            JsonObject result = new JsonObject();
            String unit = "";
            for (JsonElement t : tokens) {
                JsonObject variable = t.getAsJsonObject().get("type").getAsInt() == 1 ? byId(store, "billVariables", text(t.getAsJsonObject(), "id")) : null;
                if (unit.isEmpty() && variable != null) unit = text(variable, "unitDesc");
            }
            double each = new Formula(store, tokens).sum();
            result.addProperty("value", each * houses.size());
            result.addProperty("unit", unit);
            return result;
        });
        // the property's fee settings per community: the day of the month fees are due by, the days overdue after which access
        // stops, and from when they hold
        api.route("GET deviceservice/bill/config/*", call -> {
            JsonObject config = store.find("billConfigs", "communityId", last(call));
            if (config != null) return config;
            config = new JsonObject();
            config.addProperty("communityId", last(call));
            return config;
        });
        api.route("POST deviceservice/bill/config/update", call -> {
            store.put("billConfigs", "communityId", call.json());
            return true;
        });
        // a community's houses by the state of their fees in the months asked: paid (1), unpaid (0) or in arrears (2), vacant (3)
        api.route("GET deviceservice/bill/paid/list", call -> page(call, bills(store, call, 1)));
        api.route("GET deviceservice/bill/noPay/list", call -> page(call, bills(store, call, 0)));
        api.route("GET deviceservice/bill/none/list", call -> page(call, bills(store, call, 3)));
        // a house's bill set to a state from the month to the month given (the property's fee lists, and its answer to a delay asked by chat)
        api.route("POST deviceservice/bill/status/update", call -> {
            JsonObject bill = byId(store, "bills", call.text("id"));
            if (bill == null) throw new Refused(404, "no bills " + call.text("id"));
            for (String field : new String[]{"status", "beginTime", "endTime"}) bill.add(field, call.json().get(field));
            bill.addProperty("updateTime", System.currentTimeMillis());
            return true;
        });
        // an unpaid bill's delay application: until when the house's keys hold, the house, its residents and the community's doors;
        // the owner applies again, and the property is sent the request by chat (rich message 601, command 9)
        api.route("GET deviceservice/bill/delayApply/detail", call -> {
            JsonObject bill = byId(store, "bills", DeviceRoutes.query(call, "billId"));
            if (bill == null) throw new Refused(404, "no bills " + DeviceRoutes.query(call, "billId"));
            return delayApply(store, text(bill, "id"), text(bill, "houseNumId"), text(bill, "communityId"), keysUntil(store, bill),
                    where(store, "residents", "houseNumId", text(bill, "houseNumId"), null, null));
        });
        api.route("POST deviceservice/bill/reapply", call -> {
            JsonObject bill = byId(store, "bills", call.text("billId"));
            if (bill == null) throw new Refused(404, "no bills " + call.text("billId"));
            return reapply(s, call, 9, "billId", text(bill, "id"), text(bill, "houseNumId"), keysUntil(store, bill));
        });
        // repair work orders
        api.route("POST deviceservice/workOrder/add", call -> create(store, call, "workOrders", workOrder(store, status(call.json(), 0))));
        api.route("POST deviceservice/workOrder/list", call -> where(store, "workOrders", "communityId", call.text("communityId"), null, null));
        api.route("GET deviceservice/workOrder/*", call -> byId(store, "workOrders", last(call)));
        api.route("POST deviceservice/workOrder/allot", call -> updated(store, "workOrders", status(call.json(), 1)));
        api.route("POST deviceservice/workOrder/urgent", call -> updated(store, "workOrders", call.json()));
        // a feedback is kept in the order's list, by its writer
        api.route("POST deviceservice/workOrder/feedback", call -> {
            JsonObject sent = call.json(), feedback = sent.has("feedback") && sent.get("feedback").isJsonObject() ? sent.remove("feedback").getAsJsonObject() : null;
            JsonObject order = byId(store, "workOrders", text(sent, "id"));
            if (order != null && feedback != null) {
                JsonObject me = StartRoutes.signedIn(call);
                feedback.addProperty("id", String.valueOf(IDS.incrementAndGet()));
                feedback.addProperty("createUserId", text(me, "userId"));
                feedback.addProperty("createUserName", text(me, "nickname"));
                feedback.addProperty("createUserAvatar", text(me, "avatar"));
                if (!order.has("feedbackList") || !order.get("feedbackList").isJsonArray()) order.add("feedbackList", new JsonArray());
                order.getAsJsonArray("feedbackList").add(feedback);
            }
            return updated(store, "workOrders", sent);
        });
        api.route("POST deviceservice/workOrder/feedback/delete", call -> {
            JsonObject order = byId(store, "workOrders", call.text("id"));
            if (order == null) throw new Refused(404, "no workOrders " + call.text("id"));
            JsonArray feedbacks = order.has("feedbackList") && order.get("feedbackList").isJsonArray() ? order.getAsJsonArray("feedbackList") : new JsonArray();
            for (JsonElement f : feedbacks) {
                if (!text(f.getAsJsonObject(), "id").equals(call.text("feedbackId"))) continue;
                feedbacks.remove(f);
                return order;
            }
            throw new Refused(404, "no feedback " + call.text("feedbackId"));
        });
        api.route("POST deviceservice/workOrder/open", call -> updated(store, "workOrders", status(call.json(), 0)));
        // a closed order has status 4, as the app reads it
        api.route("POST deviceservice/workOrder/close", call -> updated(store, "workOrders", status(call.json(), 4)));
        // check-in points, methods and records
        api.route("POST deviceservice/clockPoint/method/list", call -> where(store, "checkMethods", "houseNumId", call.text("houseNumId"), null, null));
        api.route("POST deviceservice/clockPoint/method/batchAdd", call -> {
            JsonArray out = new JsonArray();
            // one method per device the app relates to the point, named as the device
            JsonObject sent = call.json();
            for (JsonElement id : sent.getAsJsonArray("relateIds")) {
                JsonObject method = sent.deepCopy(), door = byId(store, "guards", id.getAsString());
                method.remove("relateIds");
                method.add("relateId", id);
                if (door != null) method.addProperty("name", text(door, "entranceGuardName"));
                out.add(create(store, call, "checkMethods", method));
            }
            return out;
        });
        api.route("POST deviceservice/clockPoint/method/delete", call -> remove(store, "checkMethods", call.text("id")));
        api.route("POST deviceservice/clockPoint/faceFeature/list", call -> {
            JsonObject page = new JsonObject();
            page.add("list", where(store, "faces", "communityId", call.text("communityId"), null, null));
            return page;
        });
        api.route("POST deviceservice/clockPoint/groupClockRecord/add", call -> create(store, call, "groupCheckRecords", call.json()));
        api.route("POST deviceservice/clockPoint/groupClockRecord/list", call -> where(store, "groupCheckRecords", "houseNumId", call.text("houseNumId"), null, null));
        api.route("POST deviceservice/clockPoint/groupClockRecord/delete", call -> remove(store, "groupCheckRecords", call.text("id")));
        // a point's records: the community's openings, in the month asked for, at the doors that are the point's check-in methods;
        // one row a user, with the time from each day's first opening to its last, summed (times), the days and their average
        api.route("GET deviceservice/clockPoint/record/list", call -> {
            java.util.Map<String, JsonObject> users = new java.util.LinkedHashMap<>();
            java.util.Map<String, java.util.Map<java.time.LocalDate, long[]>> days = new java.util.HashMap<>();
            String point = DeviceRoutes.query(call, "houseNumId"), from = DeviceRoutes.query(call, "beginTime"), to = DeviceRoutes.query(call, "endTime");
            for (JsonElement e : where(store, "accessRecords", "communityId", DeviceRoutes.query(call, "communityId"), null, null)) {
                JsonObject r = e.getAsJsonObject();
                long at = r.has("openTime") ? r.get("openTime").getAsLong() : 0;
                if (from != null && at < Long.parseLong(from) || to != null && at > Long.parseLong(to)) continue;
                if (point != null && !point.isEmpty() && where(store, "checkMethods", "houseNumId", point, "relateId", text(r, "entranceGuardId")).size() == 0) continue;
                String user = text(r, "ownerId").isEmpty() ? text(r, "ownerName") : text(r, "ownerId");
                users.putIfAbsent(user, r.deepCopy());
                long[] day = days.computeIfAbsent(user, u -> new java.util.TreeMap<>()).computeIfAbsent(
                        java.time.Instant.ofEpochMilli(at).atZone(java.time.ZoneId.systemDefault()).toLocalDate(), d -> new long[]{at, at});
                day[0] = Math.min(day[0], at);
                day[1] = Math.max(day[1], at);
            }
            JsonArray out = new JsonArray();
            users.forEach((user, row) -> {
                long total = 0;
                for (long[] day : days.get(user).values()) total += day[1] - day[0];
                int count = days.get(user).size();
                row.addProperty("times", duration(total));
                row.addProperty("days", String.valueOf(count));
                row.addProperty("average", duration(total / count));
                out.add(row);
            });
            return out;
        });
        // the records asked for (a point's, or one user's with ownerId) as a table on the file server: its address is answered
        api.route("GET deviceservice/clockPoint/record/export", call -> {
            StringBuilder table = new StringBuilder("ownerName\tentranceGuardName\topenTime\n");
            String from = DeviceRoutes.query(call, "beginTime"), to = DeviceRoutes.query(call, "endTime"), owner = DeviceRoutes.query(call, "ownerId"), point = DeviceRoutes.query(call, "houseNumId");
            for (JsonElement e : where(store, "accessRecords", "communityId", DeviceRoutes.query(call, "communityId"), "ownerId", owner == null || owner.isEmpty() ? null : owner)) {
                JsonObject r = e.getAsJsonObject();
                long at = r.has("openTime") ? r.get("openTime").getAsLong() : 0;
                if (from != null && at < Long.parseLong(from) || to != null && at > Long.parseLong(to)) continue;
                if (point != null && !point.isEmpty() && where(store, "checkMethods", "houseNumId", point, "relateId", text(r, "entranceGuardId")).size() == 0) continue;
                JsonObject door = byId(store, "guards", text(r, "entranceGuardId"));
                table.append(text(r, "ownerName")).append('\t').append(door == null ? text(r, "entranceGuardName") : text(door, "entranceGuardName")).append('\t')
                        .append(java.time.Instant.ofEpochMilli(at).atZone(java.time.ZoneId.systemDefault()).toLocalDateTime()).append('\n');
            }
            String id = s.files.put("records" + IDS.incrementAndGet() + ".xls", table.toString().getBytes(StandardCharsets.UTF_8));
            return "http://" + System.getProperty("server.host", "127.0.0.1") + ":" + s.filePort + "/files/" + id;
        });
        // a user's check-ins in the community in the month of the time asked for, each at the time of its opening, and how many
        api.route("POST deviceservice/entranceGuard/clockRecord/listWithStat", call -> {
            java.time.YearMonth month = java.time.YearMonth.from(java.time.Instant.ofEpochMilli(Long.parseLong(call.text("time"))).atZone(java.time.ZoneId.systemDefault()));
            JsonArray list = new JsonArray();
            for (JsonElement e : where(store, "accessRecords", "ownerId", call.text("ownerId"), "communityId", call.text("communityId"))) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                long at = r.has("openTime") ? r.get("openTime").getAsLong() : 0;
                if (!java.time.YearMonth.from(java.time.Instant.ofEpochMilli(at).atZone(java.time.ZoneId.systemDefault())).equals(month)) continue;
                r.addProperty("createTime", at);
                if (!r.has("isDevMade")) r.addProperty("isDevMade", 0);
                list.add(r);
            }
            JsonObject stat = new JsonObject(), out = new JsonObject();
            stat.addProperty("openCount", list.size());
            out.add("stat", stat);
            out.add("list", list);
            return out;
        });
        // data and operation logs
        api.route("GET deviceservice/handleLog/list", call -> page(call, where(store, "operateLogs", "communityId", DeviceRoutes.query(call, "communityId"), null, null)));
        // a recalled entry has status 2
        api.route("GET deviceservice/handleLog/revoke", call -> set(store, "operateLogs", DeviceRoutes.query(call, "id"), "status", "2"));
    }

    /** The communities the signed-in manager created. */
    static JsonArray managed(Store store, Call call) throws Refused {
        return where(store, "communities", "createUserId", me(call), null, null);
    }

    /** The id of the community's root house number ("" for a community that has none). */
    static String root(Store store, String communityId) {
        JsonObject c = byId(store, "communities", communityId);
        return c == null ? "" : text(c, "houseNumId");
    }

    static String me(Call call) throws Refused {
        return StartRoutes.signedIn(call).get("userId").getAsString();
    }

    static JsonObject create(Store store, Call call, String list, JsonObject entry) throws Refused {
        if (!entry.has("id") || entry.get("id").isJsonNull() || text(entry, "id").isEmpty()) entry.addProperty("id", String.valueOf(IDS.incrementAndGet()));
        entry.addProperty("createUserId", Long.parseLong(me(call)));
        entry.addProperty("createTime", System.currentTimeMillis());
        store.add(list, entry);
        if (entry.has("communityId") && !list.equals("operateLogs")) log(store, call, text(entry, "communityId"), "add " + list);
        return entry;
    }

    /** A house number the app sent; with no parent it goes under its community's root (a community's root itself has none). */
    static JsonObject houseNum(Store store, Call call, JsonObject h) throws Refused {
        if (!h.has("parentId") || h.get("parentId").isJsonNull() || text(h, "parentId").isEmpty()) h.addProperty("parentId", root(store, text(h, "communityId")));
        return create(store, call, "houseNums", h);
    }

    /** A request to join a house agreed to: the resident named by its id (else a new one) takes what was sent, as the signed-in user, approved. */
    static JsonObject join(Store store, Call call) throws Refused {
        JsonObject sent = call.json();
        sent.addProperty("userId", Long.parseLong(me(call)));
        sent.addProperty("hgId", me(call));
        sent.addProperty("status", 1);
        JsonObject r = byId(store, "residents", text(sent, "id"));
        if (r == null) return create(store, call, "residents", sent);
        update(store, "residents", sent);
        return r;
    }

    /**
     * An owner registered: kept waiting for approval, and the community's property is sent the request card (rich message
     * 601, command 11, the request in its object), from which the app opens the approval.
     */
    static JsonObject register(StubServers s, Call call) throws Refused {
        if (!call.json().has("userId")) call.json().addProperty("userId", Long.parseLong(me(call)));
        JsonObject r = resident(s.store, call, 0);
        JsonObject community = byId(s.store, "communities", text(r, "communityId"));
        if (community == null || text(community, "createUserId").isEmpty()) return r;
        JsonObject request = r.deepCopy();
        request.addProperty("applyStatus", 0);
        JsonObject card = new JsonObject();
        card.add("ChatId", r.get("userId"));
        card.add("FromId", r.get("userId"));
        card.add("ToId", community.get("createUserId"));
        card.addProperty("MsgType", 8);
        card.addProperty("ChatType", 2);
        card.addProperty("Cmd", 11);
        card.addProperty("TopTitleText", "Resident request");
        card.addProperty("TitleText", text(r, "ownerName"));
        card.addProperty("SubTitleText", text(community, "communityName") + " " + fullNum(s.store, byId(s.store, "houseNums", text(r, "houseNumId"))));
        card.addProperty("AvatarUrl", text(r, "ownerAvatar"));
        card.addProperty("ObjectString", request.toString());
        CallRoutes.system(s.im, s.store, r.get("userId").getAsLong(), community.get("createUserId").getAsLong(), 601, card);
        return r;
    }

    /**
     * An owner or resident the app sent, with its status (0 waits for approval, 1 is approved), as the user it names: the user id
     * it sends (hgId), else the account of the phone it sends, else none.
     */
    static JsonObject resident(Store store, Call call, int status) throws Refused {
        JsonObject r = status(call.json(), status);
        JsonObject named = StartRoutes.account(store, !text(r, "ownerPhone").isEmpty() ? text(r, "ownerPhone") : r.has("phone") ? text(r, "phone") : null);
        if (!text(r, "hgId").isEmpty()) named = store.find("accounts", "userId", text(r, "hgId"));
        if (!r.has("userId") && named != null) {
            r.add("userId", named.get("userId"));
            r.addProperty("hgId", text(named, "userId"));
        }
        return create(store, call, "residents", r);
    }

    static JsonObject status(JsonObject o, int status) {
        if (!o.has("status") || o.get("status").isJsonNull()) o.addProperty("status", status);
        return o;
    }

    /** A work order as the app reads it: the name of its community and the full number of its owner's house. */
    static JsonObject workOrder(Store store, JsonObject order) {
        JsonObject owner = byId(store, "residents", text(order, "ownerId"));
        JsonObject community = byId(store, "communities", text(order, "communityId"));
        order.addProperty("communityName", community != null ? text(community, "communityName") : owner != null ? text(owner, "communityName") : "");
        if (owner != null) order.addProperty("ownerHouseNum", fullNum(store, byId(store, "houseNums", text(owner, "houseNumId"))));
        return order;
    }

    /**
     * The community's houses (its house numbers with none below them, check-in points aside) whose fees in the months asked are in
     * the state asked (0: unpaid or in arrears), each by its bill of those months, the latest; a house with none is issued one, unpaid.
     */
    static JsonArray bills(Store store, Call call, int state) throws Refused {
        long from = Long.parseLong(DeviceRoutes.query(call, "beginTime")), to = Long.parseLong(DeviceRoutes.query(call, "endTime"));
        String keyword = DeviceRoutes.query(call, "q");
        JsonArray out = new JsonArray();
        for (JsonElement e : where(store, "houseNums", "communityId", DeviceRoutes.query(call, "communityId"), null, null)) {
            JsonObject house = e.getAsJsonObject();
            if (text(house, "parentId").isEmpty() || text(house, "houseNumType").equals("100")
                    || store.find("houseNums", "parentId", text(house, "id")) != null) continue;
            JsonObject bill = null;
            long paidEnd = 0;
            for (JsonElement b : where(store, "bills", "houseNumId", text(house, "id"), null, null)) {
                JsonObject o = b.getAsJsonObject();
                if (o.get("status").getAsInt() == 1) paidEnd = Math.max(paidEnd, o.get("endTime").getAsLong());
                if (o.get("beginTime").getAsLong() > to || o.get("endTime").getAsLong() < from) continue;
                if (bill == null || o.get("updateTime").getAsLong() >= bill.get("updateTime").getAsLong()) bill = o;
            }
            if (bill == null) {
                bill = new JsonObject();
                bill.addProperty("communityId", text(house, "communityId"));
                bill.addProperty("houseNumId", text(house, "id"));
                bill.addProperty("status", 0);
                bill.addProperty("beginTime", from);
                bill.addProperty("endTime", to);
                create(store, call, "bills", bill);
                bill.addProperty("updateTime", bill.get("createTime").getAsLong());
            }
            int status = bill.get("status").getAsInt();
            if (state == 0 ? status != 0 && status != 2 : status != state) continue;
            JsonObject row = bill.deepCopy();
            row.addProperty("fullNum", fullNum(store, house));
            row.add("houseNumType", house.get("houseNumType"));
            row.addProperty("paidEndTime", paidEnd);
            row.add("lastBillEndTime", bill.get("endTime"));
            for (JsonElement r : where(store, "residents", "houseNumId", text(house, "id"), null, null)) {
                row.addProperty("ownerId", text(r.getAsJsonObject(), "id"));
                row.addProperty("ownerName", text(r.getAsJsonObject(), "ownerName"));
                break;
            }
            if (keyword == null || text(row, "fullNum").contains(keyword)) out.add(row);
        }
        return out;
    }

    /** Until when an unpaid bill's house keeps its keys: the end of what the house paid (else the bill's start), and the community's days overdue. */
    static long keysUntil(Store store, JsonObject bill) {
        long paid = bill.get("beginTime").getAsLong();
        for (JsonElement b : where(store, "bills", "houseNumId", text(bill, "houseNumId"), "status", "1")) {
            paid = Math.max(paid, b.getAsJsonObject().get("endTime").getAsLong());
        }
        JsonObject config = store.find("billConfigs", "communityId", text(bill, "communityId"));
        return paid + (config == null || !config.has("overtime") ? 0 : config.get("overtime").getAsLong()) * 24 * 3600 * 1000L;
    }

    /** A delay application as the app reads it: what it is for, until when, the house's full number, its people and the community's doors. */
    static JsonObject delayApply(Store store, String id, String houseNumId, String communityId, long limitTime, JsonArray owners) {
        JsonObject out = new JsonObject();
        out.addProperty("billId", id);
        out.addProperty("houseFullNum", fullNum(store, byId(store, "houseNums", houseNumId)));
        out.addProperty("limitTime", limitTime);
        JsonArray doors = new JsonArray();
        for (JsonElement g : where(store, "guards", "communityId", communityId, null, null)) doors.add(text(g.getAsJsonObject(), "entranceGuardName"));
        out.add("deviceList", doors);
        out.add("ownerList", owners);
        return out;
    }

    /**
     * The signed-in owner asks again for a delay of what [key] names: the application is kept, and the property of the house's
     * community is sent it as a rich card (601) with [cmd], waiting to be handled, from which the app sets the new end time.
     */
    static boolean reapply(StubServers s, Call call, int cmd, String key, String id, String houseNumId, long endTime) throws Refused {
        JsonObject house = byId(s.store, "houseNums", houseNumId);
        JsonObject community = house == null ? null : byId(s.store, "communities", text(house, "communityId"));
        if (community == null || text(community, "createUserId").isEmpty()) throw new Refused(404, "no property for " + id);
        JsonObject apply = new JsonObject();
        apply.addProperty(key, id);
        apply.addProperty("limitTime", endTime);
        apply.addProperty("endTime", endTime);
        apply.addProperty("userId", Long.parseLong(me(call)));
        s.store.add("delayApplies", apply);
        JsonObject me = StartRoutes.signedIn(call);
        JsonObject card = new JsonObject();
        card.add("ChatId", me.get("userId"));
        card.add("FromId", me.get("userId"));
        card.add("ToId", community.get("createUserId"));
        card.addProperty("MsgType", 8);
        card.addProperty("ChatType", 2);
        card.addProperty("Cmd", cmd);
        card.addProperty("TopTitleText", "Delay request");
        card.addProperty("TitleText", text(me, "nickname"));
        card.addProperty("SubTitleText", text(community, "communityName") + " " + fullNum(s.store, house));
        card.addProperty("BottomTitleText", "Waiting to be handled");
        card.addProperty("AppID", id);
        card.addProperty("EndTime", endTime);
        card.addProperty("ObjectString", apply.toString());
        CallRoutes.system(s.im, s.store, me.get("userId").getAsLong(), community.get("createUserId").getAsLong(), 601, card);
        return true;
    }

    /** A fee formula's tokens (0: an operator + - * / ( ), 1: a variable, by its rule's value, times the one it links; 2: a number) worked out. */
    static class Formula {
        private final Store store;
        private final JsonArray tokens;
        private int at;

        Formula(Store store, JsonArray tokens) {
            this.store = store;
            this.tokens = tokens;
        }

        double sum() {
            double value = product();
            while (at < tokens.size() && (op("+") || op("-"))) value += text(tokens.get(at - 1).getAsJsonObject(), "id").equals("+") ? product() : -product();
            return value;
        }

        private double product() {
            double value = factor();
            while (at < tokens.size() && (op("*") || op("/"))) value = text(tokens.get(at - 1).getAsJsonObject(), "id").equals("*") ? value * factor() : value / factor();
            return value;
        }

        private double factor() {
            if (op("(")) {
                double value = sum();
                op(")");
                return value;
            }
            if (op("-")) return -factor();
            JsonObject t = tokens.get(at++).getAsJsonObject();
            if (t.get("type").getAsInt() == 2) return Double.parseDouble(text(t, "id"));
            double value = variable(text(t, "id"));
            return text(t, "linkId").isEmpty() ? value : value * variable(text(t, "linkId"));
        }

        private boolean op(String symbol) {
            if (at >= tokens.size()) return false;
            JsonObject t = tokens.get(at).getAsJsonObject();
            if (t.get("type").getAsInt() != 0 || !text(t, "id").equals(symbol)) return false;
            at++;
            return true;
        }

        /** A variable's value: that of its first rule (its value, else its unit value); 0 for none. */
        private double variable(String id) {
            JsonObject v = byId(store, "billVariables", id);
            if (v == null || !v.has("detail") || v.getAsJsonArray("detail").size() == 0) return 0;
            JsonObject rule = v.getAsJsonArray("detail").get(0).getAsJsonObject();
            return !text(rule, "value").isEmpty() ? rule.get("value").getAsDouble() : !text(rule, "unitValue").isEmpty() ? rule.get("unitValue").getAsDouble() : 0;
        }
    }

    /** A visitor the app registered for a house: the pass names the house's community and full number, and lasts the duration sent. */
    static JsonObject visitor(Store store, Call call) throws Refused {
        JsonObject v = call.json();
        JsonObject house = byId(store, "houseNums", text(v, "houseNumId"));
        if (house == null) throw new Refused(404, "no house " + text(v, "houseNumId"));
        JsonObject community = byId(store, "communities", text(house, "communityId"));
        v.addProperty("communityId", text(house, "communityId"));
        v.addProperty("communityName", community == null ? "" : text(community, "communityName"));
        v.addProperty("houseFullNum", fullNum(store, house));
        v.addProperty("endTime", System.currentTimeMillis() + (v.has("duration") ? v.get("duration").getAsLong() : 0));
        create(store, call, "visitors", v);
        v.addProperty("code", "V" + text(v, "id"));
        return v;
    }

    /** The house's number after those of the buildings and floors it is in ("" for none). */
    static String fullNum(Store store, JsonObject house) {
        String full = "";
        String root = house == null ? "" : root(store, text(house, "communityId"));
        for (JsonObject h = house; h != null && !text(h, "id").equals(root); h = byId(store, "houseNums", text(h, "parentId"))) {
            full = (text(h, "num") + " " + full).trim();
        }
        return full;
    }

    /** Opens the named door: the opening is kept as an access record of the signed-in user. */
    static boolean open(Store store, Call call, String door, int type) throws Refused {
        if (door == null) throw new Refused(400, "no door");
        JsonObject guard = byId(store, "guards", door);
        if (guard == null) guard = store.find("guards", "encodeId", door);
        if (guard != null) door = text(guard, "id");
        JsonObject record = new JsonObject();
        record.addProperty("entranceGuardId", door);
        record.addProperty("entranceGuardName", guard == null ? null : text(guard, "entranceGuardName"));
        record.addProperty("communityId", guard == null ? null : text(guard, "communityId"));
        record.addProperty("ownerId", me(call));
        record.addProperty("hgId", me(call));
        record.addProperty("ownerName", text(StartRoutes.signedIn(call), "nickname"));
        // the opener's house in the door's community, and how the opener lives there
        for (JsonElement e : where(store, "residents", "userId", me(call), "communityId", text(record, "communityId"))) {
            record.addProperty("houseFullNum", fullNum(store, byId(store, "houseNums", text(e.getAsJsonObject(), "houseNumId"))));
            record.add("residentType", e.getAsJsonObject().get("residentType"));
        }
        record.addProperty("type", type);
        record.addProperty("openTime", System.currentTimeMillis());
        create(store, call, "accessRecords", record);
        return true;
    }

    /** The owner's statuses per access type, made on first use with every type allowed (status 1). */
    static JsonArray keyStatus(Store store, String ownerId) {
        JsonArray out = where(store, "keyStatus", "ownerId", ownerId, null, null);
        if (out.size() == 0) {
            for (int type : new int[]{0, 1, 2, 3, 5, 6}) {
                JsonObject st = new JsonObject();
                st.addProperty("ownerId", ownerId);
                st.addProperty("type", type);
                st.addProperty("status", 1);
                store.add("keyStatus", st);
                out.add(st);
            }
        }
        return out;
    }

    static JsonArray tree(Store store, String communityId, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : where(store, "houseNums", "communityId", communityId, "parentId", parentId)) {
            JsonObject cell = new JsonObject();
            cell.addProperty("id", text(e.getAsJsonObject(), "id"));
            cell.addProperty("value", text(e.getAsJsonObject(), "num"));
            int owners = 0;
            for (JsonElement r : store.list("residents")) {
                if (within(store, text(r.getAsJsonObject(), "houseNumId"), java.util.List.of(text(cell, "id")))) owners++;
            }
            cell.addProperty("ownerCount", owners);
            cell.add("children", tree(store, communityId, text(e.getAsJsonObject(), "id")));
            out.add(cell);
        }
        return out;
    }

    /** Whether the house number [id] is one of [ids] or lies below one of them. */
    static boolean within(Store store, String id, java.util.Collection<String> ids) {
        if (ids.contains(id)) return true;
        for (JsonObject h = byId(store, "houseNums", id); h != null; h = byId(store, "houseNums", text(h, "parentId"))) {
            if (ids.contains(text(h, "id"))) return true;
        }
        return false;
    }

    /**
     * A saved key card's owners as the write page lists them: the resident it names, else the residents of its houses
     * and of the houses below them, each with its house's full number and the cards written for it.
     */
    static JsonObject ownerCards(Store store, JsonObject keyCard) {
        java.util.List<String> houses = new java.util.ArrayList<>();
        if (keyCard.has("houseNumIds")) keyCard.getAsJsonArray("houseNumIds").forEach(h -> houses.add(h.getAsString()));
        JsonArray owners = new JsonArray();
        for (JsonElement e : store.list("residents")) {
            JsonObject r = e.getAsJsonObject();
            if (text(keyCard, "ownerId").isEmpty() ? !within(store, text(r, "houseNumId"), houses) : !text(keyCard, "ownerId").equals(text(r, "id"))) continue;
            JsonObject owner = r.deepCopy();
            owner.addProperty("houseFullNum", fullNum(store, byId(store, "houseNums", text(r, "houseNumId"))));
            owner.add("cards", where(store, "residentCards", "ownerId", text(r, "id"), null, null));
            owners.add(owner);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", text(keyCard, "id"));
        out.add("ownerCards", owners);
        return out;
    }

    /** A card written for a resident: its creator is the signed-in user, by name. */
    static JsonObject card(Store store, Call call, JsonObject card) throws Refused {
        card.addProperty("createUserName", text(StartRoutes.signedIn(call), "nickname"));
        return create(store, call, "residentCards", card);
    }

    static void log(Store store, Call call, String communityId, String content) throws Refused {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(IDS.incrementAndGet()));
        entry.addProperty("communityId", communityId);
        entry.addProperty("handleDesc", content);
        // who did it (the app shows that user), and whether it may still be recalled (status 1)
        entry.addProperty("createHgId", Long.parseLong(me(call)));
        entry.addProperty("status", 1);
        entry.addProperty("createTime", System.currentTimeMillis());
        entry.addProperty("updateTime", entry.get("createTime").getAsLong());
        store.add("operateLogs", entry);
    }

    /** The page of the entries that the query's pageNumber (from 1) and pageSize ask for; all of them when it sends none. */
    static JsonArray page(Call call, JsonArray all) {
        if (DeviceRoutes.query(call, "pageNumber") == null || DeviceRoutes.query(call, "pageSize") == null) return all;
        int size = Integer.parseInt(DeviceRoutes.query(call, "pageSize")), from = (Integer.parseInt(DeviceRoutes.query(call, "pageNumber")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    /** The entries whose fields equal the values (a null value matches anything). */
    static JsonArray where(Store store, String list, String field, String value, String field2, String value2) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && !text(o, field).equals(value)) continue;
            if (field2 != null && value2 != null && !text(o, field2).equals(value2)) continue;
            out.add(o);
        }
        return out;
    }

    /** The key case of one of the owner's houses; a password is made when it has none or [renew] asks. */
    static JsonObject keyCase(Store store, JsonObject resident, boolean renew) {
        if (renew || !resident.has("passWord")) {
            resident.addProperty("passWord", String.format("%06d", (IDS.incrementAndGet() * 7919) % 1000000));
        }
        JsonObject community = byId(store, "communities", text(resident, "communityId"));
        JsonObject house = byId(store, "houseNums", text(resident, "houseNumId"));
        JsonObject code = new JsonObject();
        code.addProperty("code", text(resident, "id") + "-" + text(resident, "passWord"));
        code.addProperty("endTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
        code.addProperty("ownerName", text(resident, "ownerName"));
        code.addProperty("ownerAvatar", text(resident, "ownerAvatar"));
        JsonObject out = new JsonObject();
        out.addProperty("communityId", text(resident, "communityId"));
        out.addProperty("houseNumId", text(resident, "houseNumId"));
        out.addProperty("passWord", text(resident, "passWord"));
        out.addProperty("communityName", community == null ? "" : text(community, "communityName"));
        out.addProperty("fullNum", house == null ? "" : text(house, "num"));
        out.add("code", code);
        return out;
    }

    /** Intercom settings as the app reads them: in their order, each with the resident it calls. */
    static JsonArray intercoms(Store store, JsonArray settings) {
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        for (JsonElement e : settings) {
            JsonObject setting = e.getAsJsonObject().deepCopy();
            JsonObject owner = byId(store, "residents", text(setting, "ownerId"));
            setting.add("owner", owner == null ? new JsonObject() : owner);
            sorted.add(setting);
        }
        sorted.sort(java.util.Comparator.comparingInt(s -> s.get("seq").getAsInt()));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    /** A length of time as hours and minutes ("8:05"). */
    static String duration(long millis) {
        long minutes = millis / 60000;
        return String.format("%d:%02d", minutes / 60, minutes % 60);
    }

    static JsonObject byId(Store store, String list, String id) {
        return store.find(list, "id", id);
    }

    /** A key per door: the door it opens, for the given owner (or the staff when null). */
    static JsonArray keys(JsonArray guards, String ownerId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : guards) {
            JsonObject key = new JsonObject();
            key.addProperty("id", "k" + text(e.getAsJsonObject(), "id"));
            key.addProperty("entranceGuardId", text(e.getAsJsonObject(), "id"));
            key.addProperty("ownerId", ownerId);
            key.add("entranceGuard", e);
            out.add(key);
        }
        return out;
    }

    /** The work order services answer with the entry as it now stands. */
    static JsonObject updated(Store store, String list, JsonObject sent) throws Refused {
        update(store, list, sent);
        return byId(store, list, text(sent, "id"));
    }

    static boolean update(Store store, String list, JsonObject sent) throws Refused {
        JsonObject entry = byId(store, list, text(sent, "id"));
        if (entry == null) throw new Refused(404, "no " + list + " " + text(sent, "id"));
        for (String key : sent.keySet()) entry.add(key, sent.get(key));
        entry.addProperty("updateTime", System.currentTimeMillis());
        return true;
    }

    static boolean set(Store store, String list, String id, String field, String value) throws Refused {
        JsonObject entry = byId(store, list, id);
        if (entry == null) throw new Refused(404, "no " + list + " " + id);
        entry.add(field, new JsonPrimitive(value));
        return true;
    }

    /** A resident taken out of a house: the community's doors drop the resident's face, and the resident is told of each (932). */
    static boolean removeResident(StubServers s, Call call) throws Refused {
        return removeResident(s, call, DeviceRoutes.query(call, "ownerId"));
    }

    static boolean removeResident(StubServers s, Call call, String id) throws Refused {
        JsonObject r = byId(s.store, "residents", id);
        boolean removed = remove(s.store, "residents", id);
        if (r != null && r.has("userId")) for (JsonElement door : where(s.store, "guards", "communityId", text(r, "communityId"), null, null)) {
            JsonObject face = new JsonObject();
            face.add("entranceGuardId", door.getAsJsonObject().get("id"));
            face.addProperty("status", 0);
            face.addProperty("type", 0);
            face.add("userId", r.get("userId"));
            CallRoutes.system(s.im, s.store, 0, r.get("userId").getAsLong(), 932, face);
        }
        return removed;
    }

    static boolean remove(Store store, String list, String id) throws Refused {
        JsonObject entry = byId(store, list, id);
        if (entry == null) throw new Refused(404, "no " + list + " " + id);
        return store.list(list).remove(entry);
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static String last(Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1);
    }
}
