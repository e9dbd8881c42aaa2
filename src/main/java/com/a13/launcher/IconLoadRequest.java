package com.a13.launcher;

/** One icon-load request of the icon cache; ViewFollowUpTask kind 3 hands the result to the caller. */
final class IconLoadRequest implements Runnable {
    final IconCache cache;
    final Object caller;
    final Object info;

    IconLoadRequest(IconCache cache, IconCache.ItemInfoUpdateReceiver caller, ItemInfoWithIcon info) {
        this.cache = cache;
        this.caller = caller;
        this.info = info;
    }

    @Override
    public void run() {
        ShortcutInfo item = (ShortcutInfo) info;
        cache.getTitleAndIcon(item, item.getTargetComponent(), item.user);
        cache.mMainHandler.post(new ViewFollowUpTask(this, 3));
    }
}
