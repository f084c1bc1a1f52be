/*
 * Declares the Room queries that read, insert, update and delete lesson rows under the generic
 * StundenplanDao contract. Flow methods emit again whenever the table changes, while the other
 * methods run once and return directly.
 */
package com.fenreno.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Data access object for a RoomLesson.
 */
@Dao
interface RoomLessonDao : StundenplanDao<RoomLesson> {

    /**
     * Get flow on first lesson with given id.
     */
    @Query("SELECT * from lesson where local_id = :id LIMIT 1")
    override fun flow(id: Long): Flow<RoomLesson?>

    /**
     * Get flow of all lessons.
     */
    @Query("SELECT * from lesson")
    override fun getAllFeed(): Flow<List<RoomLesson>>

    /**
     * Runs the same query as getAllFeed but returns a single list.
     */
    @Query("SELECT * from lesson")
    override fun getAllBlocking(): List<RoomLesson>

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * from lesson where local_id = :id LIMIT 1")
    override fun find(id: Long): RoomLesson?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: RoomLesson): Long

    /**
     * Rows are matched by their local_id primary key.
     */
    @Update
    override fun update(entity: RoomLesson)

    @Delete
    override fun delete(entity: RoomLesson)
}
