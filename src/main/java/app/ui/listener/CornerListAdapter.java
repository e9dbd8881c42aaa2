/*
 * Backs two list layouts from one BaseAdapter, picked by the mode given to the constructor. Mode 0
 * is a checkbox list of corner labels whose checked flags live in a Boolean[] stored in the
 * inflater field. Any other mode shows image-and-label rows from an int[] in data, inflated
 * through a LayoutInflater kept in that same inflater field. Before the list is shown, callers
 * must fill labels, context, data and inflater with the types their mode casts to.
 */
package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.android13.R;

import com.andexert.library.RippleView;

import app.image.WrappedTarget;

public final class CornerListAdapter extends BaseAdapter {
    /**
     * 0 selects the corner checkbox rows; any other value selects the image rows.
     */
    public final int mode;
    public String[] labels;
    public Context context;
    /**
     * An int[] that is read only outside mode 0; each entry is passed to setImageResource for its
     * row.
     */
    public Object data;
    /**
     * Holds a Boolean[] of checked flags in mode 0 and a LayoutInflater otherwise. Each mode casts
     * it, so a value of the wrong type throws ClassCastException.
     */
    public Object inflater;

    public CornerListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Mode 0 counts labels, so labels must be non-null there and the Boolean[] must be at
        // least as long as it.
        switch (mode) {
            case 0:
                return labels.length;
            default:
                int[] iArr = (int[]) data;
                // A null data array gives an empty list rather than an exception.
                if (iArr != null) {
                    return iArr.length;
                }
                return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0:
                return null;
            default:
                // Boxes the int at position. Mode 0 has no item object and returns null.
                return Integer.valueOf(((int[]) data)[position]);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                CornerItemHolder choseCornerViewHolder;
                // Only a freshly inflated view builds a holder. A reused view gets its holder back
                // from the tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_corner, parent, false);
                    RippleView rippleView = (RippleView) convertView.findViewById(R.id.rv_corner_item);
                    CornerItemHolder choseCornerViewHolder2 = new CornerItemHolder();
                    choseCornerViewHolder2.checkBox = (CheckBox) convertView.findViewById(R.id.cb_choose_corner);
                    choseCornerViewHolder2.label = (TextView) convertView.findViewById(R.id.tv_corner_position);
                    // The ripple listener is registered only when the view is inflated, so reusing
                    // the row does not stack listeners.
                    rippleView.setOnRippleCompleteListener(new WrappedTarget(choseCornerViewHolder2));
                    convertView.setTag(choseCornerViewHolder2);
                    choseCornerViewHolder = choseCornerViewHolder2;
                } else {
                    choseCornerViewHolder = (CornerItemHolder) convertView.getTag();
                }
                // Clearing the listener first stops setChecked on a recycled row from firing the
                // previous row's listener and writing into the wrong slot.
                choseCornerViewHolder.checkBox.setOnCheckedChangeListener(null);
                // The state comes from the live Boolean[], so a rebound row shows what was last
                // ticked.
                choseCornerViewHolder.checkBox.setChecked(((Boolean[]) inflater)[position]);
                // A new listener bound to this position replaces the old one on every bind.
                choseCornerViewHolder.checkBox.setOnCheckedChangeListener(new CornerCheckChangeListener(this, position));
                choseCornerViewHolder.label.setText(labels[position]);
                return convertView;
            default:
                if (convertView == null) {
                    // This mode keeps no holder, so both views are looked up again on every bind.
                    convertView = ((LayoutInflater) inflater).inflate(R.layout.theme_category_view_item, parent, false);
                }
                ImageView imageView = (ImageView) convertView.findViewById(R.id.theme_category_pic);
                TextView textView = (TextView) convertView.findViewById(R.id.theme_category_name);
                imageView.setImageResource(((int[]) data)[position]);
                textView.setText(labels[position]);
                // The row's tag becomes its label text, replacing any earlier tag on a reused
                // view.
                convertView.setTag(labels[position]);
                return convertView;
        }
    }
}
