/*
 * Declares the Room queries for the exam type table: blocking reads, Flow feeds that re-emit when
 * the table changes, and single-row insert, update and delete.
 */
package com.fenreno.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomExamTypeDao : StundenplanDao<RoomExamType> {
    @Query("SELECT * FROM RoomExamType")
    override fun getAllBlocking(): List<RoomExamType>

    @Query("SELECT * FROM RoomExamType")
    override fun getAllFeed(): Flow<List<RoomExamType>>

    @Query("SELECT * FROM RoomExamType WHERE local_id == :id")
    override fun find(id: Long): RoomExamType

    @Query("SELECT * FROM RoomExamType WHERE local_id = :id")
    override fun flow(id: Long): Flow<RoomExamType?>

    /**
     * Returns the new rowid. local_id is an INTEGER primary key, so the rowid is the id, and a
     * null localId lets SQLite assign one.
     */
    @Insert
    override fun insert(entity: RoomExamType): Long

    @Update
    override fun update(entity: RoomExamType)

    @Delete
    override fun delete(entity: RoomExamType)
}
