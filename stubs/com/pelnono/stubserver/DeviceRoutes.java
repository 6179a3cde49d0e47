// Stand-in API routes of the device part: devices and their groups, device types, sharing, scenes,
// status and logs, what the pages ask of the devices (kept, as no device is there), charging piles, their ports,
// QR links and records, and charge cards, the audio library, identity keys and the
// pay orders (which stay unpaid).
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.atomic.AtomicLong;

/** Everything is kept per signed-in user (field ownerId) in the store's lists, from what the app sent. */
class DeviceRoutes {
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        // devices and groups
        api.route("POST device/device/groupAndDevice/tree", call -> groups(store, call, true));
        api.route("POST device/device/group/tree", call -> groups(store, call, false));
        api.route("GET device/device/list/status", call -> groups(store, call, true));
        api.route("POST device/device/group/add", call -> create(store, call, "deviceGroups", call.json()));
        api.route("POST device/device/group/update", call -> update(store, call, "deviceGroups"));
        api.route("POST device/device/group/shield", call -> update(store, call, "deviceGroups"));
        api.route("POST device/device/group/delete", call -> delete(store, call, "deviceGroups", call.text("id")));
        api.route("POST device/device/group/sort", call -> sort(store, call, "deviceGroups"));
        api.route("POST device/deviceType/tree", call -> store.list("deviceTypes"));
        api.route("POST device/device/v2/add", call -> {
            JsonArray added = new JsonArray();
            JsonObject device = call.json();
            typed(store, device);
            device.addProperty("active", true);
            added.add(create(store, call, "devices", device));
            // the device service's own id for it, unless the app named one
            if (!device.has("deviceId")) device.addProperty("deviceId", device.get("id").getAsString());
            // a broadcast speaker, which the app talks to over IM, gets its own account there
            if (device.has("typeParentValue") && device.get("typeParentValue").getAsInt() == 8) {
                JsonObject account = new JsonObject();
                account.addProperty("userId", store.nextId("accounts"));
                account.add("nickname", device.get("name"));
                store.add("accounts", account);
                device.add("userId", account.get("userId"));
            }
            return added;
        });
        api.route("POST device/device/list", call -> mine(store, call, "devices", "groupId", call.text("id")));
        // the user's devices of the sent parent types (a charge card's devices)
        api.route("POST device/device/listDevice/*", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(store, call, "devices", null, null)) {
                if (call.body.isJsonArray() && call.body.getAsJsonArray().contains(e.getAsJsonObject().get("typeParentValue"))) out.add(e);
            }
            return out;
        });
        api.route("POST device/device/update", call -> update(store, call, "devices"));
        api.route("POST device/device/configs/update", call -> true);
        api.route("POST device/device/delete", call -> delete(store, call, "devices", call.text("id")));
        api.route("POST deviceservice/entranceGuard/detailLog/update", call -> {
            String id = call.text("entranceGuardId");
            JsonObject device = null;
            if (id != null) for (JsonElement e : mine(store, call, "devices", "deviceId", id)) device = e.getAsJsonObject();
            if (device == null) throw new Refused(404, "no device " + id);
            device.addProperty("logConfig", call.json().toString());
            return true;
        });
        // what the pages ask of a device: each request is kept in deviceCommands for the device it names (a door
        // of the community by its id) and answered true
        api.route("POST device/device/reboot", call -> command(store, call, query(call, "deviceId"), "reboot", null) != null);
        api.route("POST device/device/faceException/push", call -> command(store, call, query(call, "id"), "faceException", null) != null);
        api.route("POST device/device/clear/*", call -> command(store, call, last(call), "clearCache", null) != null);
        api.route("POST device/device/match", call -> command(store, call, query(call, "id"), "match", null) != null);
        api.route("POST device/device/volume/audition", call -> command(store, call, query(call, "deviceId"), "audition", query(call, "volume")) != null);
        // an upgrade names its packages (types, url, size, code, md5), each a comma-joined list; its id is the answer
        api.route("POST device/device/upgrade", call -> {
            command(store, call, call.text("imei"), "upgrade", call.json().toString());
            return String.valueOf(IDS.incrementAndGet());
        });
        // a broadcast starts (type 1, 2) or stops (3) playing what the phone sends
        api.route("POST device/device/playStatus", call -> {
            String type = call.text("type");
            if (type == null) throw new Refused(400, "type");
            command(store, call, call.text("deviceId"), "play", type).addProperty("playType", Integer.parseInt(type));
            return true;
        });
        // a switch's channels take the sent states ("X" leaves a channel as it is); the switch reports its new state
        // (IM system message 1103) to each user whose devices hold it
        api.route("POST device/device/button/switch", call -> {
            String dirs = call.text("status");
            if (dirs == null) throw new Refused(400, "status");
            JsonObject device = command(store, call, call.text("imei"), "switch", dirs);
            StringBuilder status = new StringBuilder(device.has("deviceStatus") && !device.get("deviceStatus").isJsonNull() ? device.get("deviceStatus").getAsString() : "");
            while (status.length() < dirs.length()) status.append('X');
            for (int i = 0; i < dirs.length(); i++) if (dirs.charAt(i) != 'X') status.setCharAt(i, dirs.charAt(i));
            device.addProperty("deviceStatus", status.toString());
            JsonObject report = new JsonObject();
            report.add("deviceId", device.get("deviceId"));
            report.addProperty("status", status.toString());
            report.add("active", device.get("active"));
            java.util.Set<Long> users = new java.util.LinkedHashSet<>();
            for (JsonElement e : store.list("devices")) {
                JsonObject held = e.getAsJsonObject();
                if (held.has("deviceId") && held.get("deviceId").equals(device.get("deviceId"))) {
                    held.addProperty("deviceStatus", status.toString());
                    users.add(held.get("ownerId").getAsLong());
                }
            }
            for (long user : users) CallRoutes.system(s.im, store, 0, user, 1103, report);
            return true;
        });
        // the live audio that the app sends a broadcast speaker's account goes on to it while it is connected
        s.im.on((byte) 16, (server, from, body) -> {
            for (long to : MsgRoutes.idsOf(body.get("toIds"))) server.send(to, (byte) 16, body);
        });
        // the irrigator pumps (1) or stops (0)
        api.route("POST device/device/pumping/*", call -> {
            String[] parts = call.path.split("/");
            command(store, call, parts[parts.length - 2], "pumping", last(call)).addProperty("pumpingCondition", Integer.parseInt(last(call)));
            return true;
        });
        // the SIM card the device reports (its field sim), or none
        api.route("GET device/device/simInfo/*", call -> device(store, call, last(call)).get("sim"));
        api.route("POST deviceservice/entranceGuard/detailLog/list", call -> mine(store, call, "deviceLogs", "deviceId", call.text("entranceGuardId")));
        // sharing
        // one entry per shared device and user the share names
        api.route("POST device/device/share", call -> {
            JsonObject share = call.json();
            if (!share.has("userIds") || !share.has("deviceList")) throw new Refused(400, "userIds and deviceList");
            for (JsonElement user : share.getAsJsonArray("userIds")) {
                for (JsonElement device : share.getAsJsonArray("deviceList")) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("userId", user.getAsLong());
                    entry.add("device", device);
                    if (share.has("permissionList")) entry.add("permissionList", share.get("permissionList"));
                    if (share.has("endTime")) entry.add("endTime", share.get("endTime"));
                    create(store, call, "shares", entry);
                }
            }
            return true;
        });
        // the users the signed-in user shares with, each with the devices shared
        api.route("POST device/device/share/list", call -> {
            java.util.Map<Long, JsonObject> byUser = new java.util.LinkedHashMap<>();
            for (JsonElement e : mine(store, call, "shares", null, null)) {
                JsonObject share = e.getAsJsonObject();
                long userId = share.get("userId").getAsLong();
                JsonObject user = byUser.computeIfAbsent(userId, id -> {
                    JsonObject u = new JsonObject();
                    JsonObject account = store.find("accounts", "userId", id);
                    u.addProperty("userId", id);
                    u.addProperty("username", account == null ? String.valueOf(id) : ContactRoutes.user(account).get("NickName").getAsString());
                    u.addProperty("avatar", account == null ? "" : ContactRoutes.user(account).get("Avatar").getAsString());
                    u.add("relateList", new JsonArray());
                    return u;
                });
                // the row is the share: the device it names, with the share's id, time and permissions and who shared it
                JsonObject row = share.getAsJsonObject("device").deepCopy();
                row.add("id", share.get("id"));
                row.add("createTime", share.get("createTime"));
                row.add("permissionList", share.has("permissionList") ? share.get("permissionList") : new JsonArray());
                JsonObject sharer = store.find("accounts", "userId", share.get("ownerId").getAsLong());
                row.add("shareUserId", share.get("ownerId"));
                if (sharer != null) row.add("shareUserName", sharer.get("nickname"));
                user.getAsJsonArray("relateList").add(row);
            }
            JsonArray out = new JsonArray();
            byUser.values().forEach(out::add);
            return out;
        });
        // one share by its id (a row of the list), or all of one user's
        api.route("POST device/device/share/cancel", call -> {
            String id = call.text("id"), userId = call.text("userId");
            boolean removed = false;
            for (JsonElement e : mine(store, call, "shares", null, null)) {
                JsonObject share = e.getAsJsonObject();
                boolean match = id != null ? share.get("id").getAsString().equals(id) : userId != null && share.get("userId").getAsString().equals(userId);
                if (match) removed |= store.list("shares").remove(share);
            }
            return removed;
        });
        api.route("POST device/device/share/permission/update", call -> update(store, call, "shares"));
        // a share the user was sent is taken into the group chosen: its devices are added there, and the share is accepted
        api.route("POST device/device/addByShare", call -> {
            JsonObject sent = call.json();
            String groupId = call.text("groupId");
            owned(store, call, "deviceGroups", groupId);
            if (sent.has("deviceList")) for (JsonElement e : sent.getAsJsonArray("deviceList")) {
                JsonObject device = e.getAsJsonObject().deepCopy();
                device.addProperty("groupId", groupId);
                if (sent.has("shareUserId")) device.add("shareUserId", sent.get("shareUserId"));
                if (sent.has("permissionList")) device.add("permissionList", sent.get("permissionList"));
                create(store, call, "devices", device);
            }
            JsonObject share = call.text("shareId") == null ? null : store.find("shares", "id", call.text("shareId"));
            if (share != null) share.addProperty("status", 1);
            return true;
        });
        // scenes
        api.route("POST device/scene/add", call -> create(store, call, "scenes", call.json()));
        api.route("GET device/scene/list", call -> mine(store, call, "scenes", null, null));
        api.route("POST device/scene/update", call -> update(store, call, "scenes"));
        api.route("POST device/scene/status/update", call -> update(store, call, "scenes"));
        api.route("POST device/scene/delete/*", call -> delete(store, call, "scenes", last(call)));
        // charging piles, orders and charge cards
        api.route("POST device/charging/getChargingNum", call -> near(store, call));
        api.route("GET device/charging/getCharging/*", call -> {
            JsonObject pile = store.find("chargePiles", "code", last(call));
            if (pile == null) throw new Refused(404, "no charging pile " + last(call));
            return pile;
        });
        // an order for a free port of the pile is to be paid (payType 1); for an occupied port (2) or one the pile has not (3)
        // the pile's ports are sent back
        api.route("POST device/charging/payCharge", call -> {
            JsonObject order = call.json();
            JsonObject pile = order.has("code") ? store.find("chargePiles", "code", order.get("code").getAsString()) : null;
            JsonArray ports = pile == null ? new JsonArray() : pile.getAsJsonArray("chargingDtos");
            JsonObject port = null;
            for (JsonElement p : ports) {
                if (order.has("portCode") && p.getAsJsonObject().get("code").getAsString().equals(order.get("portCode").getAsString())) port = p.getAsJsonObject();
            }
            if (port == null || port.get("status").getAsInt() != 0) {
                JsonObject refused = new JsonObject();
                refused.addProperty("payType", port == null ? 3 : 2);
                refused.add("ports", ports);
                return refused;
            }
            order.addProperty("payType", 1);
            order.addProperty("id", IDS.incrementAndGet());
            order.addProperty("paid", false);
            order.addProperty("ownerId", StartRoutes.signedIn(call).get("userId").getAsLong());
            store.add("orders", order);
            return order;
        });
        // the ports of the user's pile: the pile reports their states on the IM socket (953, 954) while the user watches them
        api.route("GET device/charging/getBoundPort/*", call -> {
            JsonObject pile = store.find("chargePiles", "code", last(call));
            return pile == null ? new JsonArray() : pile.get("chargingDtos");
        });
        api.route("POST device/charging/addUserId/*", call -> true);
        api.route("GET device/charging/getChargeRecord", call -> mine(store, call, "chargeRecords", null, null));
        api.route("GET device/charging/deleteChargeRecord/*", call -> delete(store, call, "chargeRecords", last(call)));
        // the records of the pile the code names, when it is one of the user's devices; else the user's own, a page of them
        api.route("POST device/charging/charging/details", call -> {
            String code = call.text("deviceCode");
            JsonArray records = new JsonArray();
            if (code != null && mine(store, call, "devices", "code", code).size() > 0) {
                for (JsonElement e : store.list("chargeRecords")) if (code.equals(CallRoutes.text(e.getAsJsonObject(), "chargingPostCode"))) records.add(e);
            } else {
                records = mine(store, call, "chargeRecords", null, null);
            }
            int size = Integer.parseInt(query(call, "pageSize")), from = (Integer.parseInt(query(call, "pageNumber")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, records.size()); i++) page.add(records.get(i));
            JsonObject out = new JsonObject();
            out.add("records", page);
            out.addProperty("total", records.size());
            return out;
        });
        // a port of a pile: renumbered, unbound, or lit up to be found (asked of the user's pile)
        api.route("POST device/charging/setName", call -> {
            port(store, call.text("code")).add("number", call.json().get("number"));
            return true;
        });
        api.route("POST device/charging/unbind/*", call -> {
            JsonObject port = port(store, last(call));
            return store.find("chargePiles", "code", CallRoutes.text(port, "deviceCode")).getAsJsonArray("chargingDtos").remove(port);
        });
        api.route("GET device/charging/getLocation/*", call -> {
            String[] parts = call.path.split("/");
            JsonObject port = port(store, last(call));
            if (!parts[parts.length - 2].equals(CallRoutes.text(port, "deviceCode"))) throw new Refused(404, "no port " + last(call) + " on " + parts[parts.length - 2]);
            command(store, call, parts[parts.length - 2], "locate", last(call));
            return true;
        });
        // the pile looks for ports to bind (type 0) or stops looking (1)
        api.route("GET device/charging/getPort/*", call -> {
            JsonObject pile = store.find("chargePiles", "code", last(call));
            if (pile == null) throw new Refused(404, "no charging pile " + last(call));
            pile.addProperty("searching", "0".equals(query(call, "type")));
            return true;
        });
        // a short link's QR code is bound to the user's pile (imei its code); scanning the link gives the pile's code
        api.route("POST device/charging/bindQrCode", call -> {
            String code = call.text("imei"), link = call.text("shortUrl");
            if (link == null || code == null || mine(store, call, "devices", "code", code).size() == 0) throw new Refused(404, "no pile " + code);
            JsonObject bound = call.json().deepCopy();
            bound.addProperty("ownerId", StartRoutes.signedIn(call).get("userId").getAsLong());
            store.put("chargeQrCodes", "shortUrl", bound);
            return true;
        });
        api.route("GET device/charging/getByQrCode/*", call -> {
            for (JsonElement e : store.list("chargeQrCodes")) {
                String link = CallRoutes.text(e.getAsJsonObject(), "shortUrl");
                if (link.equals(last(call)) || link.endsWith("/" + last(call))) return CallRoutes.text(e.getAsJsonObject(), "imei");
            }
            return null;
        });
        api.route("GET order/alipay/appPay/*", call -> {
            JsonObject order = order(store, call);
            JsonObject trade = new JsonObject();
            trade.addProperty("body", "order_id=" + order.get("id").getAsString() + "&total_amount=" + order.get("money"));
            trade.addProperty("success", true);
            return trade;
        });
        api.route("GET order/wxpay/v3/appPay/*", call -> {
            JsonObject order = order(store, call);
            JsonObject trade = new JsonObject();
            trade.addProperty("prepayId", "prepay_" + order.get("id").getAsString());
            trade.addProperty("nonceStr", Long.toHexString(IDS.incrementAndGet()));
            trade.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            return trade;
        });
        api.route("GET device/chargingCard/list", call -> mine(store, call, "chargeCards", null, null));
        // a card's balance (money) is what was recharged on it, less its refunds
        api.route("POST device/chargingCard/add", call -> create(store, call, "chargeCards", recharged(call.json(), BigDecimal.ZERO)));
        api.route("POST device/chargingCard/update", call -> {
            JsonObject card = owned(store, call, "chargeCards", call.text("id"));
            BigDecimal balance = money(card, "money");
            update(store, call, "chargeCards");
            return recharged(card, balance);
        });
        api.route("GET device/chargingCard/deleteById", call -> delete(store, call, "chargeCards", query(call, "id")));
        api.route("POST device/chargingCard/refund", call -> {
            JsonObject card = owned(store, call, "chargeCards", call.text("id"));
            BigDecimal money = money(card, "money"), refund = money(call.json(), "refund");
            if (refund.signum() <= 0 || refund.compareTo(money) > 0) throw new Refused(400, "refund exceeds the balance");
            card.addProperty("money", money.subtract(refund).setScale(2, RoundingMode.HALF_UP).toPlainString());
            return true;
        });
        api.route("POST device/chargingCard/writeInfo/send", call -> true);
        api.route("GET device/chargingCard/writeInfo/stop", call -> true);
        // audio library
        api.route("POST device/audio/group/add", call -> create(store, call, "audioGroups", call.json()));
        api.route("GET device/audio/group/list", call -> mine(store, call, "audioGroups", null, null));
        api.route("POST device/audio/group/update", call -> update(store, call, "audioGroups"));
        api.route("GET device/audio/group/delete/*", call -> delete(store, call, "audioGroups", last(call)));
        api.route("POST device/audio/add", call -> create(store, call, "audios", call.json()));
        api.route("GET device/audio/list", call -> mine(store, call, "audios", "groupId", query(call, "groupId")));
        api.route("POST device/audio/update", call -> update(store, call, "audios"));
        api.route("POST device/audio/delete/*", call -> delete(store, call, "audios", last(call)));
        api.route("POST device/audio/sort", call -> sort(store, call, "audios"));
        // identity keys: a key added without a type is one registered for someone else (type 1)
        api.route("POST deviceservice/identityKeyController/getIdentityKeys", call ->
                mine(store, call, "identityKeys", "type", query(call, "type")));
        api.route("POST deviceservice/identityKeyController/identityKeys/add", call -> {
            JsonObject key = call.json();
            if (!key.has("type") || key.get("type").isJsonNull()) key.addProperty("type", 1);
            return create(store, call, "identityKeys", key);
        });
        api.route("POST deviceservice/identityKeyController/identityKeys/delete", call -> delete(store, call, "identityKeys", query(call, "id")));
        api.route("POST deviceservice/identityKeyController/verifySmsCode", call ->
                StartRoutes.codeMatches(store, call.text("account"), call.text("code")));
    }

    /** Gives the device the value, parent value and name of the type its typeId names. */
    static void typed(Store store, JsonObject device) {
        String typeId = device.has("typeId") ? device.get("typeId").getAsString() : "";
        for (JsonElement p : store.list("deviceTypes")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                if (!c.getAsJsonObject().get("id").getAsString().equals(typeId)) continue;
                device.addProperty("typeValue", c.getAsJsonObject().get("value").getAsInt());
                device.addProperty("typeParentValue", p.getAsJsonObject().get("value").getAsInt());
                device.addProperty("typeName", c.getAsJsonObject().get("name").getAsString());
            }
        }
    }

    /** The amount in the field, 0 when it is missing or blank. */
    static BigDecimal money(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(e.getAsString().trim());
    }

    /** The card with the sent recharge added to the balance it had. */
    static JsonObject recharged(JsonObject card, BigDecimal balance) {
        card.addProperty("money", balance.add(money(card, "recharge")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        card.remove("recharge");
        return card;
    }

    static String last(Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1);
    }

    /** A query parameter of the request, or null. */
    static String query(Call call, String name) {
        if (call.query == null) return null;
        for (String pair : call.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    /** The user's device with that device id, id or code (or a community's door with that id); 404 for none. */
    static JsonObject device(Store store, Call call, String key) throws Refused {
        if (key == null) throw new Refused(400, "no device named");
        for (String field : new String[] {"deviceId", "id", "code"}) {
            for (JsonElement e : mine(store, call, "devices", field, key)) return e.getAsJsonObject();
        }
        JsonObject door = store.find("guards", "id", key);
        if (door == null) throw new Refused(404, "no device " + key);
        return door;
    }

    /** Keeps what was asked of the device (with its value, if any) in deviceCommands; the device. */
    static JsonObject command(Store store, Call call, String key, String command, String value) throws Refused {
        JsonObject device = device(store, call, key), sent = new JsonObject();
        sent.addProperty("deviceId", CallRoutes.text(device, "id"));
        sent.addProperty("command", command);
        sent.addProperty("value", value);
        sent.addProperty("ownerId", StartRoutes.signedIn(call).get("userId").getAsLong());
        sent.addProperty("createTime", System.currentTimeMillis());
        store.add("deviceCommands", sent);
        return device;
    }

    /** The pile's port with that code, 404 for none. */
    static JsonObject port(Store store, String code) throws Refused {
        for (JsonElement pile : store.list("chargePiles")) {
            for (JsonElement p : pile.getAsJsonObject().getAsJsonArray("chargingDtos")) {
                if (p.getAsJsonObject().get("code").getAsString().equals(code)) return p.getAsJsonObject();
            }
        }
        throw new Refused(404, "no port " + code);
    }

    /** The user's entries of a list, those whose field equals the value when one is given. */
    static JsonArray mine(Store store, Call call, String list, String field, String value) throws Refused {
        long owner = StartRoutes.signedIn(call).get("userId").getAsLong();
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ownerId").getAsLong() != owner) continue;
            if (field != null && value != null && (!o.has(field) || !o.get(field).getAsString().equals(value))) continue;
            out.add(o);
        }
        return out;
    }

    static JsonObject owned(Store store, Call call, String list, String id) throws Refused {
        for (JsonElement e : mine(store, call, list, "id", id)) return e.getAsJsonObject();
        throw new Refused(404, "no " + list + " " + id);
    }

    static JsonObject create(Store store, Call call, String list, JsonObject entry) throws Refused {
        entry.addProperty("id", String.valueOf(IDS.incrementAndGet()));
        entry.addProperty("ownerId", StartRoutes.signedIn(call).get("userId").getAsLong());
        entry.addProperty("createTime", System.currentTimeMillis());
        entry.addProperty("seq", store.list(list).size());
        store.add(list, entry);
        return entry;
    }

    /** Copies the sent fields onto the user's entry with the sent id. */
    static boolean update(Store store, Call call, String list) throws Refused {
        JsonObject entry = owned(store, call, list, call.text("id"));
        for (String key : call.json().keySet()) {
            if (!key.equals("ownerId")) entry.add(key, call.json().get(key));
        }
        entry.addProperty("updateTime", System.currentTimeMillis());
        return true;
    }

    static boolean delete(Store store, Call call, String list, String id) throws Refused {
        return store.list(list).remove(owned(store, call, list, id));
    }

    /** The body is the ids in their new order. */
    static boolean sort(Store store, Call call, String list) throws Refused {
        if (call.body == null || !call.body.isJsonArray()) throw new Refused(400, "ids");
        int seq = 0;
        for (JsonElement id : call.body.getAsJsonArray()) owned(store, call, list, id.getAsString()).addProperty("seq", seq++);
        return true;
    }

    /** The groups of the owner the body names (belongPk, default the user; a first call makes the user's own group), with their devices when asked. */
    static JsonArray groups(Store store, Call call, boolean withDevices) throws Refused {
        JsonArray out = new JsonArray();
        JsonObject user = StartRoutes.signedIn(call);
        String belongPk = call.text("belongPk");
        if (mine(store, call, "deviceGroups", null, null).size() == 0) {
            JsonObject group = new JsonObject();
            group.addProperty("name", "My devices");
            group.addProperty("belongPk", user.get("userId").getAsString());
            group.addProperty("belongType", 2);
            create(store, call, "deviceGroups", group);
        }
        for (JsonElement e : mine(store, call, "deviceGroups", null, null)) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            if (belongPk != null && group.has("belongPk") && !group.get("belongPk").getAsString().equals(belongPk)) continue;
            if (withDevices) group.add("devices", mine(store, call, "devices", "groupId", group.get("id").getAsString()));
            out.add(group);
        }
        return out;
    }

    /** The charging piles nearest the sent place (la, lo), each with its distance in metres. */
    static JsonArray near(Store store, Call call) {
        double la = call.json().has("la") ? call.json().get("la").getAsDouble() : 0;
        double lo = call.json().has("lo") ? call.json().get("lo").getAsDouble() : 0;
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("chargePiles")) {
            JsonObject pile = e.getAsJsonObject().deepCopy();
            double dLa = Math.toRadians(pile.get("la").getAsDouble() - la);
            double dLo = Math.toRadians(pile.get("lo").getAsDouble() - lo) * Math.cos(Math.toRadians(la));
            pile.addProperty("distance", Math.round(6371000 * Math.sqrt(dLa * dLa + dLo * dLo)));
            out.add(pile);
        }
        return out;
    }

    static JsonObject order(Store store, Call call) throws Refused {
        JsonObject order = store.find("orders", "id", last(call));
        if (order == null) throw new Refused(404, "no order " + last(call));
        return order;
    }
}
