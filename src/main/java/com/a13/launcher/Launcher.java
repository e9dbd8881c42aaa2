/*
 * The home-screen activity. onCreate inflates the views and hands the model this activity before
 * the loader starts. Model results arrive through scheduleBind, which queues them while paused and
 * replays them in onResume; bindAll then fills all apps, the dock and the desktop pages, deferring
 * system and custom widgets to a ViewOnDrawExecutor. Long-presses start drags in the DragLayer,
 * and onDropOnWorkspace writes the new positions through LauncherModel and keeps sBgDataModel's
 * lists in step with the views. The static mState records which screen is shown, and the dock is
 * rebuilt from default preferences whenever a dock key or the dock shape changes.
 */
package com.a13.launcher;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ReportRequestTask;
import androidx.window.embedding.DataLoadedOrPhotoCallback;

import com.a13.launcher.allapps.AllAppsContainerView;
import com.a13.launcher.dialog.SetDefaultLauncherDialog;
import com.a13.launcher.folder.FolderPagedView;
import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.slidingmenu.lib.SlidingMenu;
import com.a13.launcher.util.HomeListener;
import com.a13.launcher.util.ViewOnDrawExecutor;
import com.a13.launcher.welcomeguide.LauncherLoadingTermsView;
import com.a13.launcher.welcomeguide.WallpaperSelectFragment;
import com.a13.launcher.widget.custom.BasicWidget;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidget;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.a13.launcher.widget.custom.SamsungClockWidget;
import com.liblauncher.blur.util.LauncherRootBlurView;
import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/** The home screen: desktop pages with apps and widgets, dock, all apps, side menu and the first-run guide. */
public class Launcher extends BaseActivity implements View.OnClickListener, View.OnLongClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    /** The screen the Launcher shows (type of mState). */
    public enum State {
        /**
         * WORKSPACE_SPRING_LOADED is set only by enterSpringLoadedDragMode, and the delayed exit
         * returns it to WORKSPACE.
         */
        WORKSPACE, APPS, WORKSPACE_SPRING_LOADED
    }

    /**
     * Being static, the state is shared by all Launcher instances in the process and outlives
     * activity recreation; onBackPressed and the spring-loaded exit both read it.
     */
    public static State mState = State.WORKSPACE;
    /**
     * This id is passed to AppWidgetHost, and widget ids allocated through mAppWidgetHost belong
     * to the host with this id.
     */
    static final int APPWIDGET_HOST_ID = 1055;
    /** The app's own widgets offered by the widget picker. */
    static final String[] CUSTOM_WIDGETS = {ComposeClockWeatherWidget.class.getName(), SamsungClockWidget.class.getName()};
    private static final int DOCK_SLOTS = 5;
    /**
     * Slot 2 of 0..4 is the all-apps button. The other four slots are keyed "dock0", "dock1",
     * "dock3" and "dock4".
     */
    private static final int DOCK_ALL_APPS_SLOT = 2;

    Workspace mWorkspace;
    DragLayer mDragLayer;
    AllAppsContainerView mAppsView;
    DropTargetBar mDropTargetBar;
    LinearLayout mHotseat;
    View mDarkerOverlay;
    SlidingMenu mSlidingMenu;
    FrameLayout mWelcomeContainer;
    public ComposeClockWeatherWidgetView customClockWeatherWidgetView;
    /**
     * Registering in a field initializer satisfies the rule that result launchers be registered
     * before the activity is started.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> imageSinglePick =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new DataLoadedOrPhotoCallback(this, 0));
    /**
     * The bind-permission screen's result lands in onBindWidgetResult, which reads mPendingWidget.
     */
    private final ActivityResultLauncher<Intent> mBindWidget =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBindWidgetResult);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> mPendingBinds = new ArrayList<>();
    /**
     * Starts out true, so binds posted before the first onResume are queued instead of run.
     */
    private boolean mPaused = true;
    private LauncherModel mModel;
    private AppWidgetHost mAppWidgetHost;
    /**
     * Holds the one widget that is waiting for the user's bind permission. It is cleared in
     * onBindWidgetResult.
     */
    private LauncherAppWidgetInfo mPendingWidget;
    private BroadcastReceiver mReceiver;
    private HomeListener.OnHomePressedListener mHomeListener;
    private ViewOnDrawExecutor mPendingExecutor;
    private WidgetPreviewLoader mPreviewLoader;

    public static Launcher getLauncher(Context context) {
        // Walks down the ContextWrapper chain until it reaches a Launcher. If the chain ends on
        // any other context the cast throws, and a null context is returned as null.
        while (!(context instanceof Launcher) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Launcher) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = LauncherAppState.getInstance(this).getModel();
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mDropTargetBar = findViewById(R.id.drop_target_bar);
        mAppsView = findViewById(R.id.apps_view);
        mDarkerOverlay = findViewById(R.id.darker_overlay);
        mSlidingMenu = findViewById(R.id.sliding_menu);
        mWelcomeContainer = findViewById(R.id.welcome_container);
        // false means the top and bottom insets are applied too, so launcher_content clears every
        // system bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.launcher_content), new EdgeInsetsListener(false));
        // Two pages exist before the loader finishes; bindAll rebuilds them with at least two and
        // enough for the highest saved page.
        mWorkspace.setupPages(2, this);
        // Closing the side menu fades out the blur view that showSlidingMenu added.
        mSlidingMenu.onClosed = this::hideBlurOverlay;
        // Previews are 96 dp converted to pixels, e.g. 264 px at density 2.75.
        mPreviewLoader = new WidgetPreviewLoader((int) (96 * getResources().getDisplayMetrics().density));
        // The anonymous host makes every system widget view a LauncherAppWidgetHostView.
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID) {
            @Override
            protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
                return new LauncherAppWidgetHostView(context);
            }
        };
        mHomeListener = new SlidingMenuHomeListener(this);
        mReceiver = new LauncherActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welrovan.android13.ACTION_APPLY_THEME");
        filter.addAction("_editinfo_action");
        filter.addAction("com.welrovan.android13.action_register_content_observer");
        filter.addAction("com.welrovan.android13.action_register_notification_listener");
        filter.addAction("quick_setting_destroy");
        filter.addAction("action_change_desktop_darker_overlay_opacity");
        // Registered as not exported, so broadcasts sent by other apps do not reach this receiver;
        // it is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Dock keys and the dock shape rebind the dock through onSharedPreferenceChanged; the
        // listener is removed in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        if (LauncherPrefs.getBooleanCustomDefault(this, "pref_desktop_darker_overlay_enable", false)) {
            showDarkerOverlay(this);
        }
        // The dock is bound before any apps are loaded, so custom slots show the add label until
        // bindAll or an apps update rebinds it with the loaded apps.
        bindHotseat();
        mWorkspace.getViewTreeObserver().addOnDrawListener(new WorkspaceFirstDrawListener(this));
        // The pref defaults to true, so a first launch shows the guide over the hidden desktop.
        if (LauncherPrefs.getBooleanCustomDefault(this, "pref_first_run_welcome", true)) {
            showWelcomeGuide();
        }
        // The all-apps view is added as an install listener before loading starts and removed in
        // onDestroy.
        mModel.mInstallWatcher.listeners.add(mAppsView);
        // The model gets this activity first and only then starts loading; its binds come back
        // through scheduleBind.
        mModel.initialize(this);
        mModel.startLoader();
        // the request to ReportSender.endpoint, at most every 12 hours (nothing while it is empty)
        LauncherModel.sWorker.post(new ReportRequestTask(this, 1));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // System widgets receive updates only between onStart and onStop.
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // The queue is copied and cleared before the binds run, so a bind that calls
        // clearPendingBinds or schedules more does not disturb this loop; runs keep their queued
        // order.
        ArrayList<Runnable> binds = new ArrayList<>(mPendingBinds);
        mPendingBinds.clear();
        for (Runnable r : binds) {
            r.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, scheduleBind queues instead of running.
        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        mModel.mInstallWatcher.listeners.remove(mAppsView);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A home intent while the activity already runs lets the home listener react (the
        // sliding-menu listener) and then returns to the desktop from all apps.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            mHomeListener.onHomePressed();
            showWorkspace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super, so it never finishes the activity: it leaves all apps,
        // otherwise closes an open side menu, otherwise does nothing.
        if (mState == State.APPS) {
            showWorkspace();
        } else if (mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent(true);
        }
    }

    // ---- first-run welcome guide

    /** While pref_first_run_welcome is true the desktop is hidden and the guide shows: terms, then wallpapers. */
    void showWelcomeGuide() {
        // The whole drag layer is hidden, so no desktop input is possible while the guide shows.
        mDragLayer.setVisibility(View.GONE);
        mWelcomeContainer.setVisibility(View.VISIBLE);
        LauncherLoadingTermsView terms = new LauncherLoadingTermsView(this, null);
        // Accepting the terms swaps in the wallpaper step.
        terms.onAccept = this::showWallpaperStep;
        ((ViewGroup) findViewById(R.id.welcome_step)).addView(terms);
    }

    void showWallpaperStep() {
        ((ViewGroup) findViewById(R.id.welcome_step)).removeAllViews();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.welcome_step, new WallpaperSelectFragment()).commitAllowingStateLoss();
        View done = findViewById(R.id.welcome_done);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(v -> finishWelcomeGuide());
    }

    /** Ends the guide: the pref becomes false, the desktop shows and the default-launcher dialog opens. */
    void finishWelcomeGuide() {
        // The pref is written first, and the next onCreate reads it and skips the guide.
        LauncherPrefs.putBoolean(this, "pref_first_run_welcome", false);
        // The wallpaper fragment is removed so it does not stay attached inside the hidden
        // container.
        Fragment step = getSupportFragmentManager().findFragmentById(R.id.welcome_step);
        if (step != null) {
            getSupportFragmentManager().beginTransaction().remove(step).commitAllowingStateLoss();
        }
        mWelcomeContainer.setVisibility(View.GONE);
        mDragLayer.setVisibility(View.VISIBLE);
        new SetDefaultLauncherDialog(this).show();
    }

    // ---- binding (main thread)

    /** Runs a bind from the model now, or after onResume while paused. */
    void scheduleBind(Runnable r) {
        // Posting puts every bind on the main thread, even when the model calls from its worker,
        // and mPaused is read when the post runs, not when it is made.
        mHandler.post(() -> {
            if (mPaused) {
                mPendingBinds.add(r);
            } else {
                r.run();
            }
        });
    }

    void clearPendingBinds() {
        mPendingBinds.clear();
    }

    /**
     * Order matters here: the apps go in first, because bindHotseat's dockApp looks saved
     * components up in that list.
     */
    void bindAll(BgDataModel data) {
        mAppsView.setApps(data.apps);
        bindHotseat();
        // Page count is at least two, otherwise the highest saved screen plus one, e.g. maxScreen
        // 3 gives 4 pages and maxScreen 0 gives 2.
        mWorkspace.setupPages(Math.max(2, data.maxScreen + 1), this);
        // Widgets are queued on the executor so icons and folders appear first and widget views
        // are created after the workspace draws.
        mPendingExecutor = new ViewOnDrawExecutor();
        for (ItemInfo item : data.workspaceItems) {
            if (item instanceof LauncherAppWidgetInfo) {
                mPendingExecutor.execute(() -> bindAppWidget((LauncherAppWidgetInfo) item));
            } else {
                bindItem(item);
            }
        }
        // The executor is attached to the workspace; as the 200 ms fade-in ends, a
        // ViewFollowUpTask of kind 0 runs with it.
        mPendingExecutor.attachTo(mWorkspace);
        mWorkspace.setAlpha(0f);
        mWorkspace.animate().alpha(1f).setDuration(200).withEndAction(new ViewFollowUpTask(mPendingExecutor, 0));
    }

    private CellLayout pageFor(ItemInfo item) {
        // The page index is clamped to the existing pages, e.g. screenId 5 with 3 pages goes to
        // page 2 and a negative id goes to page 0.
        return mWorkspace.getPage(Math.max(0, Math.min(item.screenId, mWorkspace.getChildCount() - 1)));
    }

    View bindItem(ItemInfo item) {
        View view;
        // Anything that is not a folder is cast to ShortcutInfo, so widgets must go through
        // bindAppWidget instead.
        if (item instanceof FolderInfo) {
            view = createFolderIcon((FolderInfo) item);
        } else {
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromShortcutInfo((ShortcutInfo) item, false);
            view = icon;
        }
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        pageFor(item).addItem(view, item);
        return view;
    }

    void bindAppWidget(LauncherAppWidgetInfo info) {
        CellLayout page = pageFor(info);
        View view;
        if (info.isCustomWidget()) {
            CustomAppWidget widget = newCustomWidget(info.providerName.getClassName());
            // A custom widget whose class cannot be created is skipped; its row stays in the data.
            if (widget == null) {
                return;
            }
            view = getLayoutInflater().inflate(widget.getWidgetLayout(), null);
        } else {
            // The provider info can be null when the provider is gone; it is passed to createView
            // as is.
            AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
            view = mAppWidgetHost.createView(this, info.appWidgetId, providerInfo);
        }
        // The tag is what findItemView, the long-press handler and removal use to find the item
        // behind the view.
        view.setTag(info);
        view.setOnLongClickListener(this);
        page.addItem(view, info);
        // BasicWidget views get their widget id only after they sit in the page.
        if (view instanceof BasicWidget) {
            ((BasicWidget) view).setAppWidget(info.appWidgetId);
        }
    }

    static CustomAppWidget newCustomWidget(String className) {
        try {
            // This needs a public no-argument constructor; any reflection failure yields null, and
            // every caller treats null as no widget.
            return (CustomAppWidget) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    void bindAppsUpdated(ArrayList<AppInfo> apps) {
        ArrayList<AppInfo> list = mAppsView.mApps.apps;
        // Each updated app replaces every entry with the same component and user, and the new one
        // is appended at the end of the list.
        for (AppInfo app : apps) {
            removeApp(list, app);
            list.add(app);
        }
        mAppsView.mApps.onAppsUpdated();
        // Every desktop application shortcut whose target component and user match an updated app
        // takes its new title and icon and is redrawn.
        for (AppInfo app : apps) {
            for (View view : itemViews()) {
                Object tag = view.getTag();
                if (view instanceof BubbleTextView && tag instanceof ShortcutInfo
                        && ((ShortcutInfo) tag).itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                        && app.componentName.equals(((ShortcutInfo) tag).getTargetComponent())
                        && app.user.equals(((ShortcutInfo) tag).user)) {
                    ((ShortcutInfo) tag).title = app.title;
                    ((ShortcutInfo) tag).iconBitmap = app.iconBitmap;
                    ((BubbleTextView) view).applyFromShortcutInfo((ShortcutInfo) tag, false);
                }
            }
        }
        // The dock is rebuilt because its slots show AppInfo objects from the list just changed.
        bindHotseat();
    }

    void bindAppInfosRemoved(ArrayList<AppInfo> apps) {
        for (AppInfo app : apps) {
            removeApp(mAppsView.mApps.apps, app);
        }
        mAppsView.mApps.onAppsUpdated();
        bindHotseat();
    }

    /**
     * Every match is removed, duplicates included, using the iterator so the list can shrink
     * during the walk.
     */
    private static void removeApp(ArrayList<AppInfo> list, AppInfo app) {
        Iterator<AppInfo> it = list.iterator();
        while (it.hasNext()) {
            AppInfo a = it.next();
            if (a.componentName.equals(app.componentName) && a.user.equals(app.user)) {
                it.remove();
            }
        }
    }

    void bindWidgetsRestored(ArrayList<LauncherAppWidgetInfo> widgets) {
        for (LauncherAppWidgetInfo widget : widgets) {
            // The old view is removed first so the restored widget is not shown twice.
            View view = mWorkspace.findItemView(widget.id);
            if (view != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            bindAppWidget(widget);
        }
    }

    /**
     * Only the views are touched here. Updated shortcuts are redrawn and removed ones are
     * detached, in both cases only when the shortcut's user matches.
     */
    void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, ArrayList<ShortcutInfo> removed, UserHandle user) {
        for (ShortcutInfo info : updated) {
            BubbleTextView view = mWorkspace.getViewForId(info.id);
            if (view != null && info.user.equals(user)) {
                view.applyFromShortcutInfo(info, false);
            }
        }
        for (ShortcutInfo info : removed) {
            View view = mWorkspace.findItemView(info.id);
            if (view != null && info.user.equals(user)) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    void bindRestoreItemsChange(HashSet<ItemInfo> items) {
        ArrayList<LauncherAppWidgetInfo> widgets = new ArrayList<>();
        for (ItemInfo item : items) {
            View view = mWorkspace.findItemView(item.id);
            // Restored shortcuts are re-applied with the flag true, and widgets are collected and
            // rebuilt together through bindWidgetsRestored.
            if (view instanceof BubbleTextView && item instanceof ShortcutInfo) {
                ((BubbleTextView) view).applyFromShortcutInfo((ShortcutInfo) item, true);
            } else if (item instanceof LauncherAppWidgetInfo) {
                widgets.add((LauncherAppWidgetInfo) item);
            }
        }
        bindWidgetsRestored(widgets);
    }

    void bindWorkspaceComponentsRemoved(HashSet<String> packages, HashSet<ComponentName> components, UserHandle user) {
        for (View view : itemViews()) {
            Object tag = view.getTag();
            // Folder contents are pruned one by one with their rows deleted, while the folder
            // itself stays even if it ends up empty.
            if (tag instanceof FolderInfo) {
                Iterator<ShortcutInfo> it = ((FolderInfo) tag).contents.iterator();
                while (it.hasNext()) {
                    ShortcutInfo item = it.next();
                    if (isRemoved(item, packages, components, user)) {
                        it.remove();
                        LauncherModel.deleteItemFromDatabase(this, item);
                    }
                }
            } else if (tag instanceof ItemInfo && isRemoved((ItemInfo) tag, packages, components, user)) {
                // Any other matching item leaves both the page and the database through
                // removeItem.
                removeItem(view, (ItemInfo) tag);
            }
        }
    }

    /**
     * Shortcuts match on package or component for the given user. System widgets match on provider
     * package alone, whatever the user. Folders and custom widgets leave cn null and never match.
     */
    private static boolean isRemoved(ItemInfo item, HashSet<String> packages, HashSet<ComponentName> components, UserHandle user) {
        ComponentName cn = null;
        if (item instanceof ShortcutInfo) {
            cn = ((ShortcutInfo) item).getTargetComponent();
        } else if (item instanceof LauncherAppWidgetInfo && !((LauncherAppWidgetInfo) item).isCustomWidget()) {
            cn = ((LauncherAppWidgetInfo) item).providerName;
            return cn != null && packages.contains(cn.getPackageName());
        }
        return cn != null && item.user.equals(user) && (packages.contains(cn.getPackageName()) || components.contains(cn));
    }

    /** Every item view of every desktop page. */
    private ArrayList<View> itemViews() {
        // The views are collected into a new list, so callers can remove views from pages while
        // iterating it.
        ArrayList<View> views = new ArrayList<>();
        for (int p = 0; p < mWorkspace.getChildCount(); p++) {
            CellLayout page = mWorkspace.getPage(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                views.add(page.getChildAt(i));
            }
        }
        return views;
    }

    /** Gives that app's all-apps entry this icon and title. */
    void resetComponentNameAppInfo(ComponentName componentName, Bitmap bitmap, String title) {
        // The match is on component alone, so entries for every user get the same icon and title;
        // the bitmap is resampled for each match.
        for (AppInfo app : mAppsView.mApps.apps) {
            if (app.componentName.equals(componentName)) {
                app.iconBitmap = Utilities.resampleIconBitmap(this, bitmap);
                app.title = title;
            }
        }
    }

    // ---- states

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    void showAllApps() {
        mState = State.APPS;
        mAppsView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        // FirstFrameAnimatorHelper redraws the apps view on each frame and removes itself when the
        // fade reaches 1.
        new FirstFrameAnimatorHelper(animator, mAppsView);
        animator.addUpdateListener(a -> mAppsView.setAlpha((float) a.getAnimatedValue()));
        animator.start();
    }

    void showWorkspace() {
        mState = State.WORKSPACE;
        // Leaving all apps is instant, with no fade-out.
        mAppsView.setVisibility(View.GONE);
    }

    /** Dragging an app out of all apps: the desktop shows, a little smaller. */
    void enterSpringLoadedDragMode() {
        mState = State.WORKSPACE_SPRING_LOADED;
        mAppsView.setVisibility(View.GONE);
        // The desktop shrinks to 90% over 150 ms while an item from all apps is dragged over it.
        mWorkspace.animate().scaleX(0.9f).scaleY(0.9f).setDuration(150);
    }

    void exitSpringLoadedDragModeDelayed(int delay, Runnable onComplete, boolean successfulDrop) {
        // After delay ms the desktop scales back to full size. The state is reset only if it is
        // still spring-loaded, so a state set in the meantime is kept; onComplete may be null.
        mHandler.postDelayed(() -> {
            if (mState == State.WORKSPACE_SPRING_LOADED) {
                mState = State.WORKSPACE;
            }
            mWorkspace.animate().scaleX(1f).scaleY(1f).setDuration(150);
            if (onComplete != null) {
                onComplete.run();
            }
        }, delay);
    }

    void showSlidingMenu() {
        LauncherRootBlurView blurView = new LauncherRootBlurView(this);
        blurView.setId(R.id.blur_overlay);
        blurView.blur(mWorkspace);
        // Inserting at the sliding menu's index puts the blur view just below the menu, covering
        // the desktop behind it.
        mDragLayer.addView(blurView, mDragLayer.indexOfChild(mSlidingMenu),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A tap on the blur closes the menu, whose onClosed then calls hideBlurOverlay.
        blurView.setOnClickListener(v -> mSlidingMenu.showContent(true));
        mSlidingMenu.showMenu(true);
    }

    /** Fades the blur overlay out; BlurFadeOutListener removes it at the end. */
    void hideBlurOverlay() {
        View view = mDragLayer.findViewById(R.id.blur_overlay);
        if (view instanceof LauncherRootBlurView) {
            // The id is dropped at once, so a later findViewById finds only a new overlay and not
            // this one while it is still fading.
            view.setId(View.NO_ID);
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
            animator.addUpdateListener(a -> view.setAlpha((float) a.getAnimatedValue()));
            animator.addListener(new BlurFadeOutListener(this, (LauncherRootBlurView) view));
            animator.start();
        }
    }

    static void showDarkerOverlay(Launcher launcher) {
        launcher.mDarkerOverlay.setVisibility(View.VISIBLE);
    }

    static void hideDarkerOverlay(Launcher launcher) {
        launcher.mDarkerOverlay.setVisibility(View.GONE);
    }

    /** Reloads with the new theme: icons, icon shape and the custom widgets' types. */
    static void onThemeApplyFinished() {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        // A reload happens only when the app state already exists; none is created here.
        if (app != null) {
            app.getModel().forceReload();
        }
    }

    /** Asks the system to rebind this app's notification listener services (none are declared now). */
    static void enableNotificationListener(Launcher launcher) {
        // NotificationListenerService.requestRebind exists only from API 24, so older devices
        // return early.
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        // Every notification-listener service this package declares is asked to rebind.
        Intent intent = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(launcher.getPackageName());
        for (ResolveInfo info : launcher.getPackageManager().queryIntentServices(intent, 0)) {
            NotificationListenerService.requestRebind(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        }
    }

    // ---- clicks

    @Override
    public void onClick(View v) {
        // Checks run in order: AppInfo from all apps launches through LauncherApps, a shortcut
        // with an intent starts it, a folder opens, and a String tag is a dock key. Views without
        // these tags do nothing.
        Object tag = v.getTag();
        if (tag instanceof AppInfo) {
            AppInfo app = (AppInfo) tag;
            getSystemService(LauncherApps.class).startMainActivity(app.componentName, app.user, null, null);
        } else if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent != null) {
            startActivity(new Intent(((ShortcutInfo) tag).intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (tag instanceof FolderInfo) {
            openFolder((FolderInfo) tag);
        } else if (tag instanceof String) {
            // A dock slot launches its saved app; an empty or unresolved slot opens the chooser
            // instead.
            AppInfo app = dockApp((String) tag);
            if (app != null) {
                startActivity(app.makeLaunchIntent());
            } else {
                showDockAppChooser((String) tag);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag();
        // The CellLayout check comes before the tag checks, so a long-press on an empty page area
        // opens the widget picker.
        if (v instanceof CellLayout) {
            showWidgetPicker();
        } else if (tag instanceof String) {
            showDockAppChooser((String) tag);
        } else if (tag instanceof AppInfo) {
            // An all-apps entry becomes a new ShortcutInfo for the desktop, and the desktop is
            // shown before the drag starts.
            enterSpringLoadedDragMode();
            beginDrag(v, new ShortcutInfo((AppInfo) tag));
        } else if (tag instanceof ItemInfo) {
            beginDrag(v, (ItemInfo) tag);
        }
        // Every long-press is consumed, including views whose tags match none of the cases.
        return true;
    }

    // ---- drag and drop

    private int[] offsetInDragLayer(View v) {
        int[] loc = new int[2];
        int[] root = new int[2];
        v.getLocationInWindow(loc);
        mDragLayer.getLocationInWindow(root);
        // The view's window position minus the drag layer's window position gives its position in
        // drag-layer coordinates.
        return new int[]{loc[0] - root[0], loc[1] - root[1]};
    }

    private void beginDrag(View v, ItemInfo info) {
        int[] offset = offsetInDragLayer(v);
        // The drag starts at the view's centre, e.g. a 100x120 view at (40,300) starts at
        // (90,360).
        mDragLayer.startDrag(v, info, offset[0] + v.getWidth() / 2, offset[1] + v.getHeight() / 2);
    }

    void restoreDragSource(DropTarget.DragObject d) {
        // Only views still on a desktop page are made visible again; sources from all apps are
        // left as they are.
        if (d.dragSource.getParent() instanceof CellLayout) {
            d.dragSource.setVisibility(View.VISIBLE);
        }
    }

    /** Takes the item off the desktop and out of the database. */
    void removeItem(View view, ItemInfo info) {
        // Views not on a desktop page are ignored and nothing is deleted.
        if (!(view.getParent() instanceof CellLayout)) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        LauncherModel.deleteItemFromDatabase(this, info);
        LauncherModel.sBgDataModel.workspaceItems.remove(info);
        if (info instanceof LauncherAppWidgetInfo) {
            LauncherModel.sBgDataModel.appWidgets.remove(info);
            if (!((LauncherAppWidgetInfo) info).isCustomWidget()) {
                // System widgets also give their id back to the host; custom widgets never took
                // one.
                mAppWidgetHost.deleteAppWidgetId(((LauncherAppWidgetInfo) info).appWidgetId);
            }
        }
    }

    /** A drop on the desktop: onto an icon makes or fills a folder, onto free cells moves or adds the item. */
    void onDropOnWorkspace(DropTarget.DragObject d) {
        CellLayout page = mWorkspace.getCurrentPage();
        int[] offset = offsetInDragLayer(page);
        // The drop point is converted from drag-layer to page coordinates before it is mapped to a
        // cell.
        int[] cell = page.pointToCell(d.x - offset[0], d.y - offset[1]);
        ItemInfo info = d.dragInfo;
        View target = page.getChildAt(cell[0], cell[1]);
        // A source already on a desktop page is moved; any other source creates a new item.
        boolean fromDesktop = d.dragSource.getParent() instanceof CellLayout;
        // A shortcut dropped on another shortcut makes a folder in the target's cell on the
        // current page. The folder row is written before any children are added, because
        // FolderInfo.add writes children only once the folder's id is above 0.
        if (target != null && target != d.dragSource && info instanceof ShortcutInfo && target.getTag() instanceof ShortcutInfo) {
            ShortcutInfo targetInfo = (ShortcutInfo) target.getTag();
            FolderInfo folder = new FolderInfo();
            folder.title = getString(R.string.launcher_folder);
            folder.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
            folder.screenId = mWorkspace.mCurrentPage;
            folder.cellX = targetInfo.cellX;
            folder.cellY = targetInfo.cellY;
            LauncherModel.addOrMoveItemInDatabase(this, folder);
            page.removeView(target);
            if (fromDesktop) {
                ((ViewGroup) d.dragSource.getParent()).removeView(d.dragSource);
            }
            bindItem(folder);
            ArrayList<ShortcutInfo> items = new ArrayList<>();
            items.add(targetInfo);
            items.add((ShortcutInfo) info);
            // The target shortcut goes in first and the dragged one second; the adding runs in a
            // DesktopFollowUpTask posted after the folder icon is bound.
            mWorkspace.post(new DesktopFollowUpTask(folder, items));
        } else if (target != null && target != d.dragSource && info instanceof ShortcutInfo && target.getTag() instanceof FolderInfo) {
            if (fromDesktop) {
                ((ViewGroup) d.dragSource.getParent()).removeView(d.dragSource);
            }
            ((FolderInfo) target.getTag()).add(new ShortcutInfo((ShortcutInfo) info), true);
        } else if (page.isRegionVacant(cell[0], cell[1], info.spanX, info.spanY, d.dragSource)) {
            info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
            info.screenId = mWorkspace.mCurrentPage;
            info.cellX = cell[0];
            info.cellY = cell[1];
            // The new position is written to the database before the view is attached again.
            LauncherModel.addOrMoveItemInDatabase(this, info);
            if (fromDesktop) {
                ((ViewGroup) d.dragSource.getParent()).removeView(d.dragSource);
                d.dragSource.setVisibility(View.VISIBLE);
                page.addItem(d.dragSource, info);
                if (info instanceof LauncherAppWidgetInfo) {
                    // After a widget moves, its resize frame is shown on a later main-thread pass,
                    // once the move has been handled.
                    mHandler.post(() -> showResizeFrame(d.dragSource, (LauncherAppWidgetInfo) info));
                }
            } else {
                // A new item from all apps also joins sBgDataModel.workspaceItems so the in-memory
                // list matches the desktop.
                LauncherModel.sBgDataModel.workspaceItems.add(info);
                bindItem(info);
            }
        } else {
            // Occupied cells that are neither a shortcut nor a folder target reject the drop, and
            // the source is shown again.
            restoreDragSource(d);
        }
    }

    // ---- folders

    private View createFolderIcon(FolderInfo folder) {
        BubbleTextView icon = new BubbleTextView(this);
        // FolderInfo.add runs this listener after every addition, so the icon is rebuilt from the
        // current contents each time.
        folder.listener = () -> {
            ShortcutInfo preview = new ShortcutInfo();
            preview.title = folder.title;
            preview.iconBitmap = folderPreview(folder);
            icon.applyIconAndLabel(preview);
        };
        // It is run once here to draw the icon for the folder's existing contents.
        folder.listener.run();
        icon.setTag(folder);
        return icon;
    }

    /** Up to four of the folder's icons in a 2x2 grid on a round plate. */
    private Bitmap folderPreview(FolderInfo folder) {
        int size = Utilities.getIconSize(this);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        GradientDrawable plate = new GradientDrawable();
        plate.setShape(GradientDrawable.OVAL);
        plate.setColor(0x66FFFFFF);
        plate.setBounds(0, 0, size, size);
        plate.draw(canvas);
        // Each quarter is half the icon size, and each preview is scaled to 3/4 of a quarter,
        // inset by 1/8. For example, size 192 gives a 96 px quarter, 72 px previews, and the
        // fourth item at (108,108).
        int cell = size / 2;
        for (int i = 0; i < Math.min(4, folder.contents.size()); i++) {
            Bitmap b = folder.contents.get(i).iconBitmap;
            // Items without a bitmap leave their quarter empty but still take its position.
            if (b != null) {
                int x = (i % 2) * cell + cell / 8;
                int y = (i / 2) * cell + cell / 8;
                canvas.drawBitmap(Bitmap.createScaledBitmap(b, cell * 3 / 4, cell * 3 / 4, true), x, y, null);
            }
        }
        return bitmap;
    }

    private void openFolder(FolderInfo folder) {
        // The titles are copied when the folder opens; later changes to the contents do not update
        // an open list.
        CharSequence[] titles = new CharSequence[folder.contents.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = folder.contents.get(i).title;
        }
        // The folder's pages: a tap beside the items closes the folder (FolderPagedView.onFolderClick).
        FolderPagedView pages = new FolderPagedView(this, null);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        pages.addView(list);
        // The dialog is stored on the pages view so FolderPagedView can dismiss it.
        pages.folder = new AlertDialog.Builder(this).setTitle(folder.title).setView(pages).show();
        list.setOnItemClickListener((parent, view, which, id) -> {
            // The tapped position indexes contents directly, which holds as long as contents still
            // match the snapshot.
            ShortcutInfo item = folder.contents.get(which);
            if (item.intent != null) {
                startActivity(new Intent(item.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    // ---- widgets

    /** Lists the app's own widgets and the system's; the chosen one goes on the current page. */
    void showWidgetPicker() {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.launcher_widgets).setView(scroll).create();
        ArrayList<Object> entries = new ArrayList<>();
        // The app's own widgets come first, and any whose class cannot be created are left out;
        // the system's providers follow.
        for (String name : CUSTOM_WIDGETS) {
            CustomAppWidget widget = newCustomWidget(name);
            if (widget != null) {
                entries.add(widget);
            }
        }
        entries.addAll(AppWidgetManager.getInstance(this).getInstalledProviders());
        int previewSize = (int) (96 * getResources().getDisplayMetrics().density);
        for (Object entry : entries) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(previewSize / 8, previewSize / 8, previewSize / 8, previewSize / 8);
            ImageView preview = new ImageView(this);
            row.addView(preview, new LinearLayout.LayoutParams(previewSize, previewSize));
            TextView label = new TextView(this);
            label.setText(entry instanceof CustomAppWidget ? ((CustomAppWidget) entry).getLabel()
                    : ((AppWidgetProviderInfo) entry).loadLabel(getPackageManager()));
            label.setPadding(previewSize / 8, 0, 0, 0);
            row.addView(label);
            // WidgetPreviewLoader fills each row's ImageView, sized once in onCreate to the same
            // 96 dp.
            mPreviewLoader.getPreview(this, entry, preview);
            row.setOnClickListener(v -> {
                // The picker closes before the widget is added, so a bind-permission screen or
                // toast is not shown under it.
                dialog.dismiss();
                addWidget(entry);
            });
            list.addView(row);
        }
        dialog.show();
    }

    private void addWidget(Object entry) {
        CellLayout page = mWorkspace.getCurrentPage();
        LauncherAppWidgetInfo info;
        if (entry instanceof CustomAppWidget) {
            CustomAppWidget widget = (CustomAppWidget) entry;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Custom widget ids count down from the stored value and are saved at once, so the
            // first gets -101, the next -102, and none repeat across restarts.
            int id = prefs.getInt("custom_widget_last_id", -100) - 1;
            prefs.edit().putInt("custom_widget_last_id", id).apply();
            info = new LauncherAppWidgetInfo(id, new ComponentName(this, entry.getClass()));
            info.itemType = LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET;
            info.spanX = widget.getSpanX();
            info.spanY = widget.getSpanY();
        } else {
            AppWidgetProviderInfo providerInfo = (AppWidgetProviderInfo) entry;
            // A system widget gets a host id now; it is deleted again if no space is found or
            // binding is refused.
            info = new LauncherAppWidgetInfo(mAppWidgetHost.allocateAppWidgetId(), providerInfo.provider);
            // The span is clamped to at least one cell and at most the grid, so a span of 0
            // becomes 1 and anything wider than COLUMNS becomes COLUMNS.
            info.spanX = Math.max(1, Math.min(CellLayout.COLUMNS, (int) Math.ceil(providerInfo.minWidth / page.getCellWidth())));
            info.spanY = Math.max(1, Math.min(CellLayout.ROWS, (int) Math.ceil(providerInfo.minHeight / page.getCellHeight())));
        }
        int[] cell = page.findVacantCell(info.spanX, info.spanY);
        // With no free region on the current page the widget is dropped, its host id is freed and
        // a toast is shown.
        if (cell == null) {
            if (!info.isCustomWidget()) {
                mAppWidgetHost.deleteAppWidgetId(info.appWidgetId);
            }
            Toast.makeText(this, R.string.launcher_out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        info.screenId = mWorkspace.mCurrentPage;
        info.cellX = cell[0];
        info.cellY = cell[1];
        // When the system does not allow a silent bind, the user is asked through the bind screen
        // and the widget waits in mPendingWidget; custom widgets skip binding entirely.
        if (!info.isCustomWidget()
                && !AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(info.appWidgetId, info.providerName)) {
            mPendingWidget = info;
            mBindWidget.launch(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, info.appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.providerName));
            return;
        }
        completeAddWidget(info);
    }

    private void onBindWidgetResult(ActivityResult result) {
        LauncherAppWidgetInfo info = mPendingWidget;
        // The pending slot is cleared before use, and a result arriving with nothing pending is
        // ignored.
        mPendingWidget = null;
        if (info == null) {
            return;
        }
        if (result.getResultCode() == RESULT_OK) {
            completeAddWidget(info);
        } else {
            // A refused bind frees the host id, and nothing is written to the database.
            mAppWidgetHost.deleteAppWidgetId(info.appWidgetId);
        }
    }

    private void completeAddWidget(LauncherAppWidgetInfo info) {
        // The row is written and both lists in sBgDataModel are updated before the view is
        // created, so the model and desktop agree.
        LauncherModel.addOrMoveItemInDatabase(this, info);
        LauncherModel.sBgDataModel.appWidgets.add(info);
        LauncherModel.sBgDataModel.workspaceItems.add(info);
        bindAppWidget(info);
        if (!info.isCustomWidget()) {
            AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
            // The provider's configure activity is started only when it declares one.
            if (providerInfo != null && providerInfo.configure != null) {
                mAppWidgetHost.startAppWidgetConfigureActivityForResult(this, info.appWidgetId, 0, 1, null);
            }
        }
    }

    /** A frame to resize a resizable widget, fitted to it after layout (ViewFollowUpTask kind 1). */
    void showResizeFrame(View view, LauncherAppWidgetInfo info) {
        int mode;
        int minSpanX = 1;
        int minSpanY = 1;
        if (info.isCustomWidget()) {
            CustomAppWidget widget = newCustomWidget(info.providerName.getClassName());
            if (widget == null) {
                return;
            }
            mode = widget.getResizeMode();
            minSpanX = widget.getMinSpanX();
            minSpanY = widget.getMinSpanY();
        } else {
            AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
            // A missing provider gives mode 0, which equals RESIZE_NONE, so no frame is shown.
            mode = providerInfo == null ? 0 : providerInfo.resizeMode;
        }
        if (mode == AppWidgetProviderInfo.RESIZE_NONE || !(view.getParent() instanceof CellLayout)) {
            return;
        }
        // Only one resize frame exists at a time; the previous one is removed first.
        if (mDragLayer.mResizeFrame != null) {
            mDragLayer.removeView(mDragLayer.mResizeFrame);
        }
        AppWidgetResizeFrame frame = new AppWidgetResizeFrame(this, view, (CellLayout) view.getParent(), minSpanX, minSpanY);
        // The frame is added at 0x0 and sized later.
        mDragLayer.addView(frame, new FrameLayout.LayoutParams(0, 0));
        mDragLayer.mResizeFrame = frame;
        frame.post(new ViewFollowUpTask(frame, 1));
    }

    // ---- dock

    /** The dock: custom slots around the all-apps button; a slot opens the app saved for it (DockAppChoiceListener). */
    void bindHotseat() {
        // The dock is rebuilt from scratch on every call, and listeners are set again on each new
        // slot.
        mHotseat.removeAllViews();
        for (int i = 0; i < DOCK_SLOTS; i++) {
            BubbleTextView slot = new BubbleTextView(this);
            if (i == DOCK_ALL_APPS_SLOT) {
                ShortcutInfo allApps = new ShortcutInfo();
                allApps.title = getString(R.string.launcher_all_apps);
                // The all-apps drawable is drawn into an icon-size bitmap so the slot goes through
                // the same applyIconAndLabel path as app icons.
                Bitmap icon = Bitmap.createBitmap(Utilities.getIconSize(this), Utilities.getIconSize(this), Bitmap.Config.ARGB_8888);
                android.graphics.drawable.Drawable d = ContextCompat.getDrawable(this, R.drawable.launcher_all_apps);
                d.setBounds(0, 0, icon.getWidth(), icon.getHeight());
                d.draw(new Canvas(icon));
                allApps.iconBitmap = icon;
                slot.applyIconAndLabel(allApps);
                slot.setOnClickListener(v -> showAllApps());
            } else {
                // The slot key doubles as its tag and as the pref suffix, e.g. slot 3 reads
                // "custom_dock_cn_key_dock3".
                String uri = "dock" + i;
                slot.setTag(uri);
                AppInfo app = dockApp(uri);
                if (app != null) {
                    slot.applyIconAndLabel(app);
                } else {
                    slot.setText(R.string.launcher_dock_add);
                }
                slot.setOnClickListener(this);
                slot.setOnLongClickListener(this);
            }
            // Weight 1 with zero width gives the five slots equal widths.
            mHotseat.addView(slot, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // A negative shape removes the background, 0 gives 24 dp rounded corners, and any other
        // value gives square corners.
        int shape = LauncherPrefs.getDockShape(this);
        if (shape < 0) {
            mHotseat.setBackground(null);
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setColor(0x40FFFFFF);
            background.setCornerRadius(shape == 0 ? 24 * getResources().getDisplayMetrics().density : 0);
            mHotseat.setBackground(background);
        }
    }

    private AppInfo dockApp(String uri) {
        String saved = PreferenceManager.getDefaultSharedPreferences(this).getString("custom_dock_cn_key_" + uri, "");
        // The first all-apps entry with the saved component is returned, whatever its user. When
        // nothing matches, including before apps load, the result is null and the slot shows the
        // add label.
        ComponentName cn = ComponentName.unflattenFromString(saved);
        for (AppInfo app : mAppsView.mApps.apps) {
            if (app.componentName.equals(cn)) {
                return app;
            }
        }
        return null;
    }

    void showDockAppChooser(String uri) {
        // The list is copied so the chooser's indices keep pointing at the same apps in
        // DockAppChoiceListener, even if the live list changes.
        ArrayList<AppInfo> apps = new ArrayList<>(mAppsView.mApps.apps);
        CharSequence[] titles = new CharSequence[apps.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = apps.get(i).title;
        }
        new AlertDialog.Builder(this).setTitle(R.string.launcher_choose_app)
                .setItems(titles, new DockAppChoiceListener(this, apps, uri)).show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key is ignored. Dock slot keys and the dock shape rebuild the dock, and other
        // prefs leave it alone.
        if (key != null && (key.startsWith("custom_dock_cn_key_") || key.equals(LauncherPrefs.DOCK_SHAPE))) {
            bindHotseat();
        }
    }
}
