/*
 * A RecyclerView that sets up its own vertical linear layout and an adapter with exactly one row:
 * a StorageManageView card held in an AppViewHolder. The holder's context, storageView and
 * container fields are filled when the row is created. Binding does nothing, so the card is set up
 * once per holder.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.StorageManageView;

/**
 * The sidebar's card list, in the launcher's side menu. Its card is the storage card, held by an
 * AppViewHolder.
 */
public class SidebarCardList extends RecyclerView {
    public SidebarCardList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<AppViewHolder>() {
            @NonNull
            @Override
            public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                StorageManageView card = new StorageManageView(parent.getContext(), null);
                // MATCH_PARENT width with WRAP_CONTENT height makes the card span the list and
                // take the height it measures.
                card.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                AppViewHolder holder = new AppViewHolder(card);
                holder.context = parent.getContext();
                holder.storageView = card;
                // parent here is this RecyclerView, so container refers to the list itself.
                holder.container = parent;
                return holder;
            }

            // No per-position data exists, so binding leaves the card as it was created.
            @Override
            public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // A fixed count of 1 means only one holder is ever needed, whatever the scroll.
                return 1;
            }
        });
    }
}
