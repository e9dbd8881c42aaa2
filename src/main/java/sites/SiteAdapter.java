/*
 * Adapter that lists sites by name in centred TextView rows; a tap opens the site's URL with an
 * ACTION_VIEW intent.
 */
package sites;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The top sites of the search page: one row per site; a tap opens the site's address.
 */
public class SiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Site> items = new ArrayList<>();

    /**
     * Immutable name and URL pair for one row.
     */
    public static final class Site {
        public final String name;
        public final String url;

        public Site(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; onBindViewHolder still needs a non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 24, 8, 24);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Site site = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(site.name);
        view.setOnClickListener(v -> {
            try {
                // Any failure to start, such as no app that handles the URL, is swallowed and the
                // tap does nothing.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site.url)));
            } catch (Exception ignored) {
            }
        });
    }
}
