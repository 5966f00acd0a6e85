/*
 * Rebuilds StartModel objects from a Parcel through its protected constructor and makes typed
 * arrays.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

final class StartModelCreator implements Parcelable.Creator<StartModel> {

    @Override
    public StartModel createFromParcel(Parcel parcel) {
        return new StartModel(parcel);
    }

    @Override
    public StartModel[] newArray(int i) {
        return new StartModel[i];
    }
}
