/*
 * Holds a two-character country code that can be written to and read from a Parcel as a single
 * string.
 */
package com.fenreno.spdx.common

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class CountryCode(val value: String) : Parcelable {

    init {
        require(value.length == 2) { "Country code must have a length of 2: $value" }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CountryCode> {
        /**
         * Throws if the parcel holds a null string; the length check also runs here.
         */
        override fun createFromParcel(parcel: Parcel): CountryCode = CountryCode(parcel.readString()!!)

        override fun newArray(size: Int): Array<CountryCode?> = arrayOfNulls(size)
    }
}
