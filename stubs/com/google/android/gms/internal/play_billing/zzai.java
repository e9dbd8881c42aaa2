// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Immutable-list helper of the library.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;

public final class zzai {
    public static Object zzj(ArrayList list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
