/*
 * Immutable pair of a search activity and a float offset.
 */
package app.search.cards;

import com.example.search.SearchActivity;

public final class SearchOffset {
	public final SearchActivity activity;
	public final float offset;

	public SearchOffset(SearchActivity searchActivity, float f) {
		this.activity = searchActivity;
		this.offset = f;
	}
}
