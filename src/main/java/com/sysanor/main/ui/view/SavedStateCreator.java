/*
 * Creator callbacks that let the support library rebuild LazyViewPager.SavedState from a parcel
 * with the supplied class loader, and allocate arrays of it.
 */
package com.sysanor.main.ui.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

 final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new LazyViewPager.SavedState(parcel, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LazyViewPager.SavedState[size];
    }
}
