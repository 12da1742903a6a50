/*
 * Makes one baby record Parcelable so it can be written into a Parcel, including inside
 * BabyMainDataList.
 */
package com.torrerix.component.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One baby-development record: the name and birth date the user entered in BabyDevelopActivity.
 */
data class BabyMainData(
    val name: String,
    val date: String
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, name then date; a null string read back
     * becomes an empty one.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(date)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BabyMainData> {
        override fun createFromParcel(parcel: Parcel): BabyMainData = BabyMainData(parcel)

        override fun newArray(size: Int): Array<BabyMainData?> = arrayOfNulls(size)
    }
}
