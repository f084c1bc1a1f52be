/*
 * Defines the Room DAO for the "task" table through the generic StundenplanDao contract. The Flow
 * queries re-emit whenever the table changes, while the blocking ones run on the calling thread.
 */
package com.fenreno.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fenreno.database.room.StundenplanDao
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomTaskDao : StundenplanDao<RoomTask> {

    /**
     * Rows come back in ascending modification time, and SQLite sorts NULL timestamps first.
     */
    @Query("SELECT * FROM task ORDER BY updated_timestamp")
    abstract override fun getAllFeed(): Flow<List<RoomTask>>

    @Query("SELECT * FROM task ORDER BY updated_timestamp")
    abstract override fun getAllBlocking(): List<RoomTask>

    /**
     * The Flow emits null while no row has this id.
     */
    @Query("SELECT * FROM task WHERE id = :id ORDER BY updated_timestamp")
    abstract override fun flow(id: Long): Flow<RoomTask?>

    /**
     * REPLACE means that inserting a task whose id already exists deletes the old row and inserts
     * the new one. The returned Long is the row id.
     */
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    override fun insert(task: RoomTask): Long

    /**
     * Update and delete both match rows by the primary key, localId.
     */
    @Update
    override fun update(task: RoomTask)

    @Delete
    override fun delete(task: RoomTask)

    @Query("Select * FROM task WHERE id = :id")
    override fun find(id: Long): RoomTask?
}
