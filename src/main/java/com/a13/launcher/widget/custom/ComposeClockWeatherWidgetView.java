/*
 * Shows a user-picked photo under a clock and keeps that photo as a private file named after the
 * widget id, so each widget instance has its own copy. onFinishInflate sends a photo tap to a
 * DispatchClickListener and a clock tap to the style sheet. setAppWidget and onPhotoSelect both
 * end in showPhoto. showPhoto loads the file into the ImageView through Glide, then decodes it
 * again on LauncherModel.sWorker to feed paletteLoader. updateType only stores the style name and
 * requests a redraw.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.a13.launcher.LauncherModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.weather.widget.PaletteLoader;
import com.welrovan.android13.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The clock-weather widget (root of compose_clock_weather_view): a photo chosen by the user under
 * the clock. A tap on the photo picks another photo, a tap on the clock chooses the style.
 */
public class ComposeClockWeatherWidgetView extends BasicWidget {
    /**
     * Style name from the style sheet; it stays empty until updateType is called.
     */
    public String widgetType = "";
    ImageView photo;
    /** The photo's colours, computed on the loader thread. */
    public final PaletteLoader paletteLoader = new PaletteLoader();

    public ComposeClockWeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        photo = findViewById(R.id.compose_clock_photo);
        photo.setOnClickListener(new DispatchClickListener(this, 0));
        findViewById(R.id.compose_clock_time).setOnClickListener(v -> showStyles());
    }

    void showStyles() {
        // Only a FragmentActivity has the fragment manager the sheet needs; in any other context
        // the tap does nothing.
        if (getContext() instanceof FragmentActivity) {
            ComposeClockWeatherBottomDialogFragment sheet = new ComposeClockWeatherBottomDialogFragment();
            sheet.composeWidgetView = this;
            sheet.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "compose_clock_weather");
        }
    }

    @Override
    public void updateType(String composeWidgetType) {
        widgetType = composeWidgetType;
        invalidate();
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        showPhoto();
    }

    /**
     * The name comes from widgetId: for example, widget 12 maps to compose_clock_photo_12 in the
     * app files directory, so a photo saved under one id is not seen by a widget with another id.
     */
    File photoFile() {
        return new File(getContext().getFilesDir(), "compose_clock_photo_" + widgetId);
    }

    /** Keeps a copy of the picked image (the picker's read grant ends with the activity), then shows it. */
    public void onPhotoSelect(Uri uri) {
        File file = photoFile();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written file is deleted and showPhoto is skipped. The ImageView keeps
            // what it showed before, but the earlier saved copy is gone because the output stream
            // had already truncated it.
            file.delete();
            return;
        }
        showPhoto();
    }

    void showPhoto() {
        File file = photoFile();
        // photo is null until inflation finishes, and a widget with no saved copy shows nothing.
        if (photo != null && file.exists()) {
            // The lastModified signature makes Glide treat a rewritten file at the same path as
            // new, instead of serving its cached image.
            Glide.with(photo).load(file).signature(new ObjectKey(file.lastModified())).centerCrop().into(photo);
            LauncherModel.sWorker.post(() -> {
                try (InputStream in = new FileInputStream(file)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        paletteLoader.load(new Bitmap[]{bitmap});
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
