package com.a13.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

/**
 * The parallax clock widget. Its style is a file in PrefUtils.getDir(ctx, "parallax_clock_cfg");
 * the file's format is not known, so only the style name is kept. A tap chooses the style.
 */
public class SamsungClockView extends BasicWidget {
    public String widgetType = "";

    public SamsungClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (getContext() instanceof FragmentActivity) {
                SamsungClockWidgetBottomDialogFragment sheet = new SamsungClockWidgetBottomDialogFragment();
                sheet.samsungClockView = this;
                sheet.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "parallax_clock");
            }
        });
    }

    @Override
    public void updateType(String composeWidgetType) {
        widgetType = composeWidgetType;
        invalidate();
    }
}
