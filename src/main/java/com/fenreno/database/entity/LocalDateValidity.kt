/*
 * A date range whose ends are both inclusive; isValidOn is true when the given date falls within
 * it.
 */
package com.fenreno.database.entity

import java.time.LocalDate

data class LocalDateValidity(val from: LocalDate, val to: LocalDate) {

    fun isValidOn(date: LocalDate): Boolean {
        return !from.isAfter(date) && !to.isBefore(date)
    }
}
