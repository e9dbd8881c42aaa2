/*
 * Reacts to a switch toggle according to its mode. In mode 0 it gates the corner overlay behind
 * overlay and popup permission checks, then shows or hides the overlay, stores pref_enable_corner
 * and notifies MainActivity. When a check fails, it shows a dialog leading to settings and turns
 * the enable switch back off. In any other mode it stores the use_icon_shape flag in IconDatabase
 * and marks the icon-shape screen changed before redrawing its preview. Each branch casts the
 * activity, so it must be a MainActivity or an IconShapeSettingActivity matching the mode.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.android13.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rounded.corners.roundcorner.MainActivity;

import storage.IconDatabase;
import app.util.ToolUtil;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 drives the corner overlay switch on MainActivity; any other value drives the icon shape
     * switch.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public SwitchCheckListener(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        AlertDialog.Builder builder;
        View overlayView;
        boolean canDrawOverlays;
        AppCompatActivity appCompatActivity = this.activity;
        switch (mode) {
            case 0:
                // Below API 25 this passes without a check. From API 25 up, overlay permission
                // must already be granted, or control drops to the dialog at the end of this case.
                if (Build.VERSION.SDK_INT < 25 || Settings.canDrawOverlays(appCompatActivity)) {
                    String brand = Build.BRAND;
                    // Only this one brand, with a ToolUtil.getMiuiVersion() result above 8, gets
                    // the extra popup-window check.
                    if (TextUtils.equals("Xiaomi", brand) && ToolUtil.getMiuiVersion() > 8) {
                        // MIUI also guards popup windows with app op 24 (SYSTEM_ALERT_WINDOW)
                        AppOpsManager appOpsManager = (AppOpsManager) ((MainActivity) appCompatActivity).getSystemService(Context.APP_OPS_SERVICE);
                        boolean denied;
                        try {
                            // checkOp is looked up by reflection with an (int, int, String)
                            // signature. Any result other than MODE_ALLOWED (0) counts as denied.
                            Method checkOp = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                            denied = ((Integer) checkOp.invoke(appOpsManager, new Object[]{24, Integer.valueOf(Binder.getCallingUid()), ((MainActivity) appCompatActivity).getPackageName()})).intValue() != 0;
                        } catch (Exception e) {
                            Log.e("MiuiUtil", Log.getStackTraceString(e));
                            // A failed lookup or call counts as denied, so the user is still sent
                            // to settings.
                            denied = true;
                        }
                        if (denied) {
                            // DialogClickHandler in mode 0 opens the overlay-permission page for
                            // this app.
                            new AlertDialog.Builder(appCompatActivity).setMessage(R.string.miui_request_popup_window).setPositiveButton(R.string.go_to_set, new DialogClickHandler(this, 0)).show();
                            ((MainActivity) appCompatActivity).enableSwitch.setChecked(false);
                            return;
                        }
                    }
                    // canDrawOverlays exists only from API 23, so older versions take false.
                    if (Build.VERSION.SDK_INT >= 23) {
                        canDrawOverlays = Settings.canDrawOverlays(appCompatActivity);
                    } else {
                        canDrawOverlays = false;
                    }
                    // Only API 23 and 24 can reach this with overlays not allowed, since API 25
                    // and up went to the dialog path below. The dialog is shown, but the toggle is
                    // still carried out.
                    if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 25 && !canDrawOverlays) {
                        new AlertDialog.Builder(appCompatActivity).setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new OverlayPermissionClickListener(this)).show();
                    }
                    // Turning on calls show. Turning off takes down the overlay here, using its
                    // own fields.
                    if (checked) {
                        ((MainActivity) appCompatActivity).cornerOverlay.show();
                    } else {
                        CornerOverlay cornerOverlay = ((MainActivity) appCompatActivity).cornerOverlay;
                        if (cornerOverlay.showing) {
                            // In reflection mode the stored hide method is invoked on its target.
                            // showing is cleared only when that method exists or the call throws,
                            // so a null method leaves it true.
                            if (cornerOverlay.useReflection) {
                                try {
                                    Method method = cornerOverlay.hideMethod;
                                    if (method != null) {
                                        method.invoke(cornerOverlay.hideTarget, new Object[0]);
                                        cornerOverlay.showing = false;
                                    }
                                } catch (IllegalAccessException | InvocationTargetException e) {
                                    e.printStackTrace();
                                    cornerOverlay.showing = false;
                                }
                            } else if (cornerOverlay.windowManager != null && (overlayView = cornerOverlay.overlayView) != null && overlayView.getParent() != null) {
                                // showing is cleared before removeView, and any removal exception
                                // is ignored, so the overlay reads as hidden either way.
                                cornerOverlay.showing = false;
                                try {
                                    cornerOverlay.windowManager.removeView(cornerOverlay.overlayView);
                                } catch (Exception e) {
                                }
                                cornerOverlay.overlayView = null;
                            }
                        }
                    }
                    // The choice is committed before onCornerEnabled runs, so the stored flag
                    // already matches when MainActivity reacts.
                    PreferenceManager.getDefaultSharedPreferences(((MainActivity) appCompatActivity).getApplicationContext()).edit().putBoolean("pref_enable_corner", checked).commit();
                    ((MainActivity) appCompatActivity).onCornerEnabled(checked);
                    return;
                }
                // Reached from API 25 up when overlay drawing is not allowed. The brand picks the
                // message and click listener, and either listener opens the overlay-permission
                // page.
                String brand2 = Build.BRAND;
                if (TextUtils.equals("Xiaomi", brand2)) {
                    builder = new AlertDialog.Builder(appCompatActivity).setMessage(R.string.miui_request_popup_window).setPositiveButton(R.string.go_to_set, new DialogClickHandler(this, 0));
                } else {
                    builder = new AlertDialog.Builder(appCompatActivity).setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new OverlayPermissionDialogListener(this, 0));
                }
                // After the dialog appears the enable switch is forced off, since the overlay was
                // never shown.
                builder.show();
                ((MainActivity) appCompatActivity).enableSwitch.setChecked(false);
                return;
            default:
                // The flag is stored under the preference name IconDatabase derives from this
                // activity. The screen is then marked changed and its preview redrawn.
                IconDatabase.getInstance(appCompatActivity).putBoolean(IconDatabase.getPrefName(appCompatActivity), "use_icon_shape", checked);
                IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) appCompatActivity;
                iconShapeSettingActivity.changed = true;
                iconShapeSettingActivity.updatePreview();
                return;
        }
    }
}
