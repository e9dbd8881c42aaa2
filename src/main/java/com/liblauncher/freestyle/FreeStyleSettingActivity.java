/*
 * Screen that edits one item. onCreate reads index and value from the intent. It builds the list
 * model from the "colors" int array if that extra is present, otherwise from "options". The list
 * is shown in a vertical RecyclerView, and a SeekBar keeps selectedValue up to date. OK and cancel
 * both get a ViewClickDispatcher of kind 5. The current choices stay in the public fields adapter,
 * index and selectedValue.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;

import java.util.ArrayList;

import app.freestyle.ColorSettingsModel;
import app.freestyle.CornerListModel;
import app.ui.listener.ViewClickDispatcher;

/**
 * Settings of one FreeStyle item (extra "index"): a choice among "options" (or among the colours
 * of the int array "colors") and a value. OK saves them through CornerSettingsStore.
 */
public class FreeStyleSettingActivity extends Activity {
    /**
     * Holds either a ColorSettingsModel or a CornerListModel, depending on which extra was sent.
     */
    public Object adapter;
    public int index;
    public int selectedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_style_setting);
        index = getIntent().getIntExtra("index", 0);
        // 50 is used when the intent has no "value" extra.
        selectedValue = getIntent().getIntExtra("value", 50);
        String[] options = getIntent().getStringArrayExtra("options");
        int[] colors = getIntent().getIntArrayExtra("colors");
        if (colors != null) {
            ArrayList<Integer> items = new ArrayList<>();
            String[] labels = new String[colors.length];
            for (int i = 0; i < colors.length; i++) {
                items.add(colors[i]);
                // Prints all 32 bits as eight upper-case hex digits, alpha first. Opaque red,
                // 0xFFFF0000, becomes "#FFFF0000", and negative ints print without a sign.
                labels[i] = String.format("#%08X", colors[i]);
            }
            adapter = new ColorSettingsModel(labels, 0, items);
        } else {
            // With neither extra present the list is empty rather than null.
            adapter = new CornerListModel(options != null ? options : new String[0], 0);
        }
        RecyclerView list = findViewById(R.id.freestyle_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter((CornerListModel) adapter);
        SeekBar value = findViewById(R.id.freestyle_value);
        // Set before the listener is attached. selectedValue keeps the intent's value until the
        // bar moves, and setProgress clamps it to the bar's range.
        value.setProgress(selectedValue);
        value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updated on every change, by the user or by code, so it always equals the bar's
                // progress.
                selectedValue = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.ok).setOnClickListener(new ViewClickDispatcher(this, 5));
        findViewById(R.id.freestyle_cancel).setOnClickListener(new ViewClickDispatcher(this, 5));
    }
}
