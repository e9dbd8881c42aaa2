package tables;

import android.util.SparseArray;

/** BR ids of the theme layouts' bindings. */
public final class BrIdTable {
    public static final SparseArray<String> idToName = new SparseArray<>(1);

    static {
        idToName.put(0, "_all");
    }
}
