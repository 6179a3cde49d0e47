// Stand-in API routes of the older version's HTTP layer (com.pelnono.http): feedback and complaints under root/.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;

/**
 * Records (kept by UserRoutes' root/<kind>/Add) are per signed-in account; a list answers one page ({List, Total}) of the
 * caller's records, newest first, from PageNum (from 1) and PageSize.
 */
class HugouRoutes {

    static void register(StubServers s) {
        ApiServer api = s.api;
        // root/<kind>/Add is UserRoutes' (one server for both versions); this lists what it keeps.
        for (String kind : new String[]{"Feedback", "Complaint"}) {
            String list = kind.toLowerCase() + "s";
            api.route("POST root/" + kind + "/Get", call -> page(call, list));
        }
    }

    private static JsonObject page(Call call, String list) throws Refused {
        String userId = StartRoutes.signedIn(call).get("userId").getAsString();
        JsonArray mine = new JsonArray();
        JsonArray all = call.store.list(list);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonElement e = all.get(i);
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) mine.add(e);
        }
        JsonObject q = call.json();
        int size = q.has("PageSize") ? Math.max(1, q.get("PageSize").getAsInt()) : 10;
        int from = ((q.has("PageNum") ? Math.max(1, q.get("PageNum").getAsInt()) : 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) page.add(mine.get(i));
        JsonObject out = new JsonObject();
        out.add("List", page);
        out.addProperty("Total", mine.size());
        return out;
    }
}
