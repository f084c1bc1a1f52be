package com.fenreno.spdx.common

@JvmInline
value class CountryCode(val value: String) {

    /**
     * Only the length is checked, not letters or case.
     */
    init {
        require(value.length == 2) { "Country code must have a length of 2: $value" }
    }

}
