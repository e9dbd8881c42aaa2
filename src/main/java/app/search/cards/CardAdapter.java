package app.search.cards;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;
import com.welrovan.android13.R;

/**
 * Rows mirror manager.items directly, so list changes must be followed by a notify call.
 */
public final class CardAdapter extends RecyclerView.Adapter {
	public final CardManager manager;

	public CardAdapter(CardManager CardManager) {
		super();
		this.manager = CardManager;
	}

	@Override
	public final int getItemCount() {
		return this.manager.items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		String str;
		CardViewHolder CardViewHolder = (CardViewHolder) viewHolder;
		CardItem CardItem = (CardItem) this.manager.items.get(i);
		CardViewHolder.title.setText(CardItem.title);
		boolean z = CardItem.visible;
		TextView titleView = CardViewHolder.title;
		ImageView imageView = CardViewHolder.toggleIcon;
		// Visible cards get a dark title and the show icon; hidden cards get a light grey title
		// and the hide icon.
		if (z) {
			imageView.setImageResource(R.drawable.item_display);
			str = "#ff666666";
		} else {
			imageView.setImageResource(R.drawable.item_hide);
			str = "#ffcccccc";
		}
		titleView.setTextColor(Color.parseColor(str));
		// A new listener is set on every bind so it refers to the item now bound, not one from a
		// recycled row.
		imageView.setOnClickListener(new ActionClickListener(this, CardItem, CardViewHolder));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_manager_item, viewGroup, false);
		CardViewHolder CardViewHolder = new CardViewHolder(inflate);
		// The holder's views are assigned here because its constructor leaves them unset.
		CardViewHolder.title = (TextView) inflate.findViewById(R.id.tv);
		CardViewHolder.toggleIcon = (ImageView) inflate.findViewById(R.id.search_item_sign);
		ImageView imageView = (ImageView) inflate.findViewById(R.id.search_config_setting);
		return CardViewHolder;
	}
}
