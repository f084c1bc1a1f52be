/*
 * Defines the Room DAO for the "teacher" table through StundenplanDao, with the same query set as
 * the task DAO. The Flow variants re-emit on table changes, and getAllBlocking and find run on the
 * calling thread.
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
interface RoomTeacherDao : StundenplanDao<RoomTeacher> {

    /**
     * Rows are sorted by updated_timestamp in ascending order, with NULL timestamps first.
     */
    @Query("SELECT * FROM teacher ORDER BY updated_timestamp")
    abstract override fun getAllFeed(): Flow<List<RoomTeacher>>

    @Query("SELECT * FROM teacher ORDER BY updated_timestamp")
    abstract override fun getAllBlocking(): List<RoomTeacher>

    @Query("SELECT * FROM teacher WHERE id = :id ORDER BY updated_timestamp")
    abstract override fun flow(id: Long): Flow<RoomTeacher?>

    /**
     * An insert that clashes with an existing id replaces the whole old row and returns the row
     * id.
     */
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    override fun insert(obj: RoomTeacher): Long

    @Update
    override fun update(obj: RoomTeacher)

    @Delete
    override fun delete(obj: RoomTeacher)

    /**
     * find returns null when no teacher has this id.
     */
    @Query("Select * FROM teacher WHERE id = :id")
    override fun find(id: Long): RoomTeacher?
}
