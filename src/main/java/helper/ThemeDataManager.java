/*
 * Small helpers that build Toast objects, and close streams while ignoring errors from close.
 */
package helper;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ThemeDataManager {
    /**
     * Returns the toast without showing it, so the caller must call show(); duration comes before
     * text here.
     */
    public static Toast makeMessageToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeTextToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Takes the text as a string resource id, with the duration after it.
     */
    public static Toast makeResourceToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * A null stream is skipped and an IOException from close is swallowed, so the call never
     * throws.
     */
    public static void closeInput(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeOutput(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
