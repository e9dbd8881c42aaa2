/*
 * Builds a static table whose only entry maps binding id 0 to "_all".
 */
package app.search.cards;

import android.util.SparseArray;

public abstract class BindingIdLookup {
	public static final SparseArray idToName;

	static {
		SparseArray<String> sparseArray = new SparseArray<>(1);
		idToName = sparseArray;
		sparseArray.put(0, "_all");
	}
}
