package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.liblauncher.clean.model.ControlGroup;
import com.tencent.mmkv.ParcelableMMKV;

/**
 * One creator serves two parcelable types chosen by kind: 0 builds ParcelableMMKV, any other value
 * builds ControlGroup.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                String id = in.readString();
                // Reads must match the writer's order: id, two descriptors, then key.
                ParcelFileDescriptor readAshmemRegionMetaInfos = ParcelFileDescriptor.CREATOR.createFromParcel(in);
                ParcelFileDescriptor readAshmemRegion = ParcelFileDescriptor.CREATOR.createFromParcel(in);
                String key = in.readString();
                // The key is read before this check, so the parcel position stays consistent even
                // when null is returned.
                if (readAshmemRegionMetaInfos == null || readAshmemRegion == null) {
                    return null;
                }
                return new ParcelableMMKV(id, readAshmemRegionMetaInfos.detachFd(), readAshmemRegion.detachFd(), key);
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
