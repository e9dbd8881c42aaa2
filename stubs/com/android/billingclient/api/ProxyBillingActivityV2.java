// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// The library's proxy activity; the stand-in never starts it.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver c;
}
