/*
 * Holds a country's ISO two-letter code, name, optional native name and subdivision and
 * institution counts as read by Gson, with hand-written equality and hashing.
 */
package de.fenreno.cloudapi.dto.institutions

import com.google.gson.annotations.SerializedName

data class CountryDto(
    @SerializedName("isoAlpha2Code")
    val iso2Code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nativeName")
    private val nativeName: String? = null,
    @SerializedName("subdivisionCount")
    val subdivisionCount: Int = 0,
    @SerializedName("institutionCount")
    val institutionCount: Int = 0
) {

    override fun toString(): String {
        return "country code: $iso2Code, name $name"
    }

    /**
     * Compares all five properties, counts included. hashCode uses the same set, with a null
     * native name hashing as 0.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CountryDto) return false
        if (iso2Code != o.iso2Code) return false
        if (name != o.name) return false
        if (nativeName != o.nativeName) return false
        return if (subdivisionCount != o.subdivisionCount) false else institutionCount == o.institutionCount
    }

    override fun hashCode(): Int {
        var result = iso2Code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (nativeName?.hashCode() ?: 0)
        result = 31 * result + subdivisionCount
        result = 31 * result + institutionCount
        return result
    }

    /**
     * Returns the native name, or the plain name when none was supplied.
     */
    fun getNativeName() = nativeName ?: name
}
