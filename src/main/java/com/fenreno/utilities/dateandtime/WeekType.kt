/*
 * Each week type is one bit, so sets combine as sums.
 */
package com.fenreno.utilities.dateandtime

enum class WeekType(val value: Int) {
    A("0001".toInt(radix = 2)),
    B("0010".toInt(radix = 2)),
    C("0100".toInt(radix = 2)),
    D("1000".toInt(radix = 2))
}
