/*
 * Builds the wallpaper step of the first-run guide. Each of the four picture views is wired to the
 * wallpaper resource at the same index. A tap hands that resource to the system wallpaper service
 * on a new background thread. The hint view gets a DispatchClickListener with kind 4 instead.
 */
package com.a13.launcher.welcomeguide;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.a13.launcher.widget.custom.DispatchClickListener;
import com.welrovan.android13.R;

import java.io.IOException;

/** Wallpaper step of the first-run guide: a tap on a picture sets it as the wallpaper. */
public class WallpaperSelectFragment extends Fragment {
    /**
     * Parallel to WALLPAPERS: view i sets wallpaper i, so both arrays must keep the same length
     * and order.
     */
    static final int[] WALLPAPER_VIEWS = {R.id.welcome_wallpaper_1, R.id.welcome_wallpaper_2, R.id.welcome_wallpaper_3, R.id.welcome_wallpaper_4};
    static final int[] WALLPAPERS = {R.drawable.ic_wallpaper_lan, R.drawable.ic_wallpaper_gradient_1, R.drawable.ic_wallpaper_gradient_2, R.drawable.ic_wallpaper_gradient_3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.welcome_wallpaper_select, container, false);
        root.findViewById(R.id.welcome_wallpaper_hint).setOnClickListener(new DispatchClickListener(this, 4));
        for (int i = 0; i < WALLPAPER_VIEWS.length; i++) {
            // Copied into a local so that each lambda captures its own resource, not the loop
            // counter.
            int res = WALLPAPERS[i];
            root.findViewById(WALLPAPER_VIEWS[i]).setOnClickListener(v -> setWallpaper(res));
        }
        return root;
    }

    void setWallpaper(int res) {
        WallpaperManager manager = WallpaperManager.getInstance(requireContext());
        new Thread(() -> {
            try {
                manager.setResource(res);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
