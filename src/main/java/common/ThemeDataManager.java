package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Toasts and the theme background of the theme screens.
 */
public final class ThemeDataManager {
    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    /** Shows the theme's background bitmap in the background view. */
    public static void applyBitmap(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
