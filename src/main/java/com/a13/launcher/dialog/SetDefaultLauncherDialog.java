package com.a13.launcher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.a13.launcher.widget.custom.DispatchClickListener;
import com.welrovan.android13.R;

/** Asks the user to make this app the default home app. */
public class SetDefaultLauncherDialog extends Dialog {
    static final int REQUEST_ROLE_HOME = 1056;
    /** The context given (getContext() is a theme wrapper around it). */
    final Context owner;

    public SetDefaultLauncherDialog(Context context) {
        super(context);
        owner = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_launcher_dialog);
        findViewById(R.id.set_default_launcher_button).setOnClickListener(new DispatchClickListener(this, 7));
    }

    /** Opens the system choice of the default home app, then closes the dialog. */
    public static void onSetDefaultClick(SetDefaultLauncherDialog dialog) {
        Context context = dialog.owner;
        if (Build.VERSION.SDK_INT >= 29 && context instanceof Activity) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            // The role request must be started for a result, or the system drops it.
            ((Activity) context).startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME), REQUEST_ROLE_HOME);
        } else {
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        dialog.dismiss();
    }
}
