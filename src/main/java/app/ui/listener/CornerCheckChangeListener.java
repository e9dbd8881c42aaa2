/*
 * Writes each checkbox toggle straight into the adapter's Boolean[] held in its inflater field, at
 * this row's position. The array, not the view, keeps the checked state that
 * SelectedCornersSaveListener later saves.
 */
package app.ui.listener;

import android.widget.CompoundButton;

public final class CornerCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CornerListAdapter adapter;
    public final int position;

    public CornerCheckChangeListener(CornerListAdapter cornerListAdapter, int position) {
        this.adapter = cornerListAdapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((Boolean[]) adapter.inflater)[position] = Boolean.valueOf(isChecked);
    }
}
