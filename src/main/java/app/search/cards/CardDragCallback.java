package app.search.cards;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import java.util.Collections;

public final class CardDragCallback extends ItemTouchHelper.Callback {
	public final CardManager manager;

	public CardDragCallback(CardManager CardManager) {
		super();
		this.manager = CardManager;
	}

	@Override
	public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag only, up and down (flags 1|2 for UP and DOWN), with swipe directions 0, so onSwiped
        // is never triggered.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.Callback.makeFlag(2, 3), 0);
	}

	@Override
	public final boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
		int i = viewHolder.getAdapterPosition();
		int i2 = viewHolder2.getAdapterPosition();
		CardManager CardManager = this.manager;
		// The backing list is swapped before notifying so adapter positions stay in step with
		// items; RecyclerView calls onMove once per one-position step.
		Collections.swap(CardManager.items, i, i2);
		CardManager.adapter.notifyItemMoved(i, i2);
		return true;
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
	}
}
