// Stand-in for Play services' status: code d, 0 or less is success; h is success, j the status of
// a sign-in that returned nothing.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status h = new Status(0, null);
    public static final Status j = new Status(8, "internal error");

    public final int d;
    public final String message;

    public Status(int code, String message) {
        this.d = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(d);
        out.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
