/*
 * Holds one inflated prime item binding and uses its root view as the item view, so callers reach
 * the item's views through binding.
 */
package app.prime;

import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.databinding.ActivityPrimeS20ItemBinding;

public final class PrimeItemViewHolder extends RecyclerView.ViewHolder {
    public final ActivityPrimeS20ItemBinding binding;

    public PrimeItemViewHolder(ActivityPrimeS20ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
