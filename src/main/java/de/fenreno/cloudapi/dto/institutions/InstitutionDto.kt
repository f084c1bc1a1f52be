/*
 * Holds one institution as a JSON record, with Gson mapping each property to the key named in its
 * annotation. Nested data, such as the city, holiday list, geo location and URL set, comes from
 * other DTO types. The whole record, holidays included, can therefore be read or written in one
 * Gson call.
 */
package de.fenreno.cloudapi.dto.institutions

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.GeoLocation
import de.fenreno.cloudapi.dto.UrlDto
import de.fenreno.cloudapi.dto.holidays.HolidayDto

/**
 * Only name, city and holidays have no default, so Kotlin callers must pass them, though city and
 * holidays may be null. On input the cloudId property accepts either the "id" or the "_id" key,
 * and it is written as "id". Counts and lastGoogleUpdate default to zero, and types and urls
 * default to empty sets.
 */
data class InstitutionDto(@SerializedName("name")
                          val name: String,

                          @SerializedName("postalCode")
                          val postalCode: String? = null,

                          @SerializedName("types")
                          val types: Set<String> = HashSet(),

                          @SerializedName("address")
                          val address: String? = null,

                          @SerializedName("city")
                          val city: CityDto?,

                          @SerializedName(value = "id", alternate = ["_id"])
                          val cloudId: String? = null,

                          @SerializedName("googlePlacesId")
                          val googlePlacesId: String? = null,

                          @SerializedName("holidayCount")
                          val holidayCount: Int = 0,

                          @SerializedName("holidays")
                          val holidays: List<HolidayDto>?,

                          /**
                           * Timestamp of last update from google provider
                           */
                          @SerializedName("lastGoogleUpdate")
                          val lastGoogleUpdate: Long = 0,

                          @SerializedName("location")
                          val location: GeoLocation? = null,

                          @SerializedName("phoneNumber")
                          val phoneNumber: String? = null,

                          @SerializedName("stateCode")
                          val stateCode: String? = null,

                          @SerializedName("urls")
                          val urls: Set<UrlDto> = HashSet(),

                          @SerializedName("userCount")
                          val userCount: Int = 0)
