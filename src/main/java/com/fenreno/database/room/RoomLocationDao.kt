/*
 * Binds the StundenplanDao contract to the Location table through Room queries.
 */
package com.fenreno.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomLocationDao : StundenplanDao<RoomLocation> {

    @Insert
    override fun insert(entity: RoomLocation) : Long

    @Update
    override fun update(entity: RoomLocation)

    @Delete
    override fun delete(entity: RoomLocation)

    @Query("select * from Location where Location.local_id=:id LIMIT 1")
    override fun find(id: Long) : RoomLocation

    /**
     * Leaves out soft-deleted rows, and Room emits a new list when the table changes.
     */
    @Query("select * from Location where Location.deleted=0 ORDER BY Location.name ASC")
    override fun getAllFeed(): Flow<List<RoomLocation>>

    /**
     * Includes deleted rows too and runs on the calling thread.
     */
    @Query("select * from Location ORDER BY Location.name ASC")
    override fun getAllBlocking(): List<RoomLocation>

    /**
     * Emits null when no row has this id.
     */
    @Query("select * from Location where Location.local_id=:id LIMIT 1")
    override fun flow(id: Long): Flow<RoomLocation?>
}
