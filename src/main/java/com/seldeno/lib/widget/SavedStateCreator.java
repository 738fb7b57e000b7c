/*
 * Parcelable creator that rebuilds FragmentTabHost.SavedState objects from a parcel, passing a
 * zero byte as the second constructor argument, and allocates typed arrays of them.
 */
package com.seldeno.lib.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new FragmentTabHost.SavedState(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new FragmentTabHost.SavedState[size];
	}
}
