/*
 * Hides the soft keyboard and clears focus from the query box when the list scrolls down with
 * little sideways motion.
 */
package app.search.cards;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
	public final SearchActivity activity;

	public SearchScrollListener(SearchActivity searchActivity) {
		super();
		this.activity = searchActivity;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Requiring |dx| under 5 filters out mostly sideways drags: dy 12 with dx -3 hides the
		// keyboard, but dy 12 with dx 8 does not.
		if (dy > 0 && Math.abs(dx) < 5) {
			SearchActivity searchActivity = this.activity;
			SearchActivity.hideKeyboard(searchActivity);
			searchActivity.queryInput.clearFocus();
		}
	}
}
