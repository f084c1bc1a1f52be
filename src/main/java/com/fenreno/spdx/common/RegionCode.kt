package com.fenreno.spdx.common

/**
 * A [RegionCode] consists of a leading [CountryCode] and a region part.
 * Example: DE-NW (Germany, North Rhine-Westphalia)
 */
@JvmInline
value class RegionCode(val value: String) {

    /**
     * Built on each access from the first two characters. Throws if value is shorter.
     */
    val countryCode: CountryCode
        get() = CountryCode(value.substring(0, 2))

}
