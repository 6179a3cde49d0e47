// Stand-in API routes of the saved addresses (collected locations): save, list a page, delete; each caller's own, by its Authorization header.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;

class LocationRoutes {

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        String base = "ativityservice/colladdress/";
        api.route("POST " + base + "save", call -> {
            JsonObject location = call.json();
            synchronized (store) {
                if (!location.has("LocationId") || location.get("LocationId").isJsonNull()) {
                    long max = 0;
                    for (JsonElement e : store.list("locations")) max = Math.max(max, e.getAsJsonObject().get("LocationId").getAsLong());
                    location.addProperty("LocationId", max + 1);
                }
                location.addProperty("owner", owner(call));
                store.put("locations", "LocationId", location);
            }
            return location.get("LocationId").getAsLong();
        });
        api.route("POST " + base + "list", call -> {
            int page = Math.max(1, (int) query(call, "page", 1));
            int limit = Math.max(1, (int) query(call, "limit", 10));
            JsonArray own = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("locations")) {
                    if (owner(call).equals(e.getAsJsonObject().get("owner").getAsString())) own.add(e);
                }
            }
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(own.size(), page * limit); i++) pageList.add(own.get(i));
            JsonObject paged = new JsonObject();
            paged.addProperty("currPage", page);
            paged.addProperty("pageSize", limit);
            paged.addProperty("totalPage", (own.size() + limit - 1) / limit);
            paged.addProperty("totalCount", own.size());
            paged.add("list", pageList);
            return paged;
        });
        api.route("POST " + base + "delete", call -> {
            long id = query(call, "locationId", -1);
            synchronized (store) {
                JsonObject location = store.find("locations", "LocationId", id);
                if (location == null || !owner(call).equals(location.get("owner").getAsString())) {
                    throw new Refused(404, "no such saved address");
                }
                store.list("locations").remove(location);
            }
            return "ok";
        });
    }

    private static String owner(Call call) {
        String auth = call.headers.get("authorization");
        return auth == null ? "" : auth;
    }

    private static long query(Call call, String name, long fallback) {
        if (call.query == null) return fallback;
        for (String pair : call.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return Long.parseLong(pair.substring(eq + 1));
        }
        return fallback;
    }
}
