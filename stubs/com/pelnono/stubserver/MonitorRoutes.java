// Stand-in API routes of the cameras part: the cameras' SDP/ICE signalling (kept per camera group), signing
// in as an account a camera-account login offered,
// video processing tasks, clips kept from recordings, kicking a viewer off a camera, the user's cameras, the LAN devices of the
// streaming-media station, and linking another
// user's cameras by a relation code.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;

/** Everything is kept per signed-in user (field ownerId) in the store's lists, from what the app sent. */
class MonitorRoutes {
    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        // live view signalling (job 55): what the app offers is kept for the camera to read
        api.route("POST yihuawebrtc/webcam/sdp", call -> DeviceRoutes.create(store, call, "cameraSdp", call.json()) != null);
        api.route("POST yihuawebrtc/webcam/ice", call -> DeviceRoutes.create(store, call, "cameraIce", call.json()) != null);
        // who is watching (job 55)
        api.route("POST deviceservice/monitor/user/kickOut", call -> {
            DeviceRoutes.create(store, call, "cameraKickOuts", call.json());
            return true;
        });
        // the user's cameras (job 57)
        api.route("POST deviceservice/monitor/add", call -> DeviceRoutes.create(store, call, "monitors", call.json()));
        api.route("POST deviceservice/monitor/list", call -> DeviceRoutes.mine(store, call, "monitors", null, null));
        // linking another user's cameras by the code of a QR (job 58): made, scanned, confirmed by the cameras' owner, polled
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
            code.add("monitors", DeviceRoutes.mine(store, call, "monitors", null, null));
            return true;
        });
        api.route("POST deviceservice/monitor/relation/batch", call -> {
            if (call.body == null || !call.body.isJsonArray()) throw new Refused(400, "relations");
            for (JsonElement e : call.body.getAsJsonArray()) DeviceRoutes.create(store, call, "monitorRelations", e.getAsJsonObject());
            return true;
        });
        // signing in as one of the accounts a camera-account login offered, by the key it issued (job 60)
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
        // what the streaming-media station found on the LAN, activating one of them by its address (job 57)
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
                DeviceRoutes.create(store, call, "devices", added);
            }
            return true;
        });
        // the user's devices of the asked protocols, whose channels an NVR binding picks from (job 58)
        api.route("POST device/streamMedia/listDeviceGB28181", call -> {
            JsonElement types = call.json().get("protocolTypeList");
            JsonArray out = new JsonArray();
            for (JsonElement e : DeviceRoutes.mine(store, call, "devices", null, null)) {
                JsonElement type = e.getAsJsonObject().get("protocolType");
                if (types == null || types.isJsonNull() || (type != null && types.getAsJsonArray().contains(type))) out.add(e);
            }
            return out;
        });
        // clips kept from recordings: listed, renamed, deleted (job 56)
        api.route("POST deviceservice/videoStorage/add", call -> DeviceRoutes.create(store, call, "videoStorages", call.json()));
        api.route("POST deviceservice/videoStorage/list", call -> DeviceRoutes.mine(store, call, "videoStorages", null, null));
        api.route("POST deviceservice/videoStorage/update", call -> DeviceRoutes.update(store, call, "videoStorages"));
        api.route("POST deviceservice/videoStorage/delete/*", call -> DeviceRoutes.delete(store, call, "videoStorages", DeviceRoutes.last(call)));
        // people to trace (job 59): added on the edit page, paged on the trace list
        api.route("POST deviceservice/gait/earlyWarning/user/add", call -> DeviceRoutes.create(store, call, "gaitUsers", call.json()));
        api.route("POST deviceservice/monitor/gait/feature/page", call -> {
            JsonObject page = new JsonObject();
            page.add("records", DeviceRoutes.mine(store, call, "gaitUsers", null, null));
            return page;
        });
        // video processing (job 59)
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

    private static JsonObject code(Store store, String key) throws Refused {
        JsonObject code = store.find("relationCodes", "key", key);
        if (code == null) throw new Refused(404, "no relation code " + key);
        return code;
    }
}
