package com.fenreno.database.room

import android.content.Context
import com.fenreno.database.manager.DatabaseManager
import com.fenreno.datetime.toUtcMillis
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.singleOrNull

class RoomHolidayManager @Inject constructor(
    dao: RoomHolidayDao,
    context: Context
) : DatabaseManager<RoomHoliday>(context, dao, "holiday") {

    override suspend fun removeDependencies(entity: RoomHoliday) {
        // nothing
    }

    fun getUpcoming(): Flow<List<RoomHoliday>> {
        // also keep holidays that ended within the last two weeks
        val minDate = LocalDate.now().minusWeeks(2)
        return fetchAll().map { list ->
            list.asSequence()
                .filter { it.epochDayEnd >= minDate.toEpochDay() }
                .sortedBy { it.epochDayStart }
                .toList()
        }
    }


    fun get(date: LocalDate) = fetchAll().map { it.filter { it.isHoliday(date) } }

    suspend fun create(
        uuid: UUID? = null,
        name: String,
        fromDate: LocalDate,
        toDate: LocalDate,
        isPublic: Boolean = false
    ): Long {
        // Stores the range both as UTC millis and as epoch days; getUpcoming filters and sorts by
        // the epoch-day fields only.
        val holiday = RoomHoliday(
            uuid = uuid,
            name = name,
            millisFirstDay = fromDate.toUtcMillis(),
            millisLastDay = toDate.toUtcMillis(),
            epochDayStart = fromDate.toEpochDay(),
            epochDayEnd = toDate.toEpochDay(),
            isPublic = isPublic
        )
        return insert(holiday)
    }

    fun isTodayHoliday(): Flow<Boolean> {
        // Captured once, so the flow keeps answering for this date even after midnight.
        val today = LocalDate.now()
        return get(today).map { it.isNotEmpty() }
    }

    suspend fun exists(start: LocalDate, end: LocalDate): Boolean {
        // singleOrNull yields null when the flow is empty or emits more than one list, and that
        // case counts as false. Only holidays with both the exact start and the exact end match;
        // overlapping ranges do not.
        return fetchAll().singleOrNull()?.any { it.startDate == start && it.endDate == end } ?: false
    }

}
