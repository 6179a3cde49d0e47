// Stand-in server store: the data the stand-in servers hold (seeded from store.json) and what the app sends them.
package com.pelnono.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** One JSON tree of named lists ("accounts", "applications", "smsCodes", "sessions", ...). */
public class Store {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final JsonObject root;

    public Store(JsonObject root) {
        this.root = root;
    }

    /** Loads the seed file named by the setting stubserver.store, else stubs/com/pelnono/stubserver/store.json. */
    public static Store load() {
        File file = new File(System.getProperty("stubserver.store", "stubs/com/pelnono/stubserver/store.json"));
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            return new Store(new JsonObject());
        }
    }

    public synchronized JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The first entry of a list whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String name, String field, Object value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    public synchronized void add(String name, JsonObject entry) {
        list(name).add(entry);
    }

    /** Replaces the entry whose field matches, or adds it. */
    public synchronized void put(String name, String field, JsonObject entry) {
        JsonObject old = find(name, field, entry.get(field).getAsString());
        if (old != null) list(name).remove(old);
        list(name).add(entry);
    }

    public synchronized long nextId(String name) {
        long max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("userId")) max = Math.max(max, o.get("userId").getAsLong());
        }
        return max + 1;
    }
}
