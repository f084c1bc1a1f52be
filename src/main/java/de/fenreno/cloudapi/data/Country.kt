/*
 * Models a country as a parcelable code and name pair and converts it to and from its transfer
 * object. The JSON helpers serialize only that object, never the class itself.
 */
package de.fenreno.cloudapi.data

import android.os.Parcelable
import com.fenreno.spdx.common.CountryCode

import com.google.gson.Gson

import de.fenreno.cloudapi.dto.institutions.CountryDto

import kotlinx.parcelize.Parcelize

@Parcelize
data class Country(
    @get:JvmName("getCountryCode") val countryCode: CountryCode,
    val name: String
) : Parcelable {

    fun toJson(gson: Gson): String {
        val dto = this.toDto()
        return gson.toJson(dto)
    }

    private fun toDto(): CountryDto {
        return CountryDto(
            iso2Code = countryCode.value,
            name = name
        )
    }

    companion object {
        fun fromJson(gson: Gson, json: String): Country {
            // The non-null assertion throws when Gson returns null, for example on empty input.
            val dto = gson.fromJson<CountryDto>(json, CountryDto::class.java)!!
            return from(dto)
        }

        internal fun from(dto: CountryDto): Country {
            return Country(
                countryCode = CountryCode(dto.iso2Code),
                name = dto.name
            )
        }
    }

    override fun toString(): String {
        // Prints the code using CountryCode's own toString, for example "Country(<code>: <name>)".
        return "Country(${countryCode}: ${name})"
    }
}
