/*
 * Models which weeks of a repeating two- or four-week cycle something applies to, where an empty
 * set means every week. Construction keeps only the week types the mode allows, turns a full set
 * into an empty one, and then checks size limits for the mode. Instances are never changed: plus
 * and remove return new configs. The companion functions and intValue convert to and from a
 * bitmask built from WeekType values.
 */
package com.fenreno.utilities.dateandtime

import com.fenreno.utilities.dateandtime.WeekType.A
import com.fenreno.utilities.dateandtime.WeekType.B
import com.fenreno.utilities.dateandtime.WeekType.C
import com.fenreno.utilities.dateandtime.WeekType.D
import timber.log.Timber

class WeekConfig(
    val mode: WeekMode,
    weeks: Collection<WeekType> = emptySet()
) {
    /**
     * In this initializer, weeks is the constructor argument. Because validate reads the property
     * in init, it is resolved during construction. For example, BIWEEKLY with {A, B, C} keeps {A,
     * B}, which covers every week and so becomes empty.
     */
    val weeks: Set<WeekType> by lazy {
        val weekTypes = weeks.filter { mode.all.contains(it) }.toSet()
        if (weekTypes.containsAll(mode.all)) emptySet() else weekTypes
    }

    init {
        validate()
    }

    private fun validate() {
        when (mode) {
            WeekMode.NONE -> {
                // just ok
            }

            WeekMode.BIWEEKLY -> {
                require(weeks.size < 2) { "Biweekly cannot contain more than a single element: $weeks" }
                weeks.forEach {
                    require(it == WeekType.A || it == WeekType.B) { "Biweekly must be A or B only: $weeks" }
                }
            }

            WeekMode.FOURWEEKLY -> {
                require(weeks.size < 4) { "FourWeekly cannot contain more than three elements: $weeks" }
            }
        }
    }

    constructor(mode: WeekMode, weekType: WeekType) : this(mode, setOf(weekType))

    operator fun plus(weekType: WeekType): WeekConfig {
        val newWeeks = when (mode) {
            WeekMode.NONE -> emptySet()
            WeekMode.BIWEEKLY -> {
                require(weekType != WeekType.C)
                require(weekType != WeekType.D)
                // When one week is already set, the result is empty, meaning every week.
                if (weeks.isEmpty()) setOf(weekType) else emptySet()
            }

            WeekMode.FOURWEEKLY -> {
                val s = weeks + weekType
                // Reaching all four weeks becomes empty, meaning every week.
                if (s.size == 4) emptySet() else s
            }
        }
        Timber.v("week value is now $newWeeks")
        return WeekConfig(mode, newWeeks)
    }

    fun remove(weekType: WeekType): WeekConfig {
        // An empty set means every week, so removing from it starts from the mode's full set. For
        // example, FOURWEEKLY with no weeks minus B gives {A, C, D}.
        val newWeeks = if (weeks.isEmpty()) mode.all - weekType else weeks - weekType
        return WeekConfig(mode, newWeeks)
    }

    /**
     * Returns true if the given week is included in this week.
     */
    operator fun contains(weekType: WeekType): Boolean {
        return weeks.isEmpty() || weeks.contains(weekType)
    }

    fun intValue(): Int? {
        // Null stands for every week. Otherwise the bits are summed, so {A, C} gives 1 + 4 = 5.
        return if (weeks.isEmpty() || weeks == mode.all) null else
            weeks
                .map { it.value }
                .reduce { acc, i -> acc + i }
    }

    override fun toString(): String {
        return weeks.sorted().joinToString(separator = "")
    }

    companion object {
        fun of(binaryWeeks: Int?, mode: WeekMode): WeekConfig {
            return if (binaryWeeks != null && binaryWeeks > 0) {
                WeekConfig(mode, binaryToWeeks(binaryWeeks))
            } else {
                WeekConfig(mode, emptySet())
            }
        }

        /**
         * Bit 0 maps to A and bit 3 maps to D. For example, 6 + 16 = 10110, which reversed is
         * 01101; its first four digits, 0110, give {B, C}. Bits above the fourth are ignored.
         */
        fun binaryToWeeks(binaryWeeks: Int): Set<WeekType> {
            val weeks: MutableSet<WeekType> = mutableSetOf()
            // adding 0x10 sets a fifth bit so the lower four bits keep their leading zeros
            val activations = (binaryWeeks + 0x10).toString(2).reversed().take(4).map { char ->
                char == '1'
            }
            require(activations.size == 4)

            if (activations[0]) weeks.add(A)
            if (activations[1]) weeks.add(B)
            if (activations[2]) weeks.add(C)
            if (activations[3]) weeks.add(D)

            return weeks
        }

    }
}
