/*
 * Room generates this data access for RoomExam rows, covering the StundenplanDao contract with
 * single-row writes and reads of one row by id or of the whole table.
 */
package com.fenreno.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomExamDao : StundenplanDao<RoomExam> {

    @Insert
    override fun insert(entity: RoomExam): Long

    @Delete
    override fun delete(entity: RoomExam)

    @Update
    override fun update(entity: RoomExam)

    /**
     * Returns null when no row matches; flow below runs the same query as an observable stream.
     */
    @Query("SELECT * FROM exams WHERE id = :id")
    override fun find(id: Long): RoomExam?

    @Query("SELECT * FROM exams WHERE id = :id")
    override fun flow(id: Long): Flow<RoomExam?>

    /**
     * Skips soft-deleted rows, unlike getAllBlocking.
     */
    @Query("SELECT * FROM exams WHERE deleted=0")
    override fun getAllFeed(): Flow<List<RoomExam>>

    /**
     * Blocking!
     */
    @Query("SELECT * FROM exams")
    override fun getAllBlocking(): List<RoomExam>

}
