/*
 * Narrows the StundenplanDao contract to RoomHoliday, re-declaring its Flow feeds, blocking reads,
 * insert returning a Long, update, delete and lookup by id.
 */
package com.fenreno.database.room

import kotlinx.coroutines.flow.Flow

interface RoomHolidayDao : StundenplanDao<RoomHoliday> {
    override fun getAllFeed(): Flow<List<RoomHoliday>>

    override fun getAllBlocking(): List<RoomHoliday>

    override fun flow(id: Long): Flow<RoomHoliday>

    override fun insert(entity: RoomHoliday): Long

    override fun update(entity: RoomHoliday)

    override fun delete(entity: RoomHoliday)

    override fun find(id: Long): RoomHoliday
}
