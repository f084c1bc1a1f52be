/*
 * Holds a city's country and region codes, name, optional Google Places id and institution and
 * user counts for Gson. The counts are marked for deserialization only, and the text form,
 * equality and hashing are written out by hand.
 */
package de.fenreno.cloudapi.dto.institutions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data Transfer object for city
 */
data class CityDto(
    @SerializedName("googlePlacesId")
    val googlePlacesId: String? = null,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("regionCode")
    val regionCode: String,
    @SerializedName("institutionCount")
    @Expose(deserialize = true, serialize = false)
    val institutionCount: Int = 0,
    @SerializedName("userCount")
    @Expose(deserialize = true, serialize = false)
    val userCount: Int = 0,
    @SerializedName("name")
    val name: String
) {
    /**
     * Shows only the region code and name, e.g. CityDto{regionCode='BY', name='Munich'}.
     */
    override fun toString(): String {
        return "CityDto{" +
                "regionCode='" + regionCode + '\''.toString() +
                ", name='" + name + '\''.toString() +
                '}'.toString()
    }

    /**
     * Compares all six properties, counts included, so two records of the same city with different
     * user counts are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityDto) return false
        if (googlePlacesId != other.googlePlacesId) return false
        if (countryCode != other.countryCode) return false
        if (regionCode != other.regionCode) return false
        if (institutionCount != other.institutionCount) return false
        if (userCount != other.userCount) return false
        return name == other.name
    }

    /**
     * Combines the same six properties as equals with the multiplier 31, with a null Places id
     * counting as 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = googlePlacesId?.hashCode() ?: 0
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + regionCode.hashCode()
        result = 31 * result + institutionCount
        result = 31 * result + userCount
        result = 31 * result + name.hashCode()
        return result
    }
}
