/*
 * Groups three SKU strings as compile-time constants referenced by name.
 */
package com.fenreno.timetable.misc

object Constants {
    const val SKU_SUBSCRIPTION_1 = "deluxe.subscription.premium"
    const val SKU_SUBSCRIPTION_3 = "deluxe.subscription.premium3"
    const val SKU_SUBSCRIPTION_6 = "deluxe.subscription.premium6"
}
