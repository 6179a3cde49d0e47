// Stand-in API routes of the cameras part: the cameras' SDP/ICE signalling (kept per camera group),
// video processing tasks and kicking a viewer off a camera.
package com.pelnono.stubserver;

import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;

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
        // video processing (job 59)
        api.route("POST device/videoProcess/add", call -> {
            JsonObject task = call.json();
            task.addProperty("status", 0);
            return DeviceRoutes.create(store, call, "videoProcesses", task) != null;
        });
        api.route("POST device/videoProcess/list", call -> DeviceRoutes.mine(store, call, "videoProcesses", null, null));
        api.route("POST device/videoProcess/stop/*", call -> {
            DeviceRoutes.owned(store, call, "videoProcesses", DeviceRoutes.last(call)).addProperty("status", 2);
            return true;
        });
    }
}
