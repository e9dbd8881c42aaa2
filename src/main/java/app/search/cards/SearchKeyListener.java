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
		// Only ENTER going down runs a search, so it runs once per press. Returning false lets
		// other handlers see it.
		if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.activity.performSearch();
		}
		return false;
	}
}
