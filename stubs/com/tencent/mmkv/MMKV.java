// Stand-in for Tencent MMKV (its served AAR only runs with its native library, which this host cannot load): the same key-value store kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private final String mmapId;
    private final SharedPreferences store;

    private MMKV(String mmapId) {
        this.mmapId = mmapId;
        this.store = appContext.getSharedPreferences("mmkv_" + mmapId, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /** Stores live in the app's preferences whatever root folder is given. */
    public static String initialize(String rootDir) {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return new MMKV("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapId, int mode, String cryptKey) {
        return new MMKV(mmapId);
    }

    public String mmapID() {
        return mmapId;
    }

    public boolean encode(String key, boolean value) { store.edit().putBoolean(key, value).apply(); return true; }
    public boolean encode(String key, int value) { store.edit().putInt(key, value).apply(); return true; }
    public boolean encode(String key, long value) { store.edit().putLong(key, value).apply(); return true; }
    public boolean encode(String key, float value) { store.edit().putFloat(key, value).apply(); return true; }
    public boolean encode(String key, double value) { store.edit().putString(key, Double.toString(value)).apply(); return true; }
    public boolean encode(String key, String value) { store.edit().putString(key, value).apply(); return true; }
    public boolean encode(String key, Set<String> value) { store.edit().putStringSet(key, value).apply(); return true; }
    public boolean encode(String key, byte[] value) { return encode(key, Base64.encodeToString(value, Base64.NO_WRAP)); }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key) { return store.getBoolean(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) { return store.getBoolean(key, defaultValue); }
    public int decodeInt(String key) { return store.getInt(key, 0); }
    public int decodeInt(String key, int defaultValue) { return store.getInt(key, defaultValue); }
    public long decodeLong(String key) { return store.getLong(key, 0); }
    public long decodeLong(String key, long defaultValue) { return store.getLong(key, defaultValue); }
    public float decodeFloat(String key, float defaultValue) { return store.getFloat(key, defaultValue); }
    public String decodeString(String key) { return store.getString(key, null); }
    public String decodeString(String key, String defaultValue) { return store.getString(key, defaultValue); }
    public Set<String> decodeStringSet(String key) { return store.getStringSet(key, null); }
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) { return store.getStringSet(key, defaultValue); }

    public byte[] decodeBytes(String key) {
        String text = store.getString(key, null);
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    /** Reads back what encode(key, Parcelable) wrote, through the class's CREATOR. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Field creator = tClass.getField("CREATOR");
            return ((Parcelable.Creator<T>) creator.get(null)).createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) { return store.contains(key); }

    public String[] allKeys() { return store.getAll().keySet().toArray(new String[0]); }

    public void removeValueForKey(String key) { store.edit().remove(key).apply(); }

    public void clearAll() { store.edit().clear().apply(); }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return store.getAll(); }
    @Override public String getString(String key, String defValue) { return store.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return store.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return store.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return store.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return store.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return store.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return store.contains(key); }
    @Override public Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { store.registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { store.unregisterOnSharedPreferenceChangeListener(listener); }

    // SharedPreferences.Editor: every change is written at once.
    @Override public Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { encode(key, values == null ? null : new HashSet<>(values)); return this; }
    @Override public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
