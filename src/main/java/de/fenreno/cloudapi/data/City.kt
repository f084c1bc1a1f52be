/*
 * Models a city as a parcelable value and converts it to and from its transfer object, which Gson
 * serializes; toJson and fromJson both go through that object.
 */
package de.fenreno.cloudapi.data

import android.os.Parcelable
import com.fenreno.spdx.common.CountryCode

import com.google.gson.Gson

import de.fenreno.cloudapi.dto.institutions.CityDto

import kotlinx.parcelize.Parcelize

@Parcelize
data class City(
    val name: String,

    val regionCode: RegionCode,

    val countryCode: CountryCode,

    val institutionsCount: Int
) : Parcelable {

    fun toJson(gson: Gson) = gson.toJson(toDto())

    /**
     * The dto's first argument is left null, and institutionsCount is not passed to it, so it is
     * not carried through toJson.
     */
    internal fun toDto(): CityDto = CityDto(
        null,
        countryCode.value,
        regionCode = regionCode.value,
        name = name
    )

    companion object {
        // Throws a NullPointerException if Gson yields null, as it does for empty input.
        fun fromJson(gson: Gson, json: String): City =
            from(
                gson.fromJson(json, CityDto::class.java)!!
            )

        internal fun from(dto: CityDto): City {
            return City(
                name = dto.name,
                regionCode = RegionCode(dto.regionCode),
                countryCode = CountryCode(dto.countryCode),
                institutionsCount = dto.institutionCount
            )
        }
    }
}
