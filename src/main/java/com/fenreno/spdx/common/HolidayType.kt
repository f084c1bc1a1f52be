/*
 * Lists the kinds of holiday as six fixed enum constants.
 */
package com.fenreno.spdx.common

enum class HolidayType {
    CUSTOM,
    NATIONAL,
    OTHER,
    REGIONAL,
    SCHOOL,
    UNIVERSITY
}
