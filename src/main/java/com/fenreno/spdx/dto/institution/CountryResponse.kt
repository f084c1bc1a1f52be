/*
 * Holds a country's code, name and flag; toString leaves out the flag.
 */
package com.fenreno.spdx.dto.institution

data class CountryResponse(
    val code: String,
    val name: String,
    val flag: String
)
{
    override fun toString(): String = "country code: $code, name $name"
}
