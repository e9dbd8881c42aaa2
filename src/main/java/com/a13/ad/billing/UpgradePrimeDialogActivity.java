/*
 * Shows the upgrade offer layout and wires its two buttons. Close uses DispatchClickListener with
 * kind 6, while upgrade opens PrimeActivity and then finishes this activity, so pressing back from
 * the prime screen does not return to the offer.
 */
package com.a13.ad.billing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.a13.launcher.widget.custom.DispatchClickListener;
import com.welrovan.android13.R;

/** Dialog-styled offer to upgrade to prime: "Upgrade" opens the prime screen, "Close" closes the offer. */
public class UpgradePrimeDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_prime_dialog_activity);
        findViewById(R.id.upgrade_prime_close).setOnClickListener(new DispatchClickListener(this, 6));
        findViewById(R.id.upgrade_prime_upgrade).setOnClickListener(v -> {
            startActivity(new Intent(this, PrimeActivity.class));
            finish();
        });
    }
}
