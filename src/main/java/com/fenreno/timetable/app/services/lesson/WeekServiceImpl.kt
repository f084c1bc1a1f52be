/*
 * Maps a date to an A/B/C/D week type from the default locale's week-of-week-based-year plus an
 * offset kept in SharedPreferences. Two flags choose the week mode. Two more add 1 and 2 to the
 * week number. Every read goes straight to the preferences, so changes made through
 * switchToNextWeek or setAbcdEnabled take effect on the next call.
 */
package com.fenreno.timetable.app.services.lesson

import android.content.SharedPreferences

import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType

import java.time.LocalDate
import java.time.temporal.WeekFields

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class WeekServiceImpl @Inject constructor(
    val preferences: SharedPreferences
) : WeekService {

    private var currentWeekMode: WeekMode = WeekMode.NONE

    override val isABWeekEnabled: Boolean
        get() = preferences.getBoolean(PREF_KEY_AB_ENABLED, false)

    override val isCDWeekEnabled: Boolean
        get() = preferences.getBoolean(PREF_KEY_ABCD_ENABLED, false)

    /**
     * AB alone gives BIWEEKLY and AB with CD gives FOURWEEKLY. CD without AB falls back to NONE.
     */
    override fun getWeekMode(): WeekMode {
        val mode = when {
            isABWeekEnabled && !isCDWeekEnabled -> WeekMode.BIWEEKLY
            isABWeekEnabled && isCDWeekEnabled -> WeekMode.FOURWEEKLY
            else -> WeekMode.NONE
        }
        currentWeekMode = mode
        return mode
    }

    /**
     * Both flags are written, so true yields FOURWEEKLY and false yields NONE.
     */
    fun setAbcdEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(PREF_KEY_AB_ENABLED, enabled).apply()
        preferences.edit().putBoolean(PREF_KEY_ABCD_ENABLED, enabled).apply()
    }

    /**
     * Does nothing in NONE mode. Otherwise the offset of (even ? 1 : 0) + (shifted ? 2 : 0) cycles
     * 0→1→2→3→0. For example, at offset 1 the shift is turned on and even is turned off, giving 2.
     * The shift must be toggled before even is flipped, because it depends on the old even value.
     */
    override fun switchToNextWeek() {

        val now = LocalDate.now()
        val preCurrentWeek = getWeekForDate(now) ?: return

        if (isAeven()) {
            preferences.edit().putBoolean(KEY_SHIFT_A_BY_TWO, !isAShiftedByTwo()).apply()
        }
        preferences.edit().putBoolean(KEY_A_IS_EVEN, !isAeven()).apply()

        // debugging
        val newNow = LocalDate.now()
        val currentWeek = getWeekForDate(newNow)

        Timber.d("Week was %s and now is %s", preCurrentWeek, currentWeek)
    }

    override fun getWeekForDate(date: LocalDate): WeekType? {
        val weekNumber: Int = date.get(
            WeekFields.of(
                Locale.getDefault()
            ).weekOfWeekBasedYear()
        ).let {
            var calendarWeek = it
            // With no offsets, week 1 is A. With A even, week 2 becomes 3, which is A in BIWEEKLY
            // mode and C in FOURWEEKLY mode.
            if (isAeven()) calendarWeek += 1 //01 -> A-Week, 02 -> B-Week, ...
            if (isAShiftedByTwo()) calendarWeek += 2
            calendarWeek
        }
        // getWeekMode re-reads the flags on every call.
        return when (getWeekMode()) {
            WeekMode.NONE -> null

            WeekMode.BIWEEKLY -> {
                if (weekNumber % 2 == 1) WeekType.A else WeekType.B
            }

            WeekMode.FOURWEEKLY -> {
                when (weekNumber % 4) {
                    0 -> WeekType.D
                    1 -> WeekType.A
                    2 -> WeekType.B
                    3 -> WeekType.C
                    else -> error("invalid modulo")
                }
            }
        }
    }

    /**
     * Adds two to the week number, which moves FOURWEEKLY types by two and leaves BIWEEKLY parity
     * unchanged.
     */
    fun isAShiftedByTwo() = preferences.getBoolean(KEY_SHIFT_A_BY_TWO, false)

    /**
     * Whether the week numbering is shifted by one, so that week A falls on even calendar weeks.
     */
    fun isAeven(): Boolean = preferences.getBoolean(KEY_A_IS_EVEN, false).also {
        Timber.d("Is week a even? %s", it)
    }

    companion object {
        private const val PREF_KEY_ABCD_ENABLED = "cd_enabled"
        private const val PREF_KEY_AB_ENABLED = "ab_enabled"

        private const val KEY_A_IS_EVEN = "a_is_even"
        private const val KEY_SHIFT_A_BY_TWO = "a_is_plus"
    }
}
