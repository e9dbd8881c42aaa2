package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Handler;

import com.welrovan.sidebar.ActivityMessageHandler;

/**
 * A theme tab that runs inside an ActivityGroup host; what 1 with a Float dims the host window.
 */
public class NewThemeTabActivity extends Activity {
    public final Handler handler = new ActivityMessageHandler(this, 2);
}
