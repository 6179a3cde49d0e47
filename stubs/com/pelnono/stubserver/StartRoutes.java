// Stand-in API routes of the start, login and home: account check, SMS codes, login, registration, logout, IM address, app and device firmware versions, app lists, relationships.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Login answers carry the app's Status codes: 0 signed in, 1 not registered, 3 wrong password or
 * code. Passwords arrive DES-encrypted (hex) with one of the keys in the setting stubserver.desKeys.
 */
class StartRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        for (String segment : new String[]{"account", "enterprise"}) {
            api.route("POST " + segment + "/Account/CheckAccount", call -> {
                JsonObject out = new JsonObject();
                out.addProperty("IsExist", account(store, call.text("account")) != null);
                out.add("Other", new JsonObject());
                return out;
            });
            api.route("POST " + segment + "/Login/Login", call -> UserRoutes.withdrawCancellation(s, login(store, call)));
            api.route("POST " + segment + "/Login/RegisterUser", call -> registerUser(store, call));
            api.route("POST " + segment + "/Login/LoginOut", call -> {
                String auth = call.headers.get("authorization");
                JsonObject session = auth == null ? null : store.find("sessions", "key", auth.replace("Bearer ", ""));
                // removed under the store's lock, which its readers (find) hold while they walk the list
                if (session != null) synchronized (store) { store.list("sessions").remove(session); }
                return session != null;
            });
        }
        api.route("POST root/Sms/SendSmsCode", call -> {
            String account = call.text("account");
            if (account == null) throw new Refused(400, "account");
            JsonObject code = new JsonObject();
            code.addProperty("account", account);
            code.addProperty("type", call.text("type"));
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.put("smsCodes", "account", code);
            return "";
        });
        api.route("POST root/Sms/VerifySmsCode", call -> codeMatches(store, call.text("account"), call.text("code")));
        api.route("GET ribbon/server", call -> store.list("imServers"));
        api.route("POST root/AppAbout/GetLastVersion", call -> {
            // The newest version published for the caller's platform (Type), or none.
            JsonObject newest = null;
            for (JsonElement e : store.list("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (!v.get("Type").getAsString().equals(call.text("Type"))) continue;
                if (newest == null || v.get("Code").getAsInt() > newest.get("Code").getAsInt()) newest = v;
            }
            return newest;
        });
        // The firmware published for a kind of device (sysType), each with the codes of the devices it is for (none: all).
        api.route("POST root/AppAbout/GetHardwareLastVersion", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("hardwareVersions")) {
                if (e.getAsJsonObject().get("SysType").getAsString().equals(call.text("sysType"))) out.add(e);
            }
            return out;
        });
        api.route("POST userpushapptoken/addorupdate", call -> {
            store.put("pushTokens", "token", call.json());
            return true;
        });
        api.route("GET contacts/AlertConfig/Get", call -> {
            JsonObject user = signedIn(call);
            JsonObject config = new JsonObject();
            config.addProperty("UserId", user.get("userId").getAsLong());
            config.add("HomeIndicatorsConfigs", apps(store, user, "homeTabs"));
            config.add("MiniInfoSessionConfigs", new JsonArray());
            MsgRoutes.addChatSettings(store, user.get("userId").getAsLong(), config);
            // a new account is told of new messages and calls, with details, sound and vibration, takes messages from strangers and
            // can be added in every way (its add ways by the codes SetAddWay keeps), until it turns one off
            for (String on : new String[]{"NewAlert", "ShowDetails", "VoiceAlert", "VibrationAlert", "ReceiveStranger"}) config.addProperty(on, true);
            JsonObject ways = new JsonObject();
            JsonObject set = user.has("addWays") ? user.getAsJsonObject("addWays") : new JsonObject();
            String[] names = {"", "Mobile", "HgNumber", "QrCode", "Card", "", "ImGroup", "", "Trends"};
            for (int code = 1; code < names.length; code++) {
                if (!names[code].isEmpty()) ways.addProperty(names[code], !set.has("" + code) || set.get("" + code).getAsBoolean());
            }
            config.add("AddWayConfig", ways);
            if (user.has("alertConfig")) user.getAsJsonObject("alertConfig").entrySet().forEach(e -> config.add(e.getKey(), e.getValue()));
            return config;
        });
        api.route("GET commonservice/minimarket/userBingingSession/list", call -> {
            JsonObject user = signedIn(call);
            JsonObject model = new JsonObject();
            model.add("HomeIndicatorsConfigs", apps(store, user, "homeTabs"));
            model.add("MiniInfoSessionConfigs", new JsonArray());
            return model;
        });
        api.route("GET commonservice/minimarket/homeIndicatorApplist", call -> apps(store, signedIn(call), "homeTabs"));
        api.route("GET commonservice/minimarket/applist", call -> apps(store, signedIn(call), "apps"));
        api.route("GET contacts/Friend/GetUserRelationship", call -> {
            long me = signedIn(call).get("userId").getAsLong();
            JsonArray mine = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : store.list("relationships")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("UserId").getAsLong() == me) mine.add(r);
                else if (r.get("FriendId").getAsLong() == me) others.add(r);
            }
            JsonArray groups = new JsonArray();
            for (JsonElement e : store.list("friendGroups")) {
                if (e.getAsJsonObject().get("UserId").getAsLong() == me) groups.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("MyRelationships", mine);
            out.add("OtherRelationships", others);
            out.add("FriendGroups", groups);
            return out;
        });
    }

    static JsonObject signedIn(Call call) throws Refused {
        JsonObject user = call.user();
        if (user == null) throw new Refused(401, "Unauthorized");
        return user;
    }

    /** The stored applications whose AppId the account lists under the given field, in that order. */
    static JsonArray apps(Store store, JsonObject user, String field) {
        JsonArray out = new JsonArray();
        if (!user.has(field)) return out;
        int sort = 0;
        for (JsonElement id : user.getAsJsonArray(field)) {
            JsonObject app = store.find("applications", "AppId", id.getAsString());
            if (app == null) continue;
            JsonObject copy = app.deepCopy();
            copy.addProperty("Sort", sort++);
            out.add(copy);
        }
        return out;
    }

    /** Finds an account by its account name ("+86 138..." or the bare number) or its number. */
    static JsonObject account(Store store, String name) {
        if (name == null) return null;
        String bare = name.replaceFirst("^\\+\\d+ ", "").replace(" ", "");
        for (JsonElement e : store.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("account")) continue; // an account known only by its id (sessions made by tests)
            String account = a.get("account").getAsString();
            if (account.equals(name) || account.replaceFirst("^\\+\\d+ ", "").equals(bare)
                    || (a.has("hgNumber") && a.get("hgNumber").getAsString().equals(bare))) return a;
        }
        return null;
    }

    static boolean codeMatches(Store store, String account, String code) {
        JsonObject sent = account == null ? null : store.find("smsCodes", "account", account);
        return sent != null && code != null && sent.get("code").getAsString().equals(code.trim());
    }

    static Object login(Store store, Call call) {
        JsonObject out = new JsonObject();
        String name = call.text("account");
        String value = call.text("value");
        JsonObject account = account(store, name);
        boolean byPassword = "1".equals(call.text("type"));
        if (account == null) {
            out.addProperty("Status", byPassword || !codeMatches(store, name, value) ? 3 : 1);
            return out;
        }
        Boolean aux = UserRoutes.auxLogin(store, account, call.text("type"), value);
        boolean ok = aux != null ? aux : byPassword ? account.has("password") && account.get("password").getAsString().equals(decrypt(value))
                : codeMatches(store, name, value) || codeMatches(store, account.get("account").getAsString(), value);
        if (!ok) {
            out.addProperty("Status", 3);
            return out;
        }
        if (!byPassword && aux == null) {
            store.list("smsCodes").remove(store.find("smsCodes", "account", name));
            account.addProperty("usedSmsCode", value); // a code-login that recovers the security password shows it once more
        }
        out.addProperty("Status", 0);
        userFields(out, account, UserRoutes.onDevice(store, session(store, account), call));
        return out;
    }

    static Object registerUser(Store store, Call call) throws Refused {
        String name = call.text("account");
        if (name == null || !codeMatches(store, name, call.text("code"))) throw new Refused(400, "code");
        if (account(store, name) != null) throw new Refused(409, "exists");
        JsonObject account = new JsonObject();
        long userId = store.nextId("accounts");
        account.addProperty("userId", userId);
        account.addProperty("account", name);
        String hgNumber = call.text("hgNumber");
        account.addProperty("hgNumber", hgNumber != null && !hgNumber.isEmpty() ? hgNumber : String.valueOf(100000 + userId));
        String nick = call.text("nickName");
        account.addProperty("nickname", nick != null ? nick : name);
        account.addProperty("avatar", call.text("avatar") == null ? "" : call.text("avatar"));
        account.add("homeTabs", store.list("defaultHomeTabs").deepCopy());
        account.add("apps", store.list("defaultApps").deepCopy());
        account.addProperty("regTime", System.currentTimeMillis());
        store.add("accounts", account);
        store.list("smsCodes").remove(store.find("smsCodes", "account", name));
        JsonObject out = new JsonObject();
        out.addProperty("Status", 0);
        userFields(out, account, UserRoutes.onDevice(store, session(store, account), call));
        // the registration page reads these under the names of its UserWholeInfoEntity
        out.add("userId", out.get("UserId"));
        out.add("key", out.get("Key"));
        out.add("nickname", out.get("Nickname"));
        out.add("avatar", out.get("Avatar"));
        return out;
    }

    static String session(Store store, JsonObject account) {
        JsonObject session = new JsonObject();
        String key = UUID.randomUUID().toString().replace("-", "");
        session.addProperty("key", key);
        session.addProperty("userId", account.get("userId").getAsLong());
        store.add("sessions", session);
        return key;
    }

    static void userFields(JsonObject out, JsonObject account, String key) {
        out.addProperty("UserId", account.get("userId").getAsLong());
        out.addProperty("Key", key);
        out.addProperty("Account", account.get("account").getAsString());
        out.addProperty("HgNumber", account.get("hgNumber").getAsString());
        out.addProperty("Nickname", account.get("nickname").getAsString());
        out.addProperty("Avatar", account.has("avatar") ? account.get("avatar").getAsString() : "");
        out.addProperty("UserCertified", account.has("userCertified") ? account.get("userCertified").getAsInt() : 0);
    }

    /** The password the app encrypted, or null when no configured key opens it. */
    static String decrypt(String hex) {
        if (hex == null || hex.length() % 2 != 0) return null;
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        for (String key : System.getProperty("stubserver.desKeys", "YOUR_ENCRYPT_KEY,YOUR_DES_KEY").split(",")) {
            try {
                Cipher cipher = Cipher.getInstance(System.getProperty("stubserver.desCipher", "DES/ECB/PKCS5Padding"));
                cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                        .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
                return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // try the next key
            }
        }
        return null;
    }
}
