/*
 * Binds the generic StundenplanDao contract to RoomTimetable, so each operation takes or returns
 * the concrete type; insert yields a Long and find may yield null.
 */
package com.fenreno.database.room

import kotlinx.coroutines.flow.Flow

interface RoomTimetableDao : StundenplanDao<RoomTimetable> {
    override fun delete(entity: RoomTimetable)

    override fun find(id: Long): RoomTimetable?

    override fun flow(id: Long): Flow<RoomTimetable>

    override fun getAllBlocking(): List<RoomTimetable>

    override fun getAllFeed(): Flow<List<RoomTimetable>>

    override fun insert(entity: RoomTimetable): Long

    override fun update(entity: RoomTimetable)
}
