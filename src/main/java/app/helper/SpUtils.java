/*
 * Opens the named preferences file in MODE_PRIVATE; each put makes and applies its own one-key
 * edit.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the SharedPreferences file of the given name.
 */
public class SpUtils {
    private final SharedPreferences sp;

    public SpUtils(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() changes the values in memory at once and writes to disk later, so a get right
        // after already sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
