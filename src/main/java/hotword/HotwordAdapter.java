/*
 * Adapter that shows each hot word as a plain TextView row; a tap puts the word into the
 * activity's query box and runs its search.
 */
package hotword;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

import java.util.List;

/**
 * The hot words of the search page; a tap searches the word.
 */
public class HotwordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SearchActivity activity;
    public final List<String> items;

    public HotwordAdapter(SearchActivity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(16, 16, 16, 16);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String word = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(word);
        // Each bind replaces the listener, so a recycled row searches its current word; the text
        // is set before performSearch so the search reads it.
        view.setOnClickListener(v -> {
            activity.hotwordCount++;
            activity.queryInput.setText(word);
            activity.performSearch();
        });
    }
}
