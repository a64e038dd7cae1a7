// Stand-in for MMKV (its JNI library can't load on a JVM): only the members this app calls, kept in memory.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.HashMap;
import java.util.Map;

/** Values live per root dir + id for the whole run, so a restarted app with the same files dir sees them. */
public class MMKV {
    private static final Map<String, Map<String, Object>> stores = new HashMap<>();
    private static String rootDir;
    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    public static synchronized String initialize(Context context) {
        rootDir = context.getFilesDir() + "/mmkv";
        return rootDir;
    }

    /** The root is looked up at each access, so a handle made before initialize() works after it. */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return new MMKV(mmapID);
    }

    private boolean put(String key, Object value) {
        synchronized (MMKV.class) {
            Map<String, Object> store = stores.computeIfAbsent(rootDir + "/" + mmapID, k -> new HashMap<>());
            if (value == null) store.remove(key);
            else store.put(key, value);
        }
        return true;
    }

    private Object get(String key) {
        synchronized (MMKV.class) {
            Map<String, Object> store = stores.get(rootDir + "/" + mmapID);
            return store == null ? null : store.get(key);
        }
    }

    public boolean encode(String key, String value) { return put(key, value); }

    public boolean encode(String key, int value) { return put(key, value); }

    public boolean encode(String key, long value) { return put(key, value); }

    public boolean encode(String key, boolean value) { return put(key, value); }

    public boolean encode(String key, double value) { return put(key, value); }

    /** Kept as marshalled bytes, so decodeParcelable hands back a fresh object. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return put(key, bytes);
    }

    /** The stored value when it has [type], else defaultValue. */
    private <T> T decode(String key, Class<T> type, T defaultValue) {
        Object value = get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public String decodeString(String key, String defaultValue) { return decode(key, String.class, defaultValue); }

    public int decodeInt(String key, int defaultValue) { return decode(key, Integer.class, defaultValue); }

    public long decodeLong(String key) { return decodeLong(key, 0L); }

    public long decodeLong(String key, long defaultValue) { return decode(key, Long.class, defaultValue); }

    public boolean decodeBool(String key, boolean defaultValue) { return decode(key, Boolean.class, defaultValue); }

    public double decodeDouble(String key, double defaultValue) { return decode(key, Double.class, defaultValue); }

    /** Null when absent. */
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decode(key, byte[].class, null);
        if (bytes == null) return null;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        T result = parcel.readParcelable(tClass.getClassLoader());
        parcel.recycle();
        return result;
    }
}
