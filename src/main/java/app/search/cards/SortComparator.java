/*
 * Comparator with two modes. Mode 0 orders cards by where their keys appear in the manager's
 * keyOrder list. Any other mode puts the search entry whose key equals the engine's name first.
 */
package app.search.cards;

import android.text.TextUtils;

import com.example.search.CardManager;

import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
	public final int mode;
	public final Object owner;

	public SortComparator(Object owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		int i;
		int i2;
		int i3 = 0;
		switch (this.mode) {
			case 0:
				CardItem item = (CardItem) obj;
				CardItem item2 = (CardItem) obj2;
				CardManager manager = (CardManager) this.owner;
				List<String> list = manager.keyOrder;
				i = list.indexOf(item.key);
				i2 = list.indexOf(item2.key);
				// A key missing from keyOrder gives -1, and the subtraction is reversed. For
				// example, indexes -1 and 3 give 3-(-1)=4, so the unknown card sorts after the
				// known one, while two unknown keys compare equal.
				if (i < 0 || i2 < 0) {
					i3 = i2 - i;
				} else {
					i3 = i - i2;
				}
				return i3;
			default:
				engine.SearchEntry searchEntry = (engine.SearchEntry) obj;
				engine.SearchEntry searchEntry2 = (engine.SearchEntry) obj2;
				String name = ((engine.SearchEngine) this.owner).name;
				// The entry whose key is the engine's name sorts first; any other two compare as 0.
				return TextUtils.equals(searchEntry.key, searchEntry2.key) ? 0 : TextUtils.equals(searchEntry.key, name) ? -1
						: TextUtils.equals(searchEntry2.key, name) ? 1 : 0;
		}
	}
}
