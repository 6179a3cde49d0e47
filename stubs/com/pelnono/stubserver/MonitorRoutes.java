// Stand-in API routes of the cameras part: the cameras' SDP/ICE signalling (kept per camera group),
// video processing tasks, kicking a viewer off a camera, the user's cameras and linking another
// user's cameras by a relation code.
package com.pelnono.stubserver;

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
