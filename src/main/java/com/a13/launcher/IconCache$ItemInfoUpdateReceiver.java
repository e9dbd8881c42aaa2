package com.a13.launcher;

/** A view that shows an icon the cache loads later. */
public interface IconCache$ItemInfoUpdateReceiver {
    void reapplyItemInfo(ItemInfoWithIcon info);
}
