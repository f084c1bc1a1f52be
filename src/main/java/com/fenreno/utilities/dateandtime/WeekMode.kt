/*
 * Cycle lengths, each with a numeric code and the week types it allows. NONE allows none, so its
 * configs stay empty.
 */
package com.fenreno.utilities.dateandtime

import com.fenreno.utilities.dateandtime.WeekType.A
import com.fenreno.utilities.dateandtime.WeekType.B
import com.fenreno.utilities.dateandtime.WeekType.C
import com.fenreno.utilities.dateandtime.WeekType.D

enum class WeekMode(val int: Int, val all: Set<WeekType>) {
    NONE(0, emptySet()),
    BIWEEKLY(2, setOf(A, B)),
    FOURWEEKLY(4, setOf(A, B, C, D)),
    ;
}
