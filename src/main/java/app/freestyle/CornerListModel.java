/*
 * Single-choice list adapter: each row is a RadioButton labelled from labels and checked when its
 * position equals selection. A click moves selection to the clicked row and rebinds both the old
 * and the new row.
 */
package app.freestyle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of the FreeStyle settings list: one row per item, one of them selected.
 */
public class CornerListModel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String[] labels;
    public int selection;

    public CornerListModel(String[] labels, int selection) {
        this.labels = labels;
        this.selection = selection;
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        android.widget.RadioButton button = new android.widget.RadioButton(parent.getContext());
        return new RecyclerView.ViewHolder(button) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        android.widget.RadioButton button = (android.widget.RadioButton) holder.itemView;
        button.setText(labels[position]);
        // The listener is cleared before setChecked, so a listener left on a recycled button
        // cannot fire while the row is rebound.
        button.setOnCheckedChangeListener(null);
        button.setChecked(position == selection);
        button.setOnClickListener(v -> {
            int old = selection;
            // The position is read from the holder at click time rather than captured at bind
            // time, so it stays right if rows moved since binding.
            selection = holder.getAdapterPosition();
            // Both rows rebind: the old one unchecks and the new one checks. Clicking the row that
            // is already selected just redraws it twice.
            notifyItemChanged(old);
            notifyItemChanged(selection);
        });
    }
}
