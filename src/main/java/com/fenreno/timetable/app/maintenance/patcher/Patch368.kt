package com.fenreno.timetable.app.maintenance.patcher

import com.fenreno.database.room.RoomHolidayManager

import kotlinx.coroutines.flow.first

import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * Rewrites every stored holiday unchanged through `RoomHolidayManager.update`, logging each one.
 * It always returns true, so `DatabaseMigrator` reports it as applied.
 */
object Patch368 {
    @JvmStatic
    suspend fun execute(holidayManager: RoomHolidayManager): Boolean {
        // `first()` suspends until the flow emits and uses only that first list.
        val holidays = holidayManager.fetchAll().first()
        holidays.forEach {
            val start = it.startDate
            val end = it.endDate
            Timber.i("updating %s", it)
            holidayManager.update(it)
        }

        return true
    }
}
