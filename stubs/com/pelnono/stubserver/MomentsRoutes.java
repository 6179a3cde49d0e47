// Stand-in API routes of the moments (ativityservice): post, edit, delete, read and list moments, their media lists and sessions (with the readers who join them), comments and follow counts, kept in the Store as the app sent them.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

class MomentsRoutes {
    private static final String BASE = "POST ativityservice/";
    private static long lastTime;

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        api.route(BASE + "dynamic/batchsave", call -> {
            JsonObject moment = call.json();
            synchronized (store) {
                moment.addProperty("DynamicNo", String.valueOf(next(store, "moments", "DynamicNo")));
                moment.addProperty("UserId", caller(call, moment));
                moment.addProperty("CreateTime", now());
                moment.addProperty("Status", 1);
                numberSessions(store, moment);
                // the app's own publish state (aType) stays with the app: the server's moment is published
                moment.remove("aType");
                store.add("moments", moment);
            }
            return moment.get("DynamicNo").getAsString();
        });
        api.route(BASE + "dynamic/edit", call -> {
            JsonObject moment = call.json();
            synchronized (store) {
                JsonObject old = own(call, store, call.text("DynamicNo"));
                moment.add("UserId", old.get("UserId"));
                moment.add("CreateTime", old.get("CreateTime"));
                moment.addProperty("Status", 1);
                numberSessions(store, moment);
                moment.remove("aType");
                store.put("moments", "DynamicNo", moment);
            }
            return moment.get("DynamicNo").getAsString();
        });
        api.route(BASE + "dynamic/delete", call -> {
            synchronized (store) {
                store.list("moments").remove(own(call, store, call.text("DynamicNo")));
            }
            return call.text("DynamicNo");
        });
        ApiServer.Route get = call -> moment(store, DeviceRoutes.query(call, "dynamicNo"));
        api.route(BASE + "dynamic/get", get);
        api.route(BASE + "dynamic/getshare", get);
        api.route(BASE + "dyTr/search", call -> {
            JsonObject moment = moment(store, DeviceRoutes.query(call, "dynamicNo"));
            return moment.has("DyTrList") && !moment.get("DyTrList").isJsonNull() ? moment.get("DyTrList") : new JsonArray();
        });
        api.route(BASE + "calendarPlanSession/getplanno", call -> {
            return sessions(store, moment(store, DeviceRoutes.query(call, "dynamicNo")), call.user());
        });
        // A reader's answer to a session of a moment (status 1 joins, 2 refuses, 3 is interested), kept as the session's member;
        // the answer is the moment's sessions as getplanno gives them.
        api.route(BASE + "calendarPlanMember/play", call -> {
            long me = MsgRoutes.signedIn(call), session = call.json().get("calendarPlanSessionId").getAsLong();
            int status = call.json().get("status").getAsInt();
            synchronized (store) {
                for (JsonElement e : store.list("moments")) {
                    JsonObject moment = e.getAsJsonObject();
                    if (!moment.has("CalendarPlanSessions") || !moment.get("CalendarPlanSessions").isJsonArray()) continue;
                    for (JsonElement c : moment.getAsJsonArray("CalendarPlanSessions")) {
                        if (!c.getAsJsonObject().has("CalendarPlanSessionId") || c.getAsJsonObject().get("CalendarPlanSessionId").getAsLong() != session) continue;
                        JsonObject member = null;
                        for (JsonElement m : store.list("sessionMembers")) {
                            JsonObject o = m.getAsJsonObject();
                            if (o.get("calendarPlanSessionId").getAsLong() == session && o.get("memberId").getAsLong() == me) member = o;
                        }
                        if (member == null) {
                            member = new JsonObject();
                            member.addProperty("calendarPlanMemberId", store.list("sessionMembers").size() + 1);
                            member.addProperty("calendarPlanSessionId", session);
                            member.addProperty("memberId", me);
                            member.add("dynamicNo", moment.get("DynamicNo"));
                            member.addProperty("createTime", now());
                            store.add("sessionMembers", member);
                        }
                        member.addProperty("status", status);
                        member.addProperty("updateTime", now());
                        return sessions(store, moment, call.user());
                    }
                }
            }
            throw new Refused(404, "no such session");
        });
        // How many the user follows and how many follow the user (their relationships as friends or followers).
        api.route(BASE + "api/userrtnship/findByUserId", call -> {
            String user = DeviceRoutes.query(call, "userId");
            long follows = 0, fans = 0;
            synchronized (store) {
                for (JsonElement e : store.list("relationships")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("UserId").getAsString().equals(user)) follows++;
                    if (r.get("FriendId").getAsString().equals(user)) fans++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("subscribeCount", follows);
            out.addProperty("fansCount", fans);
            return out;
        });
        // The translation service is a plain stand-in: each sentence comes back marked with the language asked for.
        api.route("GET translate_a/single", call -> {
            String text = DeviceRoutes.query(call, "q"), to = DeviceRoutes.query(call, "tl");
            JsonArray sentence = new JsonArray();
            sentence.add("[" + to + "] " + text);
            sentence.add(text);
            JsonArray sentences = new JsonArray();
            sentences.add(sentence);
            JsonArray answer = new JsonArray();
            answer.add(sentences);
            return answer.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        api.route(BASE + "dynamic/search", call -> page(call, store, m -> true));
        api.route(BASE + "dynamic/findUser", call -> page(call, store, m -> m.get("UserId").getAsString().equals(call.text("data"))));
        api.route(BASE + "dynamic/searchkey", call -> {
            String key = call.text("keyWord");
            if (key == null) throw new Refused(400, "no keyword");
            return page(call, store, m -> text(m).contains(key.toLowerCase(Locale.ROOT)));
        });
        api.route(BASE + "discuss/save", call -> {
            JsonObject discuss = call.json();
            String dynamicNo = discuss.has("DynamicNo") && !discuss.get("DynamicNo").isJsonNull() ? discuss.get("DynamicNo").getAsString() : null;
            synchronized (store) {
                moment(store, dynamicNo);
                discuss.addProperty("DiscussId", String.valueOf(next(store, "discussions", "DiscussId")));
                discuss.addProperty("UserId", caller(call, discuss));
                discuss.addProperty("CreateTime", now());
                discuss.addProperty("Status", 1);
                store.add("discussions", discuss);
                discuss.addProperty("Num", comments(store, dynamicNo).size());
            }
            return discuss;
        });
        api.route(BASE + "discuss/delete", call -> {
            synchronized (store) {
                JsonObject discuss = store.find("discussions", "DiscussId", call.text("DiscussId"));
                if (discuss == null) throw new Refused(404, "no such comment");
                String user = String.valueOf(caller(call, new JsonObject()));
                JsonObject moment = store.find("moments", "DynamicNo", discuss.get("DynamicNo").getAsString());
                if (!discuss.get("UserId").getAsString().equals(user) && (moment == null || !moment.get("UserId").getAsString().equals(user))) {
                    throw new Refused(403, "not your comment");
                }
                store.list("discussions").remove(discuss);
            }
            return "ok";
        });
        api.route(BASE + "discuss/search", call -> {
            List<JsonObject> all = comments(store, call.text("dynamicNo"));
            // Only the author (release) sees every comment; others see none meant for the author alone (Power 3) but their own.
            if (!call.json().has("release") || !call.json().get("release").getAsBoolean()) {
                String user = String.valueOf(caller(call, new JsonObject()));
                all.removeIf(d -> d.has("Power") && d.get("Power").getAsInt() == 3 && !d.get("UserId").getAsString().equals(user));
            }
            int size = Math.max(1, call.json().get("pageSize").getAsInt());
            int from = (Math.max(1, call.json().get("pageNumber").getAsInt()) - 1) * size;
            JsonArray content = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) content.add(all.get(i));
            JsonObject list = new JsonObject();
            list.addProperty("totalElements", all.size());
            list.add("content", content);
            return list;
        });
    }

    /** Moments the predicate keeps, newest first, created before the page's time, one page of them with their comment counts. */
    private static JsonObject page(Call call, Store store, Predicate<JsonObject> keep) {
        JsonObject pageBean = call.json();
        long before = pageBean.has("time") && !pageBean.get("time").isJsonNull() ? pageBean.get("time").getAsLong() : Long.MAX_VALUE;
        int size = pageBean.has("pageSize") ? Math.max(1, pageBean.get("pageSize").getAsInt()) : 20;
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("moments")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("CreateTime").getAsLong() < before && keep.test(m)) found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("CreateTime").getAsLong(), a.get("CreateTime").getAsLong()));
        JsonArray dyList = new JsonArray();
        JsonArray nums = new JsonArray();
        for (JsonObject m : found.subList(0, Math.min(size, found.size()))) {
            dyList.add(m);
            List<JsonObject> comments = comments(store, m.get("DynamicNo").getAsString());
            // A moment without comments has no latest comment to show.
            if (comments.isEmpty()) continue;
            JsonObject num = comments.get(comments.size() - 1).deepCopy();
            num.addProperty("DynamicNo", m.get("DynamicNo").getAsString());
            num.addProperty("Num", comments.size());
            nums.add(num);
        }
        JsonObject result = new JsonObject();
        result.addProperty("pageNo", pageBean.has("pageNumber") ? pageBean.get("pageNumber").getAsInt() : 1);
        result.addProperty("pageSize", size);
        result.addProperty("totalPages", (found.size() + size - 1) / size);
        result.add("discussNumsBeanList", nums);
        result.add("dyList", dyList);
        return result;
    }

    /** Gives each of a moment's sessions that has none its own id, which readers answer it by. */
    private static void numberSessions(Store store, JsonObject moment) {
        if (!moment.has("CalendarPlanSessions") || !moment.get("CalendarPlanSessions").isJsonArray()) return;
        for (JsonElement e : moment.getAsJsonArray("CalendarPlanSessions")) {
            JsonObject session = e.getAsJsonObject();
            if (!session.has("CalendarPlanSessionId") || session.get("CalendarPlanSessionId").getAsLong() == 0) {
                JsonObject counter = store.find("counters", "name", "sessions");
                if (counter == null) {
                    counter = new JsonObject();
                    counter.addProperty("name", "sessions");
                    counter.addProperty("last", 0);
                    store.add("counters", counter);
                }
                counter.addProperty("last", counter.get("last").getAsLong() + 1);
                session.add("CalendarPlanSessionId", counter.get("last"));
            }
        }
    }

    /** A moment's sessions, each with its count of those who join or are interested and the caller's own answer, and their members. */
    private static JsonObject sessions(Store store, JsonObject moment, JsonObject user) {
        JsonArray sessions = moment.has("CalendarPlanSessions") && moment.get("CalendarPlanSessions").isJsonArray() ? moment.getAsJsonArray("CalendarPlanSessions").deepCopy() : new JsonArray();
        JsonArray members = new JsonArray();
        for (JsonElement e : sessions) {
            JsonObject session = e.getAsJsonObject();
            if (!session.has("CalendarPlanSessionId")) continue;
            int joined = 0;
            for (JsonElement m : store.list("sessionMembers")) {
                JsonObject member = m.getAsJsonObject();
                if (member.get("calendarPlanSessionId").getAsLong() != session.get("CalendarPlanSessionId").getAsLong()) continue;
                if (user != null && member.get("memberId").equals(user.get("userId"))) session.add("PlayStatus", member.get("status"));
                if (member.get("status").getAsInt() == 2) continue;
                joined++;
                members.add(member);
            }
            session.addProperty("JoinCount", joined);
        }
        JsonObject out = new JsonObject();
        out.add("Sessions", sessions);
        out.add("Members", members);
        return out;
    }

    private static List<JsonObject> comments(Store store, String dynamicNo) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("discussions")) {
                if (e.getAsJsonObject().get("DynamicNo").getAsString().equals(dynamicNo)) found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** A moment's title and text blocks, lower case, for a keyword search. */
    private static String text(JsonObject m) {
        StringBuilder text = new StringBuilder();
        if (m.has("Title") && !m.get("Title").isJsonNull()) text.append(m.get("Title").getAsString()).append('\n');
        if (m.has("Contents") && m.get("Contents").isJsonArray()) {
            for (JsonElement c : m.getAsJsonArray("Contents")) {
                JsonElement t = c.getAsJsonObject().get("Text");
                if (t != null && !t.isJsonNull()) text.append(t.getAsString()).append('\n');
            }
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /** The moment, or 499, the app's code for a deleted moment. */
    private static JsonObject moment(Store store, String dynamicNo) throws Refused {
        JsonObject moment = dynamicNo == null ? null : store.find("moments", "DynamicNo", dynamicNo);
        if (moment == null) throw new Refused(499, "the moment was deleted");
        return moment;
    }

    private static JsonObject own(Call call, Store store, String dynamicNo) throws Refused {
        JsonObject moment = moment(store, dynamicNo);
        if (!moment.get("UserId").getAsString().equals(String.valueOf(caller(call, moment)))) throw new Refused(403, "not your moment");
        return moment;
    }

    /** The signed-in caller's id, else the id the body names. */
    private static long caller(Call call, JsonObject body) {
        JsonObject user = call.user();
        if (user != null) return user.get("userId").getAsLong();
        return body.has("UserId") && !body.get("UserId").isJsonNull() ? body.get("UserId").getAsLong() : 0;
    }

    private static long next(Store store, String list, String field) {
        long max = 0;
        for (JsonElement e : store.list(list)) max = Math.max(max, e.getAsJsonObject().get(field).getAsLong());
        return max + 1;
    }

    /** Creation times go strictly up, so a page's time cursor never skips a moment made in the same millisecond. */
    private static synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }
}
