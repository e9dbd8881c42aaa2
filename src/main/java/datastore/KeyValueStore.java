/*
 * Process-wide singleton over SharedPreferences: every call opens the preferences file named by
 * the file argument in private mode. getInstance is synchronized, so concurrent first calls share
 * one instance.
 */
package datastore;

import android.content.Context;

/** String values kept in one SharedPreferences file per file name. */
public class KeyValueStore {
    private static KeyValueStore instance;
    private final Context context;

    private KeyValueStore(Context context) {
        // Only the application context is kept, so the singleton holds on to no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized KeyValueStore getInstance(Context context) {
        if (instance == null) {
            instance = new KeyValueStore(context);
        }
        return instance;
    }

    public void putString(String file, String key, String value) {
        // apply writes to disk asynchronously, but a getString right after it already sees the new
        // value from memory.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getString(String file, String key) {
        // Returns null when the key is absent.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public void remove(String file, String key) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
