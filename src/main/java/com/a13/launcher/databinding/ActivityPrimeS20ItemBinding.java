/*
 * View binding for a list row whose whole layout is a single TextView, which serves as the
 * binding's root.
 */
package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrovan.android13.R;

/**
 * Binding of layout activity_prime_s20_item, a row of the prime screen.
 */
public final class ActivityPrimeS20ItemBinding implements ViewBinding {
    public final TextView root;

    public ActivityPrimeS20ItemBinding(TextView root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityPrimeS20ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passes parent and attach straight to LayoutInflater.inflate and casts its result to
        // TextView.
        return new ActivityPrimeS20ItemBinding(
                (TextView) inflater.inflate(R.layout.activity_prime_s20_item, parent, attach));
    }
}
