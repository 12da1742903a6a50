/*
 * Parcels the whole baby list by writing each BabyMainData through its own writeToParcel and
 * rebuilding each one with BabyMainData.CREATOR.
 */
package com.torrerix.component.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The saved list of baby records, stored whole as one Parcelable in MMKV.
 */
data class BabyMainDataList(
    val babyList: List<BabyMainData>
) : Parcelable {

    /**
     * A null typed list read back becomes an empty list, so babyList is never null.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(BabyMainData.CREATOR) ?: emptyList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(babyList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BabyMainDataList> {
        override fun createFromParcel(parcel: Parcel): BabyMainDataList = BabyMainDataList(parcel)

        override fun newArray(size: Int): Array<BabyMainDataList?> = arrayOfNulls(size)
    }
}
