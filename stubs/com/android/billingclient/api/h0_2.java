// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// The service connection. Only reached where a Play Store billing service exists; the stand-in
// cannot talk to it, so it unbinds and reports "billing unavailable".
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class h0_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public Object c;
    public final a_2 client;

    public h0_2(a_2 client, c_2 listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.e.unbindService(this);
        client.h = null;
        client.a = 0;
        synchronized (a) {
            if (!b && c != null) {
                ((c_2) c).d(k0_2.c);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
