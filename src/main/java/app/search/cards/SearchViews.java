/*
 * Looks up the search screen's views once from a root view and keeps them in final fields, so
 * callers read them without repeated findViewById calls.
 */
package app.search.cards;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.search.view.ObservableNestedScrollView;
import com.welrovan.android13.R;

public final class SearchViews {
	public final View root;
	public final ObservableNestedScrollView home;
	public final LinearLayout cardContainer;
	public final View engineView;
	public final View resultView;
	public final EditText queryInput;
	public final ImageView searchButton;
	public final ImageView deleteButton;
	public final ImageView settingButton;
	public final View helperView;
	public final View darkView;

	/**
	 * A missing id leaves its field null, and a view of a different type makes its cast throw.
	 */
	public SearchViews(View root) {
		this.root = root;
		RelativeLayout searchContainer = (RelativeLayout) root.findViewById(R.id.search_container);
		// home is cast to the custom scroll view type, so the layout must use that class for this
		// id.
		this.home = (ObservableNestedScrollView) root.findViewById(R.id.home);
		this.cardContainer = (LinearLayout) root.findViewById(R.id.card_container);
		RelativeLayout searchLayout = (RelativeLayout) root.findViewById(R.id.search_layout);
		FrameLayout topSearch = (FrameLayout) root.findViewById(R.id.top_search_style);
		this.engineView = root.findViewById(R.id.search_engine);
		this.resultView = root.findViewById(R.id.search_result);
		this.queryInput = (EditText) root.findViewById(R.id.top_content);
		this.searchButton = (ImageView) root.findViewById(R.id.top_search);
		this.deleteButton = (ImageView) root.findViewById(R.id.top_search_delete);
		this.settingButton = (ImageView) root.findViewById(R.id.top_search_setting);
		this.helperView = root.findViewById(R.id.helper_view);
		this.darkView = root.findViewById(R.id.search_dark);
	}
}
