/*
 * Wraps a nullable postal code string and passes it through an Android Parcel as one string.
 */
package de.fenreno.cloudapi.data

import android.os.Parcel
import android.os.Parcelable

data class PostalCode(val value: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostalCode> {
        override fun createFromParcel(parcel: Parcel): PostalCode {
            // Null survives the round trip, since the value itself may be null.
            return PostalCode(parcel.readString())
        }

        override fun newArray(size: Int): Array<PostalCode?> {
            return arrayOfNulls(size)
        }
    }
}
