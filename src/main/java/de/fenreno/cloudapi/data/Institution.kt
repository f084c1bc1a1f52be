/*
 * Models an institution with its city and holidays, converting to and from a transfer object that
 * nests the city and holiday transfer objects. Serialization maps each holiday and the city to its
 * dto first. Deserialization builds the city from the dto when one is present and otherwise uses a
 * fallback supplied by the caller.
 */
package de.fenreno.cloudapi.data

import android.os.Parcelable

import com.google.gson.Gson

import de.fenreno.cloudapi.dto.institutions.InstitutionDto

import kotlinx.parcelize.Parcelize

@Parcelize
data class Institution(
    val id: String,
    val name: String,
    val address: String?,
    val postalCode: PostalCode,
    val city: City,
    val holidays: List<Holiday>,
    val googlePlacesId: String?
): Parcelable {
    fun toJson(gson: Gson) = gson.toJson(this.toDto())
    internal fun toDto(): InstitutionDto {
        return InstitutionDto(
            cloudId = id,
            name = name,
            address = address,
            postalCode = postalCode.value,
            holidays = holidays.map { it.toDto() },
            googlePlacesId = googlePlacesId,
            city = city.toDto()
        )
    }

    companion object {
        /**
         * No fallback city is passed here, so JSON without a city throws.
         */
        fun fromJson(gson: Gson, json: String): Institution = from(
            gson.fromJson(json, InstitutionDto::class.java)!!,
            null
        )

        /**
         * Throws if cloudId is null, and also when both the dto city and the fallback are null; a
         * null holiday list gives no holidays.
         */
        internal fun from(dto: InstitutionDto, fallbackCity: City?): Institution = Institution(
            id = dto.cloudId!!,
            name = dto.name,
            address = dto.address,
            postalCode = PostalCode(dto.postalCode),
            // without a city in the dto the given fallback must be present
            city = dto.city?.let { City.from(it) } ?: fallbackCity!!,
            holidays = dto.holidays.orEmpty().map { Holiday.from(it) },
            googlePlacesId = dto.googlePlacesId
        )
    }
}
