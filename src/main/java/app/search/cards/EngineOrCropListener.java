/*
 * Reacts to radio-button changes on two screens, chosen by mode. Mode 0 is the search engine
 * picker: it saves the chosen engine's name under engine_style in the engine_style preferences and
 * shows the matching large engine image. Any other mode serves the wallpaper cropper. There it
 * sets the crop frame to the screen height and to a width of one, 1.1 or two screen widths,
 * depending on which option was checked.
 */
package app.search.cards;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.example.search.SearchActivity;
import com.welrovan.android13.R;
import com.welrovan.cropper.CropImageView;
import com.welrovan.theme.store.WallpaperCropperActivity;

import display.DisplayInfo;

public final class EngineOrCropListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public EngineOrCropListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        CropImageView imageView;
        int i2;
        switch (this.mode) {
            case 0:
                SearchActivity activity = (SearchActivity) this.activity;
                activity.enginePrefs = activity.getSharedPreferences("engine_style", 0);
                SharedPreferences.Editor edit = activity.enginePrefs.edit();
                // An id that matches none of the six buttons puts nothing in the editor, but
                // commit still runs.
                if (i == R.id.rb_1) {
                    edit.putString("engine_style", "google");
                    activity.engineImage.setImageResource(R.drawable.search_big_google);
                } else if (i == R.id.rb_2) {
                    edit.putString("engine_style", "bing");
                    activity.engineImage.setImageResource(R.drawable.search_big_bing);
                } else if (i == R.id.rb_3) {
                    edit.putString("engine_style", "yahoo");
                    activity.engineImage.setImageResource(R.drawable.search_big_yahoo);
                } else if (i == R.id.rb_4) {
                    edit.putString("engine_style", "yadex");
                    activity.engineImage.setImageResource(R.drawable.search_big_yandex);
                } else if (i == R.id.rb_5) {
                    edit.putString("engine_style", "duckduckgo");
                    activity.engineImage.setImageResource(R.drawable.search_big_duckduckgo);
                } else if (i == R.id.rb_6) {
                    edit.putString("engine_style", "baidu");
                    activity.engineImage.setImageResource(R.drawable.search_big_baidu);
                }
                // commit writes synchronously and returns only after the save is done.
                edit.commit();
                return;
            default:
                int i3 = DisplayInfo.width;
                WallpaperCropperActivity cropper = (WallpaperCropperActivity) this.activity;
                // Screen size is initialised on demand; if it is still unknown after init, the
                // crop size is left unchanged rather than set to zero.
                if (i3 <= 0 || DisplayInfo.height <= 0) {
                    DisplayInfo.init(cropper);
                    if (DisplayInfo.width <= 0 || DisplayInfo.height <= 0) {
                        return;
                    }
                }
                if (i == R.id.static_type) {
                    imageView = cropper.cropView;
                    i2 = DisplayInfo.width;
                } else if (i == R.id.static_scroll_type) {
                    imageView = cropper.cropView;
                    // For example, a 1080-pixel-wide screen gives 1188 here and 2160 for
                    // scroll_type; the cast drops any fraction.
                    i2 = (int) (DisplayInfo.width * 1.1f);
                } else if (i == R.id.scroll_type) {
                    imageView = cropper.cropView;
                    i2 = DisplayInfo.width * 2;
                } else {
                    // Any id other than the three crop types leaves the crop view untouched.
                    return;
                }
                imageView.setCropSize(i2, DisplayInfo.height);
                return;
        }
    }
}
