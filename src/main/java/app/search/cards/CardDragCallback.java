/*
 * Lets the user reorder cards by long-pressing and dragging up or down. Each move is applied
 * directly to the card manager's item list, and the manager's adapter is told about it.
 */
package app.search.cards;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import java.util.Collections;

public final class CardDragCallback extends ItemTouchHelper.Callback {
	public final CardManager manager;

	public CardDragCallback(CardManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag only, up and down, with no swipe directions, so onSwiped is never triggered.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.Callback.makeFlag(
                ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN), 0);
	}

	@Override
	public final boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
		int from = viewHolder.getAdapterPosition();
		int to = viewHolder2.getAdapterPosition();
		// The shared list is swapped before notifyItemMoved, so the adapter, which reads the same
		// list, matches what is animated.
		Collections.swap(manager.items, from, to);
		manager.adapter.notifyItemMoved(from, to);
		return true;
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
	}
}
