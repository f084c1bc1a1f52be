/*
 * Models a holiday as an inclusive span of calendar days, keeping both epoch-day fields and
 * deprecated millisecond fields. The date getters prefer the epoch days; when one is zero, they
 * derive it from the matching millis in the system default zone and write it back. The setters
 * update both forms, and range, length and the display strings all read through those getters.
 */
package com.fenreno.database.room

import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.datetime.LocalDateRange
import com.fenreno.datetime.toUtcMillis
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.UUID

data class RoomHoliday(
    override var localId: Long? = null,
    override var uuid: UUID? = null,
    override var deleted: Boolean? = false,
    override var modified: Long? = System.currentTimeMillis(),
    override var name: String?,
    var extra: String? = null,
    @Deprecated("only legacy")
    var millisFirstDay: Long,
    @Deprecated("only legacy")
    var millisLastDay: Long,
    // prefer this to hold the state
    var epochDayStart: Long,
    var epochDayEnd: Long,
    var isPublic: Boolean = false,
    var institutionId: String? = null,
) : TimeTableEntity {

    var startDate: LocalDate
        get() {
            // A zero epoch day counts as unset, so the first read converts the legacy millis and
            // caches the day, and later reads skip this branch.
            if (epochDayStart == 0L) {
                val instant = Instant.ofEpochMilli(millisFirstDay)
                val zone = ZoneId.systemDefault()
                val zonedDate = instant.atZone(zone)
                val localDate = zonedDate.toLocalDate()
                epochDayStart = localDate.toEpochDay()
            }
            return LocalDate.ofEpochDay(epochDayStart)
        }
        set(date) {
            epochDayStart = date.toEpochDay()
            // legacy millis
            millisFirstDay = date.toUtcMillis()
        }

    val endDate: LocalDate
        get() {
            if (epochDayEnd == 0L) {
                val instant = Instant.ofEpochMilli(millisLastDay)
                val zone = ZoneId.systemDefault()
                val zonedDate = instant.atZone(zone)
                val localDate = zonedDate.toLocalDate()
                epochDayEnd = localDate.toEpochDay()
            }
            return LocalDate.ofEpochDay(epochDayEnd)
        }

    /**
     * This is a setter function rather than a property setter, since endDate is read-only; it
     * mirrors the startDate setter.
     */
    fun setEndDate(date: LocalDate) {
        epochDayEnd = date.toEpochDay()
        // legacy millis
        millisLastDay = date.toUtcMillis()
    }

    fun isHoliday(date: LocalDate): Boolean {
        // Both ends are inclusive: for 1 to 3 March, 3 March gives true and 4 March gives false.
        return !date.isBefore(startDate) && !date.isAfter(endDate)
    }

    val localizedFromString: String
        get() = startDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

    val localizedToString: String
        get() = endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

    val length: Long
        get() = range.length
    val periodUntil: Period
        get() {
            // The result is negative once the start date has passed and zero on the start day.
            val now: LocalDate = LocalDate.now()
            return now.until(startDate)
        }

    val range: LocalDateRange
        get() = LocalDateRange(startDate, endDate)
}
