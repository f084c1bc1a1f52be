/*
 * Callbacks that each holiday row sends its holiday to on click and long press.
 */
package com.fenreno.timetable.app.entity.holiday.local

import com.fenreno.database.room.RoomHoliday

interface HolidayListener {

    fun onHolidayClicked(holiday: RoomHoliday)
    fun onHolidayLongPressed(holiday: RoomHoliday): Boolean
}
