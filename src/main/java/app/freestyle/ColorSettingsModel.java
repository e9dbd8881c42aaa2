package app.freestyle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * FreeStyle list whose rows are colours: each row is tinted with its entry of items.
 */
public class ColorSettingsModel extends CornerListModel {
    public List<Integer> items;

    public ColorSettingsModel(String[] labels, int selection, List<Integer> items) {
        super(labels, selection);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setBackgroundColor(items.get(position));
    }
}
