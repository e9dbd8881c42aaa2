package com.a13.launcher.widget.custom;

import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.databinding.WidgetThemesItemLayoutBinding;

/** Pieces shared by the clock style sheets. */
public class ComposeClockWeatherReqUtil {

    /** One cell of a style grid. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final WidgetThemesItemLayoutBinding itemBinding;

        public Holder(WidgetThemesItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
