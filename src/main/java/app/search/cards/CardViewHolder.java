/*
 * Row holder for a card; CardAdapter.onCreateViewHolder fills in the title and toggle icon fields
 * right after construction.
 */
package app.search.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
	public TextView title;
	public ImageView toggleIcon;

	public CardViewHolder(View view) {
		super(view);
	}
}
