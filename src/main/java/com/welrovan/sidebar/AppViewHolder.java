/*
 * Plain RecyclerView holder; the constructor leaves its three public fields null, so whoever
 * creates it must fill them in.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.StorageManageView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public StorageManageView storageView;
    public View container;

    public AppViewHolder(View itemView) {
        super(itemView);
    }
}
