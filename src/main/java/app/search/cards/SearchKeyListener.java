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
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// Key code 66 is ENTER and action 0 is DOWN, so a search runs once per press. Returning
		// false lets other handlers see it.
		if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.activity.performSearch();
		}
		return false;
	}
}
