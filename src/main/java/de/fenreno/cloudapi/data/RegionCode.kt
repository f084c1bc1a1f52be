/*
 * Holds a region code string, parcels only that string, and derives its country lazily.
 */
package de.fenreno.cloudapi.data

import android.os.Parcel
import android.os.Parcelable
import com.fenreno.spdx.common.CountryCode

data class RegionCode(val value: String) : Parcelable {

    // The first two characters of a region code are the country code
    @delegate:Transient
    val countryCode: CountryCode by lazy {
        CountryCode(value.substring(0, 2))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionCode> {
        override fun createFromParcel(parcel: Parcel): RegionCode {
            return RegionCode(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegionCode?> {
            return arrayOfNulls(size)
        }
    }
}
