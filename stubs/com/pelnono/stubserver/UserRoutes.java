// Stand-in API routes of the account part: scan-to-log-in codes (PC and new-device logins), the login devices (named and dated as they signed in), the security password, the phone number, bound sign-in services and the drive app's authorization, the Hugou number, invites of phone contacts, account deletion, the whole profile (with its phone numbers, email addresses and saved addresses), the home tabs, feedback and complaints, profile edits and the data they collected, the real-name check and the face kept for it, message alerts and ways to be added, and the content-check reports and files.
package com.pelnono.stubserver;

import com.google.gson.JsonObject;
import com.pelnono.stubserver.ApiServer.Call;
import com.pelnono.stubserver.ApiServer.Refused;
import java.util.UUID;

/**
 * A login code is made by the device that wants to log in (status 0), scanned by a signed-in
 * device, which sends its user's avatar and nickname (status 1), and confirmed there (status 2).
 */
class UserRoutes {

    /** Signing in again withdraws the account's deletion applied for; its system chat tells so (105). */
    static Object withdrawCancellation(StubServers s, Object login) throws Refused {
        JsonObject out = (JsonObject) login;
        JsonObject account = out.has("UserId") ? s.store.find("accounts", "userId", out.get("UserId").getAsString()) : null;
        if (account != null && account.remove("cancellationApplied") != null) {
            CallRoutes.system(s.im, s.store, 0, account.get("userId").getAsLong(), 105, new JsonObject());
        }
        return out;
    }

    static void register(StubServers s) {
        ApiServer api = s.api;
        Store store = s.store;
        for (String segment : new String[]{"account", "enterprise"}) {
            String base = segment + "/UserScanCode/";
            api.route("GET " + base + "CreateCode", call -> {
                JsonObject code = new JsonObject();
                code.addProperty("key", UUID.randomUUID().toString());
                code.addProperty("status", 0);
                store.put("scanCodes", "key", code);
                return code.get("key").getAsString();
            });
            api.route("POST " + base + "ScanCode", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                JsonObject code = code(store, call.text("Key"));
                code.addProperty("status", 1);
                code.addProperty("userId", user.get("userId").getAsLong());
                code.addProperty("avatar", call.text("Avatar"));
                code.addProperty("nickName", call.text("NickName"));
                return code.get("key").getAsString();
            });
            api.route("GET " + base + "Confirm/*", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                JsonObject code = code(store, last(call));
                if (code.get("status").getAsInt() != 1 || code.get("userId").getAsLong() != user.get("userId").getAsLong()) {
                    throw new Refused(400, "the code was not scanned by this account");
                }
                code.addProperty("status", 2);
                return true;
            });
            api.route("GET " + base + "ListenerCode/*", call -> {
                JsonObject code = code(store, last(call));
                JsonObject out = new JsonObject();
                out.addProperty("Status", code.get("status").getAsInt());
                if (code.has("userId")) {
                    out.addProperty("UserId", code.get("userId").getAsLong());
                    JsonObject model = new JsonObject();
                    model.addProperty("Avatar", code.get("avatar").isJsonNull() ? null : code.get("avatar").getAsString());
                    model.addProperty("NickName", code.get("nickName").isJsonNull() ? null : code.get("nickName").getAsString());
                    out.add("Model", model);
                }
                return out;
            });
            api.route("POST " + segment + "/Account/SetSecurityPassword", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String password = call.text("password");
                if (password == null || password.isEmpty()) throw new Refused(400, "password");
                user.addProperty("securityPassword", password);
                return "";
            });
            api.route("POST " + segment + "/Account/ForgetSecurityPassword", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String code = call.text("Code");
                boolean sent = StartRoutes.codeMatches(store, user.get("account").getAsString(), code)
                        || (code != null && user.has("usedSmsCode") && user.get("usedSmsCode").getAsString().equals(code));
                if (!sent || call.text("Password") == null) throw new Refused(400, "the code is wrong");
                user.remove("usedSmsCode");
                user.addProperty("securityPassword", call.text("Password"));
                JsonObject out = new JsonObject();
                out.addProperty("Status", 0);
                StartRoutes.userFields(out, user, call.headers.get("authorization").replace("Bearer ", ""));
                return out;
            });
            api.route("POST " + segment + "/Account/ChangeSecurityPassword", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String old = call.text("OldPassword");
                if (user.has("securityPassword") && !user.get("securityPassword").getAsString().equals(old)) {
                    throw new Refused(400, "the old security password is wrong");
                }
                user.addProperty("securityPassword", call.text("NewPassword"));
                return "";
            });
            api.route("POST " + segment + "/Account/ValidationSecurityPassword", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                if (!user.has("securityPassword") || !user.get("securityPassword").getAsString().equals(call.text("Password"))) {
                    throw new Refused(400, "the security password is wrong");
                }
                return "";
            });
            api.route("POST " + segment + "/Account/ChangeSecurityPasswordStatus", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                user.addProperty("securityPasswordStatus", call.json().get("Status").getAsInt());
                return "";
            });
            // The login devices are the account's sessions, newest first; deleting one ends that session.
            api.route("GET " + segment + "/Device/GetDevicedList", call -> {
                long userId = StartRoutes.signedIn(call).get("userId").getAsLong();
                com.google.gson.JsonArray devices = new com.google.gson.JsonArray();
                com.google.gson.JsonArray sessions = store.list("sessions");
                for (int i = sessions.size() - 1; i >= 0; i--) {
                    JsonObject session = sessions.get(i).getAsJsonObject();
                    if (session.get("userId").getAsLong() != userId) continue;
                    JsonObject device = new JsonObject();
                    device.addProperty("Id", deviceId(session));
                    device.addProperty("Title", session.has("title") ? session.get("title").getAsString() : "");
                    if (session.has("time")) device.addProperty("UpdateTime", session.get("time").getAsLong());
                    devices.add(device);
                }
                return devices;
            });
            api.route("POST " + segment + "/Device/DeleteDevicedById/*", call -> {
                long userId = StartRoutes.signedIn(call).get("userId").getAsLong();
                for (com.google.gson.JsonElement e : store.list("sessions")) {
                    JsonObject session = e.getAsJsonObject();
                    if (session.get("userId").getAsLong() == userId && String.valueOf(deviceId(session)).equals(last(call))) {
                        store.list("sessions").remove(session);
                        return true;
                    }
                }
                throw new Refused(404, "no such device");
            });
            api.route("POST " + segment + "/Device/ModifyTitle", call -> {
                long userId = StartRoutes.signedIn(call).get("userId").getAsLong();
                for (com.google.gson.JsonElement e : store.list("sessions")) {
                    JsonObject session = e.getAsJsonObject();
                    if (session.get("userId").getAsLong() == userId && String.valueOf(deviceId(session)).equals(call.text("id"))) {
                        session.addProperty("title", call.text("title"));
                        return "";
                    }
                }
                throw new Refused(404, "no such device");
            });
            // A new phone number replaces the account's, once the code sent to it is given back; the country code stays.
            api.route("POST " + segment + "/Account/ChangeAccount", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String mobile = call.text("Mobile");
                if (!StartRoutes.codeMatches(store, mobile, call.text("SmsCode"))) throw new Refused(400, "the code is wrong");
                if (StartRoutes.account(store, mobile) != null) throw new Refused(409, "the number has an account");
                store.list("smsCodes").remove(store.find("smsCodes", "account", mobile));
                String old = user.get("account").getAsString();
                user.addProperty("account", (old.matches("^\\+\\d+ .*") ? old.substring(0, old.indexOf(' ') + 1) : "") + mobile.replace(" ", ""));
                collected(store, user, 4);
                return "";
            });
            // The sign-in services bound to the account (kept as "authorizations"); a delete unbinds those of its Type.
            api.route("GET " + segment + "/AccountAuthorization/Get", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                return user.has("authorizations") ? user.get("authorizations") : new com.google.gson.JsonArray();
            });
            api.route("DELETE " + segment + "/AccountAuthorization/Delete", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String type = call.text("type");
                if (type == null || !user.has("authorizations")) throw new Refused(404, "no such authorization");
                for (java.util.Iterator<com.google.gson.JsonElement> i = user.getAsJsonArray("authorizations").iterator(); i.hasNext(); ) {
                    if (i.next().getAsJsonObject().get("Type").getAsString().equals(type)) i.remove();
                }
                return "";
            });
            // Another app of the platform (GouDrive) hands the launcher, as the code, the key of its user's session; the account keeps that
            // user as its authorization ("userAuths"), which the authorizations page shows and unbinds by its Id ({id}/DeleteAuthorization).
            api.route("POST " + segment + "/Authorization/AddAuthorization", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                JsonObject session = call.text("Code") == null ? null : store.find("sessions", "key", call.text("Code").replace("Bearer ", ""));
                if (session == null) throw new Refused(400, "the code is not valid");
                JsonObject auth = new JsonObject();
                auth.addProperty("Id", newId(store, "userAuths"));
                auth.addProperty("UserId", user.get("userId").getAsLong());
                auth.addProperty("Platform", "Goudrive");
                auth.addProperty("PlatformUserId", session.get("userId").getAsLong());
                auth.addProperty("AddTime", System.currentTimeMillis());
                store.add("userAuths", auth);
                return auth;
            });
            api.route("DELETE " + segment + "/Authorization/*", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String[] parts = call.path.split("/");
                JsonObject auth = parts.length == 4 && "DeleteAuthorization".equals(parts[3]) ? store.find("userAuths", "Id", parts[2]) : null;
                if (auth == null || auth.get("UserId").getAsLong() != user.get("userId").getAsLong()) throw new Refused(404, "no such authorization");
                store.list("userAuths").remove(auth);
                return true;
            });
            // A new Hugou number (the query's hgNumber) not held by another account; the answer is the number now held.
            api.route("POST " + segment + "/Account/ChangeHgNumber", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String hgNumber = DeviceRoutes.query(call, "hgNumber");
                if (hgNumber == null || hgNumber.length() < 6) throw new Refused(400, "hgNumber");
                JsonObject other = store.find("accounts", "hgNumber", hgNumber);
                if (other != null && other != user) throw new Refused(409, "the Hugou number is taken");
                user.addProperty("hgNumber", hgNumber);
                user.addProperty("changeHgNumberTime", System.currentTimeMillis());
                collected(store, user, 3);
                return hgNumber;
            });
            // the account's system chat tells of the deletion applied for (104) at its next sign-in, as the app signs out
            // once it applies (no connection is told: the message waits offline)
            api.route("POST " + segment + "/Account/ApplyCancellation", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                user.addProperty("cancellationApplied", true);
                CallRoutes.system(null, store, 0, user.get("userId").getAsLong(), 104, new JsonObject());
                return true;
            });
        }
        // A phone contact without an account is invited by its number (Account): the number's account, else one kept for it
        // (known by its id until the number registers), whose id the search page goes on with.
        for (String segment : new String[]{"", "account/", "enterprise/"}) {
            api.route("POST " + segment + "Invite/InviteUser", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String number = call.text("Account");
                if (number == null || number.isEmpty()) throw new Refused(400, "Account");
                JsonObject invited = StartRoutes.account(store, number);
                if (invited == null) invited = store.find("accounts", "invitedMobile", number.replace(" ", ""));
                if (invited == null) {
                    invited = new JsonObject();
                    long userId = store.nextId("accounts");
                    invited.addProperty("userId", userId);
                    invited.addProperty("invitedMobile", number.replace(" ", ""));
                    invited.addProperty("invitedBy", user.get("userId").getAsLong());
                    invited.addProperty("hgNumber", String.valueOf(100000 + userId));
                    invited.addProperty("nickname", number);
                    store.add("accounts", invited);
                }
                return invited.get("userId").getAsLong();
            });
        }
        api.route("POST contacts/AuxValidation/GetAuxValidationFriendAvatar", call -> {
            // The avatars of the account's friends among those of the other accounts; picking only friends passes.
            JsonObject account = StartRoutes.account(store, call.text("account"));
            if (account == null) throw new Refused(404, "no such account");
            com.google.gson.JsonArray avatars = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement e : store.list("accounts")) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("userId").equals(account.get("userId"))) continue;
                JsonObject avatar = new JsonObject();
                avatar.addProperty("Id", other.get("userId").getAsString());
                avatar.addProperty("Avatar", other.has("avatar") ? other.get("avatar").getAsString() : "");
                avatars.add(avatar);
            }
            return avatars;
        });
        api.route("POST commonservice/minimarket/addOrdelUserHomeIndicator", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            java.util.List<JsonObject> picked = new java.util.ArrayList<>();
            if (call.body != null && call.body.isJsonArray()) {
                call.body.getAsJsonArray().forEach(e -> picked.add(e.getAsJsonObject()));
            }
            picked.sort(java.util.Comparator.comparingInt(e -> e.has("Sort") ? e.get("Sort").getAsInt() : 0));
            com.google.gson.JsonArray tabs = new com.google.gson.JsonArray();
            for (JsonObject e : picked) {
                JsonObject app = store.find("applications", "Id", e.get("ProgrameId").getAsString());
                if (app == null) throw new Refused(404, "no such application");
                tabs.add(app.get("AppId").getAsString());
            }
            user.add("homeTabs", tabs);
            return StartRoutes.apps(store, user, "homeTabs");
        });
        api.route("GET root/Dictionaries/GetList", call -> store.list("dictionaries"));
        api.route("POST enterprise/Archive/AddEnterpriseFace", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            JsonObject face = call.json();
            if (!face.has("feature") || face.get("feature").isJsonNull()) throw new Refused(400, "feature");
            face.addProperty("userId", user.get("userId").getAsLong());
            store.add("enterpriseFaces", face);
            return true;
        });
        for (String kind : new String[]{"Feedback", "Complaint"}) {
            api.route("POST root/" + kind + "/Add", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                JsonObject entry = call.json();
                // Both versions post here: the newer names the field FeedbackContent, the older feedbackContent.
                if (!entry.has("FeedbackContent") && entry.has("feedbackContent")) entry.add("FeedbackContent", entry.get("feedbackContent"));
                if (!entry.has("FeedbackContent") || entry.get("FeedbackContent").getAsString().isEmpty()) {
                    throw new Refused(400, "FeedbackContent");
                }
                entry.addProperty("id", UUID.randomUUID().toString());
                entry.addProperty("userId", user.get("userId").getAsLong());
                entry.addProperty("createTime", System.currentTimeMillis());
                store.add(kind.toLowerCase() + "s", entry);
                return entry.get("id").getAsString();
            });
        }
        for (String kind : new String[]{"Feedback", "Complaint"}) {
            api.route("POST root/" + kind + "/Get", call -> {
                JsonObject user = StartRoutes.signedIn(call);
                JsonObject page = call.json();
                // The feedback list names its page pageNum, the complaint list pageNumber.
                int number = page.has("pageNum") && !page.get("pageNum").isJsonNull() ? page.get("pageNum").getAsInt()
                        : page.has("pageNumber") ? page.get("pageNumber").getAsInt() : 1;
                int size = page.has("pageSize") ? page.get("pageSize").getAsInt() : 10;
                com.google.gson.JsonArray mine = new com.google.gson.JsonArray();
                com.google.gson.JsonArray all = store.list(kind.toLowerCase() + "s");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject e = all.get(i).getAsJsonObject();
                    if (e.get("userId").getAsLong() == user.get("userId").getAsLong()) mine.add(e);
                }
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (int i = (number - 1) * size; i < Math.min(mine.size(), number * size); i++) list.add(mine.get(i));
                JsonObject out = new JsonObject();
                out.add("List", list);
                return out;
            });
        }
        api.route("PUT user/Users/UpdateVirtualUser", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            String hgNumber = call.text("hgNumber");
            if (hgNumber != null) {
                JsonObject other = store.find("accounts", "hgNumber", hgNumber);
                if (other != null && other != user) throw new Refused(400, "the Hugou number is taken");
                user.addProperty("hgNumber", hgNumber);
                collected(store, user, 3);
            }
            if (call.text("nickName") != null) {
                user.addProperty("nickname", call.text("nickName"));
                collected(store, user, 2);
            }
            if (call.text("avatar") != null) {
                user.addProperty("avatar", call.text("avatar"));
                collected(store, user, 1);
            }
            if (call.text("enableBlur") != null) user.addProperty("enableBlur", Boolean.parseBoolean(call.text("enableBlur")));
            return "";
        });
        // The whole profile as GetUserInfoEntity reads it, from the account; UpdateUser keeps the profile page's edits there.
        api.route("GET user/Users/GetUserWholeInfo", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            JsonObject out = ContactRoutes.user(user);
            for (String field : PROFILE) {
                String key = Character.toLowerCase(field.charAt(0)) + field.substring(1);
                if (user.has(key)) out.add(field, user.get(key));
            }
            // the business and school identities that the account added (ContactRoutes.identity)
            for (String kind : new String[]{"businesses", "educations"}) {
                out.add("businesses".equals(kind) ? "UserBusinesss" : "UserEducations", MsgRoutes.mine(store, kind, user.get("userId").getAsLong()));
            }
            out.add("UserMobiles", MsgRoutes.mine(store, "userMobiles", user.get("userId").getAsLong()));
            out.add("UserEmails", MsgRoutes.mine(store, "userEmails", user.get("userId").getAsLong()));
            out.add("UserAddresss", MsgRoutes.mine(store, "userAddresses", user.get("userId").getAsLong()));
            out.addProperty("SecurityPasswordStatus", user.has("securityPasswordStatus") ? user.get("securityPasswordStatus").getAsInt()
                    : user.has("securityPassword") ? 1 : 0);
            return out;
        });
        // The profile's own phone numbers and email addresses (as PersonCommon rows) and saved addresses, listed in the whole profile.
        for (String[] kind : new String[][]{{"UserMobile/addUserMobile", "userMobiles", "Number"}, {"UserEmail/AddUserEmail", "userEmails", "Email"}}) {
            api.route("POST user/" + kind[0], call -> {
                JsonObject user = StartRoutes.signedIn(call);
                String value = call.text(kind[2].toLowerCase());
                if (value == null || value.isEmpty()) throw new Refused(400, kind[2]);
                JsonObject row = new JsonObject();
                row.addProperty("Id", newId(store, kind[1]));
                row.addProperty("userId", user.get("userId").getAsLong());
                row.addProperty(kind[2], value);
                row.addProperty("CreateDateTime", java.time.LocalDateTime.now().withNano(0).toString());
                store.add(kind[1], row);
                return row;
            });
        }
        // One of the profile's own phone numbers or email addresses (by its Id) removed; an email address changed to another.
        for (String[] kind : new String[][]{{"UserMobile/DeleteUserMobile", "userMobiles"}, {"UserEmail/DeleteUserEmail", "userEmails"}}) {
            api.route("DELETE user/" + kind[0] + "/*", call -> {
                store.list(kind[1]).remove(mine(store, kind[1], last(call), StartRoutes.signedIn(call)));
                return true;
            });
        }
        api.route("PUT user/UserEmail/ModifyUserEmail", call -> {
            JsonObject row = mine(store, "userEmails", call.text("id"), StartRoutes.signedIn(call));
            String email = call.text("email");
            if (email == null || email.isEmpty()) throw new Refused(400, "Email");
            row.addProperty("Email", email);
            return true;
        });
        // The code sent to an email address before it is added, kept as the SMS codes are.
        api.route("POST user/UserEmail/SendEmailCode", call -> {
            StartRoutes.signedIn(call);
            String email = call.text("email");
            if (email == null || !email.contains("@")) throw new Refused(400, "Email");
            JsonObject code = new JsonObject();
            code.addProperty("email", email);
            code.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
            store.put("emailCodes", "email", code);
            return "";
        });
        // The real-name check: what was read off the ID card, with the name typed and whether the faces matched, or the data
        // encrypted (Data). A check whose name or face does not match waits for review ("2"); one that does certifies the account ("1").
        api.route("POST user/UserIdentity/IdentVerification", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            JsonObject check = call.json();
            if (!check.has("Data") && (call.text("codeId") == null || call.text("codeId").isEmpty())) throw new Refused(400, "CodeId");
            String typed = call.text("inputName");
            boolean matches = check.has("Data") || (!"false".equals(call.text("isSamePerson")) && (typed == null || typed.equals(call.text("name"))));
            check.addProperty("userId", user.get("userId").getAsLong());
            check.addProperty("status", matches ? 1 : 2);
            store.add("identVerifications", check);
            if (matches) user.addProperty("userCertified", 1);
            return matches ? "1" : "2";
        });
        // An uploaded file with the content check's result, as the profile's avatar upload reports it.
        api.route("POST identifyservice/mediafile/add", call -> {
            StartRoutes.signedIn(call);
            JsonObject file = call.json();
            if (call.text("location") == null || call.text("md5") == null) throw new Refused(400, "location, md5");
            store.add("mediaFiles", file);
            return true;
        });
        // The collected data of one kind (Type) in a period: the account's sign-ins for the login devices (5), else the edits
        // that collected it (collected).
        api.route("POST root/collinfo/GetList", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            int type = Integer.parseInt(call.text("type"));
            long from = Long.parseLong(call.text("startTime")), to = Long.parseLong(call.text("endTime"));
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
            if (type == 5) {
                for (com.google.gson.JsonElement e : store.list("sessions")) {
                    JsonObject session = e.getAsJsonObject();
                    if (session.get("userId").equals(user.get("userId")) && session.has("time")) kept.add(collectedRow(session.get("userId").getAsLong(), 5, session.get("time").getAsLong()));
                }
            } else {
                kept = store.list("infoCollections");
            }
            for (com.google.gson.JsonElement e : kept) {
                JsonObject row = e.getAsJsonObject();
                long time = row.get("CreateTime").getAsLong();
                if (row.get("UserId").equals(user.get("userId")) && row.get("Type").getAsInt() == type && time >= from && time <= to) out.add(row);
            }
            return out;
        });
        // An address with the Id of one of the account's saved addresses replaces it; one without is added.
        api.route("POST user/UserAddress/AddUserAddress", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            JsonObject address = call.json();
            JsonObject old = address.has("Id") && !address.get("Id").isJsonNull() ? store.find("userAddresses", "Id", address.get("Id").getAsString()) : null;
            if (old != null && old.get("userId").getAsLong() != user.get("userId").getAsLong()) throw new Refused(404, "no such address");
            address.addProperty("Id", old != null ? old.get("Id").getAsString() : String.valueOf(newId(store, "userAddresses")));
            address.addProperty("userId", user.get("userId").getAsLong());
            store.put("userAddresses", "Id", address);
            return address;
        });
        api.route("DELETE user/UserAddress/DeleteUserAddress/*", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            JsonObject address = store.find("userAddresses", "Id", last(call));
            if (address == null || address.get("userId").getAsLong() != user.get("userId").getAsLong()) throw new Refused(404, "no such address");
            store.list("userAddresses").remove(address);
            return true;
        });
        api.route("PUT user/Users/UpdateUser", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            for (String field : java.util.Arrays.copyOf(PROFILE, 7)) {
                if (call.json().has(field)) user.add(Character.toLowerCase(field.charAt(0)) + field.substring(1), call.json().get(field));
            }
            return true;
        });
        api.route("POST contacts/AlertConfig/Modify", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            if (!user.has("alertConfig")) user.add("alertConfig", new JsonObject());
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : call.json().entrySet()) {
                user.getAsJsonObject("alertConfig").add(e.getKey(), e.getValue());
            }
            return true;
        });
        api.route("PUT contacts/PrivacyConfig/SetAddWay", call -> {
            JsonObject user = StartRoutes.signedIn(call);
            if (call.text("AddWay") == null || call.text("Value") == null) throw new Refused(400, "AddWay, Value");
            if (!user.has("addWays")) user.add("addWays", new JsonObject());
            user.getAsJsonObject("addWays").addProperty(call.text("AddWay"), Boolean.parseBoolean(call.text("Value")));
            return true;
        });
        api.route("POST Wheel/supply", call -> {
            store.add("auditReports", call.json());
            return true;
        });
        // The server's check of a file (by its md5): the level of a check reported for the same file, else it passes ("1").
        api.route("POST Wheel/applyEx/*", call -> {
            JsonObject apply = call.json();
            apply.addProperty("md5", last(call));
            store.add("webAudits", apply);
            JsonObject out = new JsonObject();
            out.addProperty("md5", last(call));
            out.addProperty("level", "1");
            for (com.google.gson.JsonElement e : store.list("auditReports")) {
                JsonObject report = e.getAsJsonObject();
                if (report.has("hash") && report.get("hash").getAsString().equalsIgnoreCase(last(call)) && report.has("level")) out.add("level", report.get("level"));
            }
            return out;
        });
        api.route("POST Wheel/apply/*", call -> {
            JsonObject apply = call.json();
            apply.addProperty("md5", last(call));
            store.add("webAudits", apply);
            return true;
        });
    }

    /** The profile fields GetUserWholeInfo gives back, the first seven of them those UpdateUser sends (kept on the account with a lower-case first letter). */
    private static final String[] PROFILE = {"Sex", "Birthday", "Nation", "Province", "City", "District", "Signature", "RegTime", "EnableBlur", "UserCertified"};

    /** One more than the highest Id in the list. */
    private static long newId(Store store, String list) {
        long max = 0;
        for (com.google.gson.JsonElement e : store.list(list)) max = Math.max(max, e.getAsJsonObject().get("Id").getAsLong());
        return max + 1;
    }

    /** Keeps on the new session (its key) the device that signed in, as the login or registration names it (deviceInfo), and when. */
    static String onDevice(Store store, String key, Call call) {
        JsonObject session = store.find("sessions", "key", key);
        com.google.gson.JsonElement device = call.json().get("deviceInfo");
        if (device != null && device.isJsonObject() && device.getAsJsonObject().has("Title")) session.add("title", device.getAsJsonObject().get("Title"));
        session.addProperty("time", System.currentTimeMillis());
        return key;
    }

    private static long deviceId(JsonObject session) {
        return Math.abs((long) session.get("key").getAsString().hashCode());
    }

    /** Whether a login of type 92 (the friends' avatars picked) or 95 (a login code confirmed by this account) passes; null for other types. */
    static Boolean auxLogin(Store store, JsonObject account, String type, String value) {
        long me = account.get("userId").getAsLong();
        if ("92".equals(type)) {
            if (value == null || value.isEmpty()) return false;
            for (String id : value.split(",")) {
                boolean friend = false;
                for (com.google.gson.JsonElement e : store.list("relationships")) {
                    JsonObject r = e.getAsJsonObject();
                    friend |= r.get("UserId").getAsLong() == me && r.get("FriendId").getAsString().equals(id);
                }
                if (!friend) return false;
            }
            return true;
        }
        if (!"95".equals(type)) return null;
        JsonObject code = value == null ? null : store.find("scanCodes", "key", value);
        if (code == null || code.get("status").getAsInt() != 2 || code.get("userId").getAsLong() != me) return false;
        store.list("scanCodes").remove(code);
        return true;
    }

    /** The entry of the list with this Id, if it is the account's. */
    private static JsonObject mine(Store store, String list, String id, JsonObject user) throws Refused {
        JsonObject row = id == null ? null : store.find(list, "Id", id);
        if (row == null || row.get("userId").getAsLong() != user.get("userId").getAsLong()) throw new Refused(404, "no such entry");
        return row;
    }

    /** Keeps that the account's data of this kind (1 avatar, 2 nickname, 3 Hugou number, 4 phone number) was collected now. */
    static void collected(Store store, JsonObject user, int type) {
        store.add("infoCollections", collectedRow(user.get("userId").getAsLong(), type, System.currentTimeMillis()));
    }

    private static JsonObject collectedRow(long userId, int type, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", time);
        row.addProperty("UserId", userId);
        row.addProperty("Type", type);
        row.addProperty("CreateTime", time);
        return row;
    }

    private static String last(Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1);
    }

    private static JsonObject code(Store store, String key) throws Refused {
        JsonObject code = key == null ? null : store.find("scanCodes", "key", key);
        if (code == null) throw new Refused(404, "no such code");
        return code;
    }
}
