/*
 * Parcelable creator whose product depends on the kind fixed at construction. Kind 0 delegates to
 * the ParcelableMMKV creator, and every other kind builds a ControlGroup from the parcel. newArray
 * uses the same split, so both methods agree on the element type.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.liblauncher.clean.model.ControlGroup;
import com.tencent.mmkv.ParcelableMMKV;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                return ParcelableMMKV.CREATOR.createFromParcel(in);
            // Any kind other than 0, negatives included, lands here.
            default:
                return new ControlGroup(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ParcelableMMKV[size];
            default:
                return new ControlGroup[size];
        }
    }
}
