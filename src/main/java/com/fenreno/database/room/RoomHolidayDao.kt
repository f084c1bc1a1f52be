package com.fenreno.database.room

import kotlinx.coroutines.flow.Flow

/**
 * Holiday writes and lookup by id, on top of the shared feed and blocking reads.
 */
interface RoomHolidayDao : StundenplanDao<RoomHoliday> {
    override val allFeed: Flow<List<RoomHoliday>>

    override val allBlocking: List<RoomHoliday>

    override fun flow(id: Long): Flow<RoomHoliday>

    fun insert(entity: RoomHoliday): Long

    fun update(entity: RoomHoliday)

    fun delete(entity: RoomHoliday)

    fun find(id: Long): RoomHoliday
}
