/*
 * Builds a full-screen view in code: a center-cropped ImageView with a ProgressBar centred on top
 * of it. It loads FeaturedArtSource.sourceUri into the image with Glide and prepares an alert
 * dialog whose message is that URI as text. The loading view and the dialog are kept in public
 * fields, where the objects handed this fragment can reach them. Taps on the image go to a
 * DispatchClickListener built from this fragment and the number 1. Glide's ready callback posts a
 * DispatchRunnable, built from this fragment and 26, onto the image view.
 */
package com.welrovan.auto.wallpaper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.a13.launcher.widget.custom.DispatchClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;

import app.task.DispatchRunnable;

/**
 * Shows the current artwork (FeaturedArtSource.sourceUri) with a loading view until it is loaded;
 * a tap on it opens the details dialog.
 */
public class ArtDetailFragment extends Fragment {
    public View loadingView;
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        ImageView art = new ImageView(requireContext());
        art.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(art, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(requireContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The dialog is created here but not shown. Its message is the string form of sourceUri at
        // this moment, so it reads "null" when no artwork is set.
        dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.art_detail_title)
                .setMessage(String.valueOf(FeaturedArtSource.sourceUri)).setPositiveButton(android.R.string.ok, null).create();
        art.setOnClickListener(new DispatchClickListener(this, 1));
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is cleared
        // when the fragment goes away.
        Glide.with(this).load(FeaturedArtSource.sourceUri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its default failure handling on the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The follow-up work is posted to the image view's message queue, so it runs after
                // the current callback has returned rather than inside it.
                art.post(new DispatchRunnable(ArtDetailFragment.this, 26));
                // Returning false lets Glide still put the drawable into art itself.
                return false;
            }
        }).into(art);
        return root;
    }
}
