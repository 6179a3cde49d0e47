// Stand-in API routes of adding applications to the workbench: the application types, the applications of a type with the caller's own, and adding or removing one.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Refused;
import java.util.LinkedHashMap;
import java.util.Map;

/** The caller's applications are the AppIds its account lists under "apps". */
class WorkbenchRoutes {

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        api.route("POST commonservice/minimarket/apptype/findpf", call -> {
            StartRoutes.signedIn(call);
            Map<Integer, JsonObject> types = new LinkedHashMap<>();
            for (JsonElement e : store.list("applications")) {
                JsonObject app = e.getAsJsonObject();
                JsonObject type = new JsonObject();
                type.addProperty("Id", app.get("ApptypeId").getAsInt());
                type.addProperty("Name", app.get("ApptypeName").getAsString());
                types.putIfAbsent(app.get("ApptypeId").getAsInt(), type);
            }
            JsonArray out = new JsonArray();
            types.values().forEach(out::add);
            return out;
        });
        api.route("GET commonservice/minimarket/addlist/*", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            int type = Integer.parseInt(call.path.substring(call.path.lastIndexOf('/') + 1));
            JsonArray list = new JsonArray();
            JsonArray bound = new JsonArray();
            JsonArray mine = user.has("apps") ? user.getAsJsonArray("apps") : new JsonArray();
            for (JsonElement e : store.list("applications")) {
                JsonObject app = e.getAsJsonObject();
                if (app.get("ApptypeId").getAsInt() != type) continue;
                // an agreement page that the seed names by its path is one of this server's
                if (app.has("Protocoladdress") && !app.get("Protocoladdress").getAsString().contains("://")) {
                    app = app.deepCopy();
                    app.addProperty("Protocoladdress", "http://" + call.headers.get("host") + "/" + app.get("Protocoladdress").getAsString());
                }
                list.add(app);
                if (mine.contains(app.get("AppId"))) bound.add(app.get("Id"));
            }
            JsonObject out = new JsonObject();
            out.add("BindingIds", bound);
            out.add("UniMiniInfoList", list);
            return out;
        });
        api.route("POST commonservice/minimarket/addordel", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            JsonObject body = call.json();
            JsonObject app = store.find("applications", "Id", body.get("ProgrameId").getAsString());
            if (app == null) throw new Refused(404, "no such application");
            synchronized (store) {
                if (!user.has("apps")) user.add("apps", new JsonArray());
                JsonArray mine = user.getAsJsonArray("apps");
                mine.remove(app.get("AppId"));
                if (body.get("Add").getAsBoolean()) mine.add(app.get("AppId"));
            }
            return true;
        });
    }
}
