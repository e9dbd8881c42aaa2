package common;

import java.util.List;

public final class CornerColorStore {
    private CornerColorStore() {}

    /** True for a non-null list with at least one element. */
    public static boolean hasElements(List list) {
        return list != null && !list.isEmpty();
    }
}
