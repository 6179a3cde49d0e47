// Stand-in API routes of the cameras part (and the dynamic DNS lookup of an NVR's domain): the cameras' SDP/ICE signalling (kept per camera group; a plain stand-in
// camera answers an offer and the viewer's data channel commands from the recordings kept for it, and tells its
// viewers who is watching it), signing
// in as an account a camera-account login offered,
// video processing tasks, clips kept from recordings, the traced people (edited, deleted, merged, searched by a picture)
// and where they were seen, kicking a viewer off a camera, the user's cameras (changed, deleted, their channels renamed,
// those linked to a door), the LAN devices of the
// streaming-media station, and linking another
// user's cameras by a relation code or by the owner's phone number.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;

/** Everything is kept per signed-in user (field ownerId) in the store's lists, from what the app sent. */
class MonitorRoutes {
    /** Each camera group's viewers, by the socket of the camera's connection to each, in the order they came: the viewer's user and address. */
    private static final Map<String, Map<DatagramSocket, Map.Entry<Long, SocketAddress>>> WATCHING = new ConcurrentHashMap<>();

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        // live view signalling: what the app offers is kept for the camera to read
        api.route("POST yihuawebrtc/webcam/sdp", call -> {
            JsonObject offer = DeviceRoutes.create(store, call, "cameraSdp", call.json());
            if (offer.has("isOffer") && offer.get("isOffer").getAsBoolean()) answer(s, offer);
            return true;
        });
        api.route("POST yihuawebrtc/webcam/ice", call -> DeviceRoutes.create(store, call, "cameraIce", call.json()) != null);
        // who is watching: the viewer taken off the camera learns of it and of who did it (1106)
        api.route("POST deviceservice/monitor/user/kickOut", call -> {
            JsonObject kick = DeviceRoutes.create(store, call, "cameraKickOuts", call.json());
            JsonObject tickOut = new JsonObject();
            tickOut.add("deviceId", kick.get("deviceId"));
            tickOut.add("operator", kick.get("ownerId"));
            CallRoutes.system(s.im, store, 0, MsgRoutes.idOf(kick.get("kickOutUserId").getAsString()), 1106, tickOut);
            return true;
        });
        // the user's cameras; a camera added is told to its user (945)
        api.route("POST deviceservice/monitor/add", call -> added(s, call, DeviceRoutes.create(store, call, "monitors", call.json())));
        // a camera's configuration changed on the add-by-IP page, a camera deleted from the camera list
        api.route("POST deviceservice/monitor/update", call -> DeviceRoutes.update(store, call, "monitors"));
        api.route("POST deviceservice/monitor/delete", call -> {
            if (DeviceRoutes.query(call, "id") == null) throw new Refused(400, "id");
            return DeviceRoutes.delete(store, call, "monitors", DeviceRoutes.query(call, "id"));
        });
        // a channel renamed on the camera list: the channel of the user's camera (or camera device) that the id names
        api.route("POST deviceservice/monitor/channel/update", call -> {
            JsonObject sent = call.json();
            if (call.text("id") == null) throw new Refused(400, "id");
            JsonObject camera = null;
            for (JsonElement e : DeviceRoutes.mine(store, call, "devices", "deviceId", call.text("id"))) camera = e.getAsJsonObject();
            if (camera == null) camera = DeviceRoutes.owned(store, call, "monitors", call.text("id"));
            if (!camera.has("channelEntranceGuards") || !camera.get("channelEntranceGuards").isJsonArray()) camera.add("channelEntranceGuards", new JsonArray());
            JsonObject channel = null;
            for (JsonElement e : camera.getAsJsonArray("channelEntranceGuards")) {
                if (e.getAsJsonObject().get("channel").getAsInt() == sent.get("channel").getAsInt()) channel = e.getAsJsonObject();
            }
            if (channel == null) camera.getAsJsonArray("channelEntranceGuards").add(channel = new JsonObject());
            for (String key : sent.keySet()) {
                if (!key.equals("id")) channel.add(key, sent.get(key));
            }
            return true;
        });
        // the cameras linked to a door (its entranceGuardEncodeId) on the camera list opened from the door's page, each
        // group of picked channels one camera; no pick clears the door's cameras (partitionId: the door's id)
        api.route("POST deviceservice/monitor/batch/add", call -> {
            if (call.body == null || !call.body.isJsonArray()) throw new Refused(400, "monitors");
            JsonArray out = new JsonArray();
            for (JsonElement e : call.body.getAsJsonArray()) out.add(DeviceRoutes.create(store, call, "monitors", e.getAsJsonObject()));
            return out;
        });
        api.route("POST deviceservice/monitor/partition/clear", call -> {
            JsonObject door = store.find("guards", "id", call.text("partitionId"));
            String encodeId = door != null && door.has("encodeId") ? door.get("encodeId").getAsString() : call.text("partitionId");
            if (encodeId == null) throw new Refused(400, "partitionId");
            for (JsonElement e : DeviceRoutes.mine(store, call, "monitors", "entranceGuardEncodeId", encodeId)) store.list("monitors").remove(e);
            return true;
        });
        // the user's own cameras, then those of other users that the user linked; asked for a door, the door's
        api.route("POST deviceservice/monitor/list", call -> {
            JsonArray out = DeviceRoutes.mine(store, call, "monitors", "entranceGuardEncodeId", call.text("entranceGuardEncodeId"));
            if (call.text("entranceGuardEncodeId") != null) return out;
            for (JsonElement r : DeviceRoutes.mine(store, call, "monitorRelations", null, null)) {
                for (JsonElement id : r.getAsJsonObject().getAsJsonArray("monitorIds")) {
                    JsonObject monitor = store.find("monitors", "id", id.getAsString());
                    if (monitor != null) out.add(monitor);
                }
            }
            return out;
        });
        // linking another user's cameras by the code of a QR: made, scanned, confirmed by the cameras' owner, polled
        api.route("POST deviceservice/monitor/relation/code/create", call -> {
            JsonObject code = new JsonObject();
            code.addProperty("key", Long.toHexString(System.nanoTime()));
            code.addProperty("status", 0);
            return DeviceRoutes.create(store, call, "relationCodes", code).get("key").getAsString();
        });
        api.route("POST deviceservice/monitor/relation/code/listener/*", call -> code(store, DeviceRoutes.last(call)));
        api.route("POST deviceservice/monitor/relation/code/scan/*", call -> {
            code(store, DeviceRoutes.last(call)).addProperty("status", 1);
            return true;
        });
        api.route("POST deviceservice/monitor/relation/code/confirm/*", call -> {
            JsonObject code = code(store, DeviceRoutes.last(call));
            code.addProperty("status", 2);
            code.addProperty("userId", StartRoutes.signedIn(call).get("userId").getAsLong());
            JsonArray monitors = new JsonArray();
            for (JsonElement e : DeviceRoutes.mine(store, call, "monitors", null, null)) {
                JsonObject monitor = e.getAsJsonObject().deepCopy();
                monitor.add("userId", monitor.get("ownerId")); // whose camera it is, as the relation names it
                monitors.add(monitor);
            }
            code.add("monitors", monitors);
            return true;
        });
        // or by the phone number of the cameras' owner with the code sent to it (the other way to link): the owner's cameras
        api.route("POST deviceservice/monitor/listByPhone", call -> {
            String mobile = call.text("mobile");
            JsonObject owner = StartRoutes.account(store, mobile);
            if (owner == null || !StartRoutes.codeMatches(store, mobile, call.text("code"))) throw new Refused(400, "the code is wrong");
            store.list("smsCodes").remove(store.find("smsCodes", "account", mobile));
            JsonArray monitors = new JsonArray();
            for (JsonElement e : store.list("monitors")) {
                if (!e.getAsJsonObject().get("ownerId").getAsString().equals(owner.get("userId").getAsString())) continue;
                JsonObject monitor = e.getAsJsonObject().deepCopy();
                monitor.add("userId", monitor.get("ownerId"));
                monitors.add(monitor);
            }
            return monitors;
        });
        api.route("POST deviceservice/monitor/relation/batch", call -> {
            if (call.body == null || !call.body.isJsonArray()) throw new Refused(400, "relations");
            for (JsonElement e : call.body.getAsJsonArray()) DeviceRoutes.create(store, call, "monitorRelations", e.getAsJsonObject());
            return true;
        });
        // signing in as one of the accounts a camera-account login offered, by the key it issued
        for (String segment : new String[]{"", "account/", "enterprise/"}) {
            api.route("POST " + segment + "Login/MonitorLoginByKey", call -> {
                JsonObject issued = store.find("monitorLoginKeys", "key", call.text("key"));
                JsonElement userId = call.json().get("userId");
                if (issued == null || userId == null || !issued.getAsJsonArray("userIds").contains(userId)) throw new Refused(401, "key");
                JsonObject account = store.find("accounts", "userId", userId.getAsLong());
                if (account == null) throw new Refused(404, "no account " + userId);
                JsonObject rsp = new JsonObject();
                rsp.addProperty("key", StartRoutes.session(store, account));
                rsp.addProperty("userId", userId.getAsString());
                rsp.addProperty("acount", account.has("account") ? account.get("account").getAsString() : "");
                rsp.addProperty("nickName", account.has("nickname") ? account.get("nickname").getAsString() : "");
                rsp.addProperty("hgNumber", account.has("hgNumber") ? account.get("hgNumber").getAsString() : "");
                JsonObject info = new JsonObject();
                info.addProperty("id", userId.getAsString());
                info.addProperty("parentId", account.has("parentId") ? account.get("parentId").getAsString() : "0");
                info.addProperty("hgWorkToken", rsp.get("key").getAsString());
                JsonObject out = new JsonObject();
                out.add("loginRsp", rsp);
                out.add("info", info);
                return out;
            });
        }
        // the address that an NVR's domain name stands for, as the dynamic DNS keeps it ("ddnsHosts": hostname, ip); none: ""
        api.route("GET ddns/lookup", call -> {
            JsonObject host = store.find("ddnsHosts", "hostname", DeviceRoutes.query(call, "hostname"));
            return host == null ? "" : host.get("ip").getAsString();
        });
        // what the streaming-media station found on the LAN, activating one of them by its address
        api.route("POST device/streamMedia/listLanDevice", call -> {
            JsonObject found = new JsonObject();
            found.addProperty("requestId", Long.toHexString(System.nanoTime()));
            found.add("devices", store.list("lanDevices"));
            return found;
        });
        // the code an own camera is added under: what the app sent (the group and the type), kept under a key
        api.route("POST deviceservice/monitor/add/code/create", call -> {
            JsonObject code = DeviceRoutes.create(store, call, "addCodes", call.json());
            return code.get("id").getAsString();
        });
        // activating by a code adds the found camera to the code's group, as a device of the code's type
        api.route("POST device/streamMedia/activate", call -> {
            JsonObject device = store.find("lanDevices", "ipAddr", DeviceRoutes.query(call, "host"));
            if (device == null) throw new Refused(404, "no LAN device " + DeviceRoutes.query(call, "host"));
            JsonObject code = call.text("data") == null ? null : DeviceRoutes.owned(store, call, "addCodes", call.text("data"));
            device.addProperty("activate", "1");
            if (code != null) {
                JsonObject added = new JsonObject();
                for (String key : new String[] {"groupId", "belongPk", "belongType", "belongName", "typeId"}) {
                    if (code.has(key)) added.add(key, code.get(key));
                }
                added.addProperty("name", device.get("model").getAsString() + " " + device.get("serialNo").getAsString());
                added.addProperty("code", device.get("serialNo").getAsString());
                DeviceRoutes.typed(store, added);
                added.addProperty("active", true);
                JsonObject camera = DeviceRoutes.create(store, call, "devices", added);
                // the activated camera comes on line after the activation is answered, and its joining is told then (945)
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                        added(s, call, camera);
                    } catch (Exception ignored) {
                    }
                }).start();
            }
            return true;
        });
        // the user's devices of the asked protocols, whose channels an NVR binding picks from
        api.route("POST device/streamMedia/listDeviceGB28181", call -> {
            JsonElement types = call.json().get("protocolTypeList");
            JsonArray out = new JsonArray();
            for (JsonElement e : DeviceRoutes.mine(store, call, "devices", null, null)) {
                JsonElement type = e.getAsJsonObject().get("protocolType");
                if (types == null || types.isJsonNull() || (type != null && types.getAsJsonArray().contains(type))) out.add(e);
            }
            return out;
        });
        // clips kept from recordings: listed, renamed, deleted
        api.route("POST deviceservice/videoStorage/add", call -> DeviceRoutes.create(store, call, "videoStorages", call.json()));
        api.route("POST deviceservice/videoStorage/list", call -> DeviceRoutes.mine(store, call, "videoStorages", null, null));
        api.route("POST deviceservice/videoStorage/update", call -> DeviceRoutes.update(store, call, "videoStorages"));
        api.route("POST deviceservice/videoStorage/delete/*", call -> DeviceRoutes.delete(store, call, "videoStorages", DeviceRoutes.last(call)));
        // a kept clip's tracked times exported as a table on the file server: the file's path is answered
        api.route("POST deviceservice/monitor/gait/userTime/export", call -> {
            JsonObject clip = DeviceRoutes.owned(store, call, "videoStorages", call.text("storageId"));
            StringBuilder table = new StringBuilder("beginTime\tendTime\n");
            JsonElement times = clip.get("gaitUserTimeVos");
            if (times != null && times.isJsonArray()) {
                for (JsonElement t : times.getAsJsonArray()) {
                    table.append(t.getAsJsonObject().get("beginTime")).append('\t').append(t.getAsJsonObject().get("endTime")).append('\n');
                }
            }
            return s.files.put("clip" + clip.get("id").getAsString() + ".xls", table.toString().getBytes(StandardCharsets.UTF_8));
        });
        // people to trace: added on the edit page, paged on the trace list
        api.route("POST deviceservice/gait/earlyWarning/user/add", call -> DeviceRoutes.create(store, call, "gaitUsers", call.json()));
        api.route("POST deviceservice/monitor/gait/feature/page", call -> {
            JsonObject page = new JsonObject();
            page.add("records", DeviceRoutes.mine(store, call, "gaitUsers", null, null));
            return page;
        });
        // a traced person edited on the edit page, deleted from the trace list with the sightings kept for the person
        api.route("POST deviceservice/gait/earlyWarning/user/update", call -> DeviceRoutes.update(store, call, "gaitUsers"));
        api.route("POST deviceservice/monitor/gait/user/delete", call -> {
            String id = DeviceRoutes.query(call, "userId");
            if (id == null) throw new Refused(400, "userId");
            DeviceRoutes.delete(store, call, "gaitUsers", id);
            for (JsonElement e : store.list("gaitUserTimes").deepCopy()) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(id)) store.list("gaitUserTimes").remove(e);
            }
            return true;
        });
        // the people picked on the trace list merged into the first: the others' pictures, videos and sightings become its own
        api.route("POST deviceservice/monitor/gait/feature/merge", call -> {
            JsonArray ids = call.json().getAsJsonArray("userIds");
            if (ids == null || ids.size() == 0) throw new Refused(400, "userIds");
            JsonObject into = DeviceRoutes.owned(store, call, "gaitUsers", ids.get(0).getAsString());
            for (int i = 1; i < ids.size(); i++) {
                String id = ids.get(i).getAsString();
                JsonObject merged = DeviceRoutes.owned(store, call, "gaitUsers", id);
                for (String param : new String[] {"faceParam", "gaitParam"}) {
                    if (!merged.has(param) || !merged.get(param).isJsonObject() || !merged.getAsJsonObject(param).has("fileIdList")) continue;
                    if (!into.has(param) || !into.get(param).isJsonObject()) into.add(param, new JsonObject());
                    if (!into.getAsJsonObject(param).has("fileIdList")) into.getAsJsonObject(param).add("fileIdList", new JsonArray());
                    into.getAsJsonObject(param).getAsJsonArray("fileIdList").addAll(merged.getAsJsonObject(param).getAsJsonArray("fileIdList"));
                }
                for (JsonElement e : store.list("gaitUserTimes")) {
                    if (e.getAsJsonObject().get("userId").getAsString().equals(id)) e.getAsJsonObject().add("userId", into.get("id"));
                }
                store.list("gaitUsers").remove(merged);
            }
            return true;
        });
        // the traced people like the one of the pictures (faceParam) or videos (gaitParam) sent: here, those kept with
        // one of the same files (the file server keeps a file sent again under its first id), whose name holds q
        api.route("POST deviceservice/monitor/gait/user/listSimilarGaitUser", call -> {
            Set<String> sent = new LinkedHashSet<>();
            for (String param : new String[] {"faceParam", "gaitParam"}) sent.addAll(files(s, call.json(), param));
            String q = call.text("q");
            JsonArray out = new JsonArray();
            for (JsonElement e : DeviceRoutes.mine(store, call, "gaitUsers", null, null)) {
                JsonObject person = e.getAsJsonObject();
                Set<String> kept = new LinkedHashSet<>(files(s, person, "faceParam"));
                kept.addAll(files(s, person, "gaitParam"));
                kept.retainAll(sent);
                if (!kept.isEmpty() && (q == null || (person.has("name") && person.get("name").getAsString().contains(q)))) out.add(person);
            }
            return out;
        });
        // where a traced person was seen: the sightings kept for the person that the asked times overlap
        api.route("POST deviceservice/monitor/gait/userTime/list", call -> {
            JsonArray out = new JsonArray();
            sightings(store, call, call.json()).forEach(out::add);
            return out;
        });
        // the days of the asked week on which the person was seen, each by its start
        api.route("POST deviceservice/monitor/gait/dayData/check", call -> {
            JsonObject asked = call.json();
            JsonObject days = new JsonObject();
            ZoneId zone = ZoneId.systemDefault();
            for (JsonObject seen : sightings(store, call, asked)) {
                long from = Math.max(seen.get("beginTime").getAsLong(), asked.get("beginTime").getAsLong());
                days.addProperty(String.valueOf(Instant.ofEpochMilli(from).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli()), true);
            }
            return days;
        });
        // tracking a person in real time (status 0, sent again while it lasts; 1 ends it): each camera that sees the
        // person now is told to the user (1105)
        api.route("POST deviceservice/monitor/gait/user/focus", call -> {
            JsonObject focus = call.json();
            if (focus.get("status").getAsInt() == 0) {
                JsonObject now = new JsonObject();
                now.add("userId", focus.get("userId"));
                now.addProperty("beginTime", System.currentTimeMillis());
                now.addProperty("endTime", System.currentTimeMillis());
                for (JsonObject seen : sightings(store, call, now)) {
                    if (seen.get("endTime").getAsLong() <= 0) CallRoutes.system(s.im, store, 0, StartRoutes.signedIn(call).get("userId").getAsLong(), 1105, seen);
                }
            }
            return true;
        });
        // video processing
        api.route("POST device/videoProcess/add", call -> {
            JsonObject task = call.json();
            task.addProperty("status", 0);
            return DeviceRoutes.create(store, call, "videoProcesses", task);
        });
        api.route("POST device/videoProcess/list", call -> DeviceRoutes.mine(store, call, "videoProcesses", null, null));
        api.route("POST device/videoProcess/stop/*", call -> {
            DeviceRoutes.owned(store, call, "videoProcesses", DeviceRoutes.last(call)).addProperty("status", 2);
            return true;
        });
    }

    /**
     * The sightings of the user's traced people that [asked] names (userId, several joined by commas) that overlap its
     * beginTime to endTime ("gaitUserTimes": the person's userId, the deviceId of the camera, beginTime, and endTime, 0
     * while the camera still sees the person), as the app reads them: with the person's name and the camera.
     */
    private static List<JsonObject> sightings(Store store, ApiServer.Call call, JsonObject asked) throws Refused {
        List<JsonObject> out = new ArrayList<>();
        for (String id : asked.get("userId").getAsString().split(",")) {
            JsonObject person = DeviceRoutes.owned(store, call, "gaitUsers", id);
            for (JsonElement e : store.list("gaitUserTimes")) {
                JsonObject seen = e.getAsJsonObject();
                long end = seen.get("endTime").getAsLong();
                if (!seen.get("userId").getAsString().equals(id) || seen.get("beginTime").getAsLong() > asked.get("endTime").getAsLong()
                        || (end > 0 && end < asked.get("beginTime").getAsLong())) continue;
                JsonObject time = seen.deepCopy();
                time.add("name", person.get("name"));
                time.add("device", store.find("devices", "id", seen.get("deviceId").getAsString()));
                out.add(time);
            }
        }
        return out;
    }

    /** The contents' hashes of the files that [o]'s [param] lists (fileIdList), as the file server keeps them. */
    private static List<String> files(StubServers s, JsonObject o, String param) {
        List<String> out = new ArrayList<>();
        if (!o.has(param) || !o.get(param).isJsonObject() || !o.getAsJsonObject(param).has("fileIdList")) return out;
        for (JsonElement id : o.getAsJsonObject(param).getAsJsonArray("fileIdList")) {
            FileServer.Upload file = s.files.upload(id.getAsString());
            out.add(file == null ? id.getAsString() : FileServer.md5(file.bytes()));
        }
        return out;
    }

    /** A camera added: the user who added it is told (945). */
    private static JsonObject added(StubServers s, ApiServer.Call call, JsonObject camera) throws Refused {
        CallRoutes.system(s.im, s.store, 0, StartRoutes.signedIn(call).get("userId").getAsLong(), 945, camera);
        return camera;
    }

    /**
     * The camera of the offer's group answers it (IM system message 8017), then sends a host candidate (8018) on a
     * UDP port of its own for each viewer's offer (a camera serves each viewer on its own connection), where it reads the viewer's data channel commands: "track" is answered
     * with the recordings kept for the group ("cameraRecords": groupId, s and e, UTC
     * "yyyy-MM-dd HH-mm-ss"), as message 2000; the others (a seek, a speed ...) are kept in
     * "cameraCommands" with the group's id. No video is sent. A viewer watches from the moment its connection comes up
     * until it closes (the viewer's engine tells both, one byte each): each change is told to all the group's viewers.
     */
    private static void answer(StubServers s, JsonObject offer) throws Refused {
        String groupId = offer.get("groupId").getAsString();
        long userId = offer.get("ownerId").getAsLong();
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new Refused(500, String.valueOf(e));
        }
        Thread camera = new Thread(() -> camera(s.store, groupId, userId, socket), "camera-" + groupId);
        camera.setDaemon(true);
        camera.start();
        JsonObject answer = new JsonObject();
        answer.addProperty("groupId", groupId);
        answer.addProperty("userId", String.valueOf(userId));
        answer.addProperty("sdp", "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n");
        answer.addProperty("isOffer", false);
        answer.add("type", offer.get("type"));
        CallRoutes.system(s.im, s.store, 0, userId, 8017, answer); // from the camera, not a user
        // then its host candidate (8018)
        JsonObject candidate = new JsonObject();
        candidate.addProperty("sdpMid", "0");
        candidate.addProperty("sdpMLineIndex", 0);
        candidate.addProperty("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 " + socket.getLocalPort() + " typ host generation 0");
        JsonObject candidates = new JsonObject();
        candidates.addProperty("groupId", groupId);
        candidates.addProperty("userId", String.valueOf(userId));
        candidates.add("candidates", new JsonArray());
        candidates.getAsJsonArray("candidates").add(candidate);
        CallRoutes.system(s.im, s.store, 0, userId, 8018, candidates);
    }

    private static void camera(Store store, String groupId, long userId, DatagramSocket socket) {
        byte[] buf = new byte[65507];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
                if (packet.getLength() == 1) {
                    watching(groupId, socket, buf[0] == org.webrtc.PeerConnection.CONNECTED_NOTICE ? new SimpleEntry<>(userId, packet.getSocketAddress()) : null);
                    continue;
                }
                JsonObject command = JsonParser.parseString(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                command.addProperty("groupId", groupId);
                if (!"track".equals(command.get("c").getAsString())) {
                    store.add("cameraCommands", command);
                    continue;
                }
                JsonArray records = new JsonArray();
                for (JsonElement e : store.list("cameraRecords")) {
                    if (groupId.equals(e.getAsJsonObject().get("groupId").getAsString())) records.add(e);
                }
                JsonObject data = new JsonObject();
                data.add("r", records);
                JsonObject out = new JsonObject();
                out.addProperty("d", 0);
                out.addProperty("c", 2000);
                out.add("id", command.get("id"));
                out.add("data", data);
                byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                // not a command: dropped, as the camera would
            }
        }
    }

    /**
     * The viewer of the camera's connection [socket] watches the group's camera ([viewer]: its user and address) or no
     * longer does (null: the connection is over). Each viewer then learns who is watching, the users in the order they
     * came (message 2008, data: their ids).
     */
    private static void watching(String groupId, DatagramSocket socket, Map.Entry<Long, SocketAddress> viewer) throws IOException {
        Map<DatagramSocket, Map.Entry<Long, SocketAddress>> viewers = WATCHING.computeIfAbsent(groupId, g -> new LinkedHashMap<>());
        synchronized (viewers) {
            if (viewer != null) viewers.put(socket, viewer);
            else {
                viewers.remove(socket);
                socket.close();
            }
            Set<Long> users = new LinkedHashSet<>();
            for (Map.Entry<Long, SocketAddress> v : viewers.values()) users.add(v.getKey());
            JsonObject out = new JsonObject();
            out.addProperty("d", 0);
            out.addProperty("c", 2008);
            out.add("data", Store.GSON.toJsonTree(users));
            byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
            for (Map.Entry<DatagramSocket, Map.Entry<Long, SocketAddress>> v : viewers.entrySet()) {
                v.getKey().send(new DatagramPacket(bytes, bytes.length, v.getValue().getValue()));
            }
        }
    }

    private static JsonObject code(Store store, String key) throws Refused {
        JsonObject code = store.find("relationCodes", "key", key);
        if (code == null) throw new Refused(404, "no relation code " + key);
        return code;
    }
}
