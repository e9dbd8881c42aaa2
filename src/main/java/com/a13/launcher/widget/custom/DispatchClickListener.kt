/*
 * Routes a click to one action, picked by clickId, on a target object whose type that id fixes.
 * The target is cast to the expected type inside each case, so a target that does not match its id
 * throws ClassCastException when clicked. Ids 0 through 8 each have their own case, and any other
 * id falls through to the folder click.
 */
package com.a13.launcher.widget.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.a13.ad.billing.UpgradePrimeDialogActivity
import com.a13.launcher.Launcher
import com.a13.launcher.dialog.SetDefaultLauncherDialog
import com.a13.launcher.folder.FolderPagedView
import com.a13.launcher.welcomeguide.WallpaperSelectFragment
import com.example.search.CardManager
import com.example.search.SearchActivity
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.ArtDetailFragment
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.liblauncher.ToolbarActivity
import com.umeng.analytics.MobclickAgent
import com.weather.widget.LiuDigtalClock

/**
 * target and clickId must be created as a matching pair, because nothing is checked until onClick
 * casts target.
 */
class DispatchClickListener(val target: Any, val clickId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickId) {
            8 -> (target as ToolbarActivity).onBackPressed()
            1 -> (target as ArtDetailFragment).dialog.show()
            2 -> {
                // open the app's system settings page
                val context: Context = target as GallerySettingsActivity
                // Builds an intent for the system app-details screen, whose data is a "package"
                // URI naming this app's own package.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", context.packageName, null)
                )
                // The settings screen is started as a new task rather than on top of the gallery
                // settings stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If no activity resolves the intent, the click does nothing instead of throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }

            7 -> SetDefaultLauncherDialog.onSetDefaultClick(
                target as SetDefaultLauncherDialog
            )

            3 -> LiuDigtalClock.handleClick(
                target as LiuDigtalClock,
                v
            )

            6 -> (target as UpgradePrimeDialogActivity).finish()

            4 -> {
                val fragment: Fragment = target as WallpaperSelectFragment
                Toast.makeText(
                    fragment.activity,
                    fragment.resources.getString(R.string.quick_set_wallpaper_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }

            5 -> {
                val activity = target as SearchActivity
                val intent = Intent(activity, CardManager::class.java)
                intent.putStringArrayListExtra("list", activity.cardList)
                // Passes the current card list to CardManager, and the result comes back to
                // SearchActivity under request code 1.
                activity.startActivityForResult(intent, 1)
                // Logs an analytics event for opening card management.
                MobclickAgent.onEvent(activity.mContext, "search_homepage_cardmanage")
            }

            0 -> {
                val widgetView = target as ComposeClockWeatherWidgetView
                // Works only when the widget is hosted by Launcher, where it records which widget
                // asked and then opens the image-only photo picker; in any other context the click
                // is ignored.
                if (widgetView.context is Launcher) {
                    (widgetView.context as Launcher).customClockWeatherWidgetView = widgetView
                    (widgetView.context as Launcher).imageSinglePick.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                }
            }

            else -> FolderPagedView.onFolderClick(target as FolderPagedView)
        }
    }
}
