/*
 * Builds parcel-backed objects for Android: the integer type picks the class, with 0 giving
 * Headers and any other value giving Metadata, both for single objects and for typed arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            default: {
                return new Metadata(parcel);
            }
            // Case 0 has no body, so it leaves the switch and reaches the Headers return; every
            // other type takes default.
            case 0:
        }
        return new Headers(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            default: {
                return new Metadata[size];
            }
            case 0:
        }
        return new Headers[size];
    }
}
