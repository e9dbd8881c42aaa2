/*
 * Puts a full-screen window over the display and paints filled shapes into the corners chosen in
 * the default shared preferences. The constructor loads all three settings through update. show
 * adds a CornerView to the window manager once. Later update calls re-read only the settings that
 * changed and redraw the view while it is shown. CornerView keeps no settings of its own: on every
 * draw it reads radius, colour and corner flags from this object, so a redraw is enough to apply
 * new values.
 */
package app.ui.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Full-screen, non-touchable overlay window that rounds the screen corners flagged in
 * pref_corner_selected (top left, top right, bottom left, bottom right) with radius
 * pref_corner_radius in colour pref_corner_color. SwitchCheckListener hides it.
 */
public final class CornerOverlay {
    public boolean showing;
    public boolean useReflection;
    public Method hideMethod;
    public Object hideTarget;
    public WindowManager windowManager;
    public View overlayView;

    public final Context context;
    public int radius;
    public int color;
    public boolean[] corners = new boolean[4];

    public CornerOverlay(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        update(true, true, true);
    }

    /**
     * Returns at once when already showing, so repeated calls never add a second window.
     */
    public void show() {
        if (showing) {
            return;
        }
        overlayView = new CornerView(context, this);
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY. Not touchable and not
        // focusable, so touches and keys go to the windows below. The layout flags let the window
        // reach the screen edges.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        try {
            windowManager.addView(overlayView, lp);
            showing = true;
        } catch (Exception e) {
            // no overlay permission
            e.printStackTrace();
            // On failure the view is dropped and showing stays false, so a later show tries again.
            overlayView = null;
        }
    }

    /**
     * Each flag picks one preference to re-read; settings that are not flagged keep their last
     * value.
     */
    public void update(boolean cornersChanged, boolean radiusChanged, boolean colorChanged) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (cornersChanged) {
            // The trailing empty field is dropped by split, so the default gives four "true"
            // entries. "true,false" gives top left on, top right off, and the two bottom corners
            // off, because their indexes fall past the array.
            String[] flags = prefs.getString("pref_corner_selected", "true,true,true,true,").split(",");
            for (int i = 0; i < corners.length; i++) {
                corners[i] = i < flags.length && flags[i].equalsIgnoreCase("true");
            }
        }
        if (radiusChanged) {
            // Radius is in dp; onDraw multiplies it by the display density.
            radius = prefs.getInt("pref_corner_radius", 20);
        }
        if (colorChanged) {
            color = prefs.getInt("pref_corner_color", Color.BLACK);
        }
        // invalidate only when the view is attached, since before show or after a failed add there
        // is nothing to redraw.
        if (showing && overlayView != null) {
            overlayView.invalidate();
        }
    }

    /**
     * Fills the area outside a quarter circle at each flagged corner.
     */
    static final class CornerView extends View {
        final CornerOverlay overlay;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();

        CornerView(Context context, CornerOverlay overlay) {
            super(context);
            this.overlay = overlay;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // For example, 20 dp at density 3 gives 60 px. A radius of zero or less draws nothing.
            float r = overlay.radius * getResources().getDisplayMetrics().density;
            if (r <= 0) {
                return;
            }
            paint.setColor(overlay.color);
            path.reset();
            // The path runs from the corner along the top edge to (r,0). It then follows the
            // circle inscribed in the square 0..2r from 270° back 90° to (0,r), and closes to the
            // corner. The result is the area between the corner and the arc.
            path.moveTo(0, 0);
            path.lineTo(r, 0);
            path.arcTo(new RectF(0, 0, 2 * r, 2 * r), 270, -90);
            path.close();
            for (int i = 0; i < 4; i++) {
                if (!overlay.corners[i]) {
                    continue;
                }
                // save and restore keep each flip from adding onto the next corner's flip.
                canvas.save();
                // mirror the top-left shape to the corner
                canvas.scale(i % 2 == 0 ? 1 : -1, i < 2 ? 1 : -1, getWidth() / 2f, getHeight() / 2f);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }
}
