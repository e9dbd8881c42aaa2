// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Logging and result helpers of the library.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.i_2;

public final class zzb {
    public static void zzj(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzl(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /** The intent's RESPONSE_CODE extra, or 6 (error) when the intent or the extra is missing. */
    public static i_2 zze(Intent intent, String tag) {
        if (intent == null || !intent.hasExtra("RESPONSE_CODE")) {
            return new i_2(6);
        }
        return new i_2(intent.getIntExtra("RESPONSE_CODE", 6));
    }
}
