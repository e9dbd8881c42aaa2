package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelableCreator;

/** A named group of items of the cleaner, passed between screens as a Parcelable. */
public class ControlGroup implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(1);

    public String name;

    public ControlGroup(Parcel in) {
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
