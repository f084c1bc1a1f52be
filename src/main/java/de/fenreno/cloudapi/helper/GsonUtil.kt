/*
 * Holds one shared Gson instance that reads and writes java.time values through dedicated
 * adapters. As a Kotlin object it builds the instance once, on first access, and every caller
 * reuses that same instance.
 */
package de.fenreno.cloudapi.helper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import de.fenreno.cloudapi.adapter.DayOfWeekAdapter
import de.fenreno.cloudapi.adapter.InstantAdapter
import de.fenreno.cloudapi.adapter.LocalDateAdapter
import de.fenreno.cloudapi.adapter.LocalDateTimeAdapter
import de.fenreno.cloudapi.adapter.LocalTimeAdapter

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

object GsonUtil {
    /**
     * Gson with type adapters for the java.time types.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(DayOfWeek::class.java, DayOfWeekAdapter)
        .registerTypeAdapter(Instant::class.java, InstantAdapter)
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()
}
