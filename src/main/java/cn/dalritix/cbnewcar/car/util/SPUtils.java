/*
 * Reads and writes simple values and Gson-encoded lists in one private preferences file named
 * spUtils, through a single shared instance. Utils.init must have run first, since each call
 * fetches the file through Utils.getApp().
 */
package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings. getString is null for a key never written.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();
    private static final Gson GSON = new Gson();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Looked up on each call rather than cached; before Utils.init the app is null and this
        // throws.
        return Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a following get already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sp().getString(key, null);
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public int getInt(String key) {
        // -1 doubles as "missing", so a stored -1 cannot be told apart from an absent key.
        return sp().getInt(key, -1);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public <T> void putList(String key, List<T> list) {
        put(key, GSON.toJson(list));
    }

    /**
     * Empty when the key was never written.
     */
    public <T> List<T> getList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = getString(key);
        if (json != null) {
            // The stored text must be a JSON array, as putList writes, and each element is
            // converted to cls on its own.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
        }
        return list;
    }
}
