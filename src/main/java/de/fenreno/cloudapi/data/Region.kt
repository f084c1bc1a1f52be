/*
 * Models a tree of regions, each with code, country, name and subregions, and converts it to and
 * from JSON via RegionDto and to and from an Android Parcel. Parcel data is written as region
 * code, country code, name, child count, then each child recursively, and createFromParcel must
 * read in that same order.
 */
package de.fenreno.cloudapi.data

import android.os.Parcel
import android.os.Parcelable
import com.fenreno.spdx.common.CountryCode
import com.google.gson.Gson
import de.fenreno.cloudapi.dto.institutions.RegionDto

data class Region(
    val regionCode: RegionCode,
    val countryCode: CountryCode,
    val name: String,
    val subRegions: List<Region>
) : Parcelable {

    override fun toString(): String = "Region($regionCode: $name)"

    fun toJson(gson: Gson): String {
        return gson.toJson(toDto())
    }

    private fun toDto(): RegionDto =
        RegionDto(
            regionCode.value,
            countryCode.value,
            name,
            subRegions.map { it.toDto() }
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        regionCode.writeToParcel(parcel, flags)
        countryCode.writeToParcel(parcel, flags)
        parcel.writeString(name)
        // The count tells createFromParcel how many nested regions follow, since children are
        // written back to back.
        parcel.writeInt(subRegions.size)
        subRegions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Region> {
        /**
         * For internal use only
         */
        internal fun from(dto: RegionDto): Region = Region(
            regionCode = RegionCode(dto.code),
            countryCode = dto.countryIsoAlpha2Code?.let { CountryCode(it) } ?: RegionCode(dto.code).countryCode,
            name = dto.name,
            subRegions =
            dto.subRegions
                ?.map { from(it) }
                ?: listOf()
        )

        fun fromJson(gson: Gson, json: String): Region {
            // Gson yields null for empty JSON input, which this turns into an exception.
            val dto = gson.fromJson(json, RegionDto::class.java)!!
            return from(dto)
        }

        override fun createFromParcel(parcel: Parcel): Region {
            return Region(
                RegionCode.CREATOR.createFromParcel(parcel),
                CountryCode.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                ArrayList<Region>().apply {
                    repeat(parcel.readInt()) {
                        add(Region.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }
}
