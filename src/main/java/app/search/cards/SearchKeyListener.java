package app.search.cards;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;

public final class SearchKeyListener implements View.OnKeyListener {
	public final SearchActivity activity;

	public SearchKeyListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public final boolean onKey(View view, int i, KeyEvent keyEvent) {
		// Key code 66 is ENTER and action 0 is DOWN, so a search runs once per press. Returning
		// false lets other handlers see it.
		if (i == 66 && keyEvent.getAction() == 0) {
			this.activity.performSearch();
		}
		return false;
	}
}
