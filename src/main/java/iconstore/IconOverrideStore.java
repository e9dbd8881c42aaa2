/*
 * Lazily created singleton that holds the application context and saves user-chosen app icons as
 * PNG files under files/icon_override/<package>/<package>_<class>.png.
 */
package iconstore;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Icons the user set for apps, stored as PNG files under the app's files. */
public class IconOverrideStore {
    private static IconOverrideStore instance;
    public final Context context;

    private IconOverrideStore(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized, so concurrent first calls create one instance; later calls ignore their
     * context.
     */
    public static synchronized IconOverrideStore getInstance(Context context) {
        if (instance == null) {
            instance = new IconOverrideStore(context);
        }
        return instance;
    }

    public static String buildKey(String pkg, String cls) {
        // For example, pkg com.a and cls com.a.Main give com.a_com.a.Main.
        return pkg + "_" + cls;
    }

    /** Needs getInstance to have been called first. */
    public static File getIconFile(String pkg, String key) {
        return new File(new File(new File(instance.context.getFilesDir(), "icon_override"), pkg), key + ".png");
    }

    public static void saveIcon(Bitmap bitmap, String pkg, String cls) {
        File file = getIconFile(pkg, buildKey(pkg, cls));
        // Creates the package folder first, because opening the stream fails without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file after a write fails.
            file.delete();
        }
    }
}
