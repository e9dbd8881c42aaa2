/*
 * Routes each message to one of several screens, chosen by the mode fixed at construction, and
 * casts owner to that screen's type; a mode and owner that don't match fail with
 * ClassCastException when the cast runs. Mode 0 fills in an app item's icon and label, then posts
 * UiTaskRunnable task 0 to the cleaner's UI handler. Mode 1 handles feedback send results and
 * history loading. Mode 2 dims a theme tab's parent window, and mode 3 reports wallpaper-setting
 * results. Any other mode redraws an AnnularView on message 16, which UiTaskRunnable task 10
 * sends.
 */
package com.welrovan.sidebar;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.application.usetime.View.AnnularView;
import com.example.feedback_client.MainActivity;
import com.welrovan.android13.R;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import feedback.FeedbackItem;
import helper.FeedbackParser;
import helper.ThemeDataManager;

public final class ActivityMessageHandler extends Handler {
    /**
     * Selects the branch in handleMessage; 0 to 3 have their own cases, and every other value
     * takes the default AnnularView branch.
     */
    public final int mode;
    public final KeyEvent.Callback owner;

    /**
     * Binds to the looper of the constructing thread, as the no-argument Handler constructor does,
     * so that thread must already have a looper.
     */
    public ActivityMessageHandler(KeyEvent.Callback owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Always mode 0, and runs on the given looper, so icon and label loading happen on that
     * looper's thread while the adapter refresh is posted separately to the cleaner's UI handler.
     */
    public ActivityMessageHandler(CleanerActivity owner, Looper looper) {
        super(looper);
        this.mode = 0;
        this.owner = owner;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public final void handleMessage(Message message) {
        switch (mode) {
            case 0:
                super.handleMessage(message);
                // message.obj must be an AppItem with resolveInfo set; icon and label are written
                // onto that same object, and task 0 only calls notifyDataSetChanged, so the
                // adapter reads them from the item.
                AppItem bean = (AppItem) message.obj;

                bean.icon = bean.resolveInfo.loadIcon(((CleanerActivity)owner).getPackageManager());
                bean.label = (String) bean.resolveInfo.loadLabel(((CleanerActivity)owner).getPackageManager());
                Handler uiHandler = CleanerActivity.getUiHandler((CleanerActivity)owner);
                uiHandler.post(new UiTaskRunnable(this, 0));
                return;
            case 1:
                String history;
                int msgId = message.what;
                switch (msgId) {
                    // 100 means the send succeeded: the submitted text becomes a new sent entry at
                    // the top of the list, the cached draft is blanked and the image picker is
                    // reset.
                    case 100:
                        ((MainActivity)owner).progressDialog.cancel();
                        ((MainActivity)owner).typeGroup.clearCheck();
                        ThemeDataManager.makeMessageToast(((MainActivity)owner), Toast.LENGTH_SHORT, ((MainActivity)owner).getResources().getString(R.string.feedback_succeed)).show();
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        ((MainActivity)owner).currentItem = new FeedbackItem();
                        ((MainActivity)owner). currentItem.time = format.format(new Date());
                        ((MainActivity)owner). currentItem.content = ((MainActivity)owner). content;
                        ((MainActivity)owner). currentItem.type = 0;
                        ((MainActivity)owner). currentItem.sent = true;
                        ((MainActivity)owner). feedbackList.add(0, ((MainActivity)owner). currentItem);
                        ((MainActivity)owner). editor.putString("content_cache", "");
                        ((MainActivity)owner). editor.commit();
                        ((MainActivity)owner). contentEdit.setText("");
                        ((MainActivity)owner). addImageText.setText(((MainActivity)owner).getResources().getString(R.string.feedback_add_image));
                        ((MainActivity)owner). imagePreview.setVisibility(View.GONE);
                        ((MainActivity)owner). addImageIcon.setVisibility(View.VISIBLE);
                        ((MainActivity)owner). addImageButton.setClickable(true);
                        ((MainActivity)owner). feedbackAdapter.notifyDataSetChanged();
                        break;
                    // 200 means the send failed: the text stays saved under content_cache instead
                    // of being blanked as it is on success.
                    case 200:
                        ((MainActivity)owner). progressDialog.cancel();
                        ThemeDataManager.makeMessageToast(((MainActivity)owner), Toast.LENGTH_SHORT, ((MainActivity)owner).getResources().getString(R.string.feedback_fail)).show();
                        ((MainActivity)owner). editor.putString("content_cache", ((MainActivity)owner). content);
                        ((MainActivity)owner). editor.commit();
                        break;

                    // 300 means history has loaded: it is parsed and appended only when non-null
                    // and non-empty, but the adapter is refreshed in every case.
                    case 300:
                        history = ((MainActivity)owner). historyContent;
                        if (null != history && !history.equals("")) {
                            String content = ((MainActivity)owner). historyContent;
                            ((MainActivity)owner). feedbackList.addAll(FeedbackParser.parseFeedback(content));
                        }
                        ((MainActivity)owner). feedbackAdapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(message);
                return;
            case 2:
                if (message.what == 1) {
                    // obj must be a non-null Float or unboxing throws; it becomes the parent
                    // window's alpha, together with the dim-behind flag, and messages other than 1
                    // are ignored.
                    float trans = (Float) message.obj;
                    WindowManager.LayoutParams layoutParams = ((NewThemeTabActivity)owner).getParent().getWindow().getAttributes();
                    layoutParams.alpha = trans;
                    ((NewThemeTabActivity)owner).getParent().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    ((NewThemeTabActivity)owner).getParent().getWindow().setAttributes(layoutParams);
                }
                return;
            case 3:
                // 1001 hides the waiting indicator and reports failure; 1002 only shows the longer
                // success toast and leaves the indicator as it is.
                if (message.what == 1001) {
                    ((WallpaperSetActivity)owner).findViewById(R.id.watting).setVisibility(View.INVISIBLE);
                    ThemeDataManager.makeResourceToast(((WallpaperSetActivity)owner).getApplicationContext(), R.string.error_set_wallpaper_fail, Toast.LENGTH_SHORT).show();
                }
                if (message.what == 1002)
                    ThemeDataManager.makeResourceToast(((WallpaperSetActivity)owner).getApplicationContext(), R.string.set_wallpaper_success, Toast.LENGTH_LONG).show();

                super.handleMessage(message);
                return;
            default:
                super.handleMessage(message);
                // 16 only triggers a redraw; UiTaskRunnable task 10 writes the progress value
                // straight onto the view.
                if (message.what == 16) {
                    ((AnnularView)owner).invalidate();
                }
        }
    }
}
