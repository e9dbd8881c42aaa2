/*
 * Binds the card manager's item list to RecyclerView rows, one row per CardItem, showing its title
 * and a toggle icon for its visibility flag. Each bind attaches a mode-0 ActionClickListener to
 * the icon. That listener flips the flag and calls notifyItemChanged, so the row is bound again
 * with the new icon and colour.
 */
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

public final class CardAdapter extends RecyclerView.Adapter {
	public final CardManager manager;

	public CardAdapter(CardManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final int getItemCount() {
		// The count reads the manager's list directly, so reorders made by CardDragCallback show
		// up without copying.
		return this.manager.items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		String str;
		CardViewHolder holder = (CardViewHolder) viewHolder;
		CardItem item = (CardItem) this.manager.items.get(position);
		holder.title.setText(item.title);
		boolean visible = item.visible;
		TextView titleView = holder.title;
		ImageView imageView = holder.toggleIcon;
		// Visible cards get a dark grey title and hidden ones a light grey, so the text also
		// reflects the toggle state.
		if (visible) {
			imageView.setImageResource(R.drawable.item_display);
			str = "#ff666666";
		} else {
			imageView.setImageResource(R.drawable.item_hide);
			str = "#ffcccccc";
		}
		titleView.setTextColor(Color.parseColor(str));
		// A new listener is made on every bind, so it always holds the item and holder now bound
		// to this row.
		imageView.setOnClickListener(new ActionClickListener(this, item, holder));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView adds the row view to the parent itself.
		View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_manager_item, viewGroup, false);
		CardViewHolder holder = new CardViewHolder(inflate);
		holder.title = (TextView) inflate.findViewById(R.id.tv);
		holder.toggleIcon = (ImageView) inflate.findViewById(R.id.search_item_sign);
		ImageView imageView = (ImageView) inflate.findViewById(R.id.search_config_setting);
		return holder;
	}
}
