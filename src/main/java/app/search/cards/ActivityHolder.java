/*
 * Wraps a search activity reference in an immutable holder.
 */
package app.search.cards;

import com.example.search.SearchActivity;

public final class ActivityHolder {
	public final SearchActivity activity;

	public ActivityHolder(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}
}
