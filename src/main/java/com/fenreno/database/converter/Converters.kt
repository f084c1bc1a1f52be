/*
 * Room type converters that map nullable UUIDs to and from their string form and WeekDay values to
 * and from calendar day ids; null always maps to null.
 */
package com.fenreno.database.converter

import androidx.room.TypeConverter
import com.fenreno.utilities.dateandtime.WeekDay
import java.util.UUID

object Converters {

    @TypeConverter
    fun stringToUUID(value: String?): UUID? = value?.let { UUID.fromString(it) }

    @TypeConverter
    fun uuidToString(uuid: UUID?): String? = uuid?.toString()


    @TypeConverter
    fun stringToUUID(dayId: Int?): WeekDay? = dayId?.let {
        WeekDay.fromCalendarId(it)
    }

    @TypeConverter
    fun uuidToString(weekDay: WeekDay?): Int? = weekDay?.calendarDayId
}
