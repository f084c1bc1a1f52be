package com.fenreno.timetable.misc

import java.time.LocalDate
import java.util.Locale

/**
 * Gets the season for the current locale and date.
 *
 * This class provides methods to calculate the season based on the hemisphere determined by the locale and the current date.
 */
object SeasonCalculator {

    enum class Hemisphere { NORTHERN, SOUTHERN }

    enum class Season { SPRING, SUMMER, AUTUMN, WINTER }

    fun seasonFor(locale: Locale = Locale.getDefault(), date: LocalDate = LocalDate.now()): Season {
        val hemisphere = hemisphereOf(locale)
        // Approximate astronomical season boundaries; the whole of December counts as winter
        val month = date.monthValue
        val day = date.dayOfMonth

        // Calculate raw season (Northern assumed)
        val isAfterSpring = month > 3 || (month == 3 && day >= 19)
        val isAfterSummer = month > 6 || (month == 6 && day >= 20)
        val isAfterAutumn = month > 9 || (month == 9 && day >= 22)
        // Since month is never above 12, this is true only from 21 December onwards.
        val isAfterWinter = month > 12 || (month == 12 && day >= 21)

        // 1 January to 18 March matches no branch and falls to WINTER.
        val rawSeason = when {
            isAfterSpring && !isAfterSummer -> Season.SPRING
            isAfterSummer && !isAfterAutumn -> Season.SUMMER
            // Excluding December sends 1 to 20 December to WINTER as well.
            isAfterAutumn && !isAfterWinter && month != 12 -> Season.AUTUMN
            else -> Season.WINTER
        }

        return when (hemisphere) {
            Hemisphere.NORTHERN -> rawSeason
            // The southern hemisphere has the opposite season on the same date.
            Hemisphere.SOUTHERN -> when (rawSeason) {
                Season.SPRING -> Season.AUTUMN
                Season.SUMMER -> Season.WINTER
                Season.AUTUMN -> Season.SPRING
                Season.WINTER -> Season.SUMMER
            }
        }
    }

    private fun hemisphereOf(locale: Locale): Hemisphere {
        // A locale without a country gives an empty code, which counts as northern.
        val country = locale.country
        val southern = setOf(
            "AR", "AU", "BR", "CL", "NZ", "ZA", "UY", "PY",
            "BO", "PE", "ID", "MG", "MW", "ZM", "ZW"
        )
        // Any country not listed is treated as northern.
        return if (country in southern) Hemisphere.SOUTHERN else Hemisphere.NORTHERN
    }
}
