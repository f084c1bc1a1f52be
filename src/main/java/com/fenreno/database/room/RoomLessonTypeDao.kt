/*
 * Declares Room's queries and writes for lesson types, each overriding a member of StundenplanDao.
 * getAllFeed and flow are observable streams; the others are blocking calls.
 */
package com.fenreno.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomLessonTypeDao : StundenplanDao<RoomLessonType> {

    /**
     * Returns the row id that Room reports for the newly inserted row.
     */
    @Insert
    override fun insert(entity: RoomLessonType) : Long

    @Update
    override fun update(entity: RoomLessonType)

    @Delete
    override fun delete(entity: RoomLessonType)

    /**
     * LIMIT 1 keeps at most one row, so the call reads a single entity for an id.
     */
    @Query("select * from LessonType where LessonType.local_id=:id LIMIT 1")
    override fun find(id: Long) : RoomLessonType

    /**
     * Hides rows flagged deleted, unlike getAllBlocking below, which returns every row.
     */
    @Query("select * from LessonType where LessonType.deleted=0 ORDER BY LessonType.name ASC")
    override fun getAllFeed(): Flow<List<RoomLessonType>>

    @Query("select * from LessonType ORDER BY LessonType.name ASC")
    override fun getAllBlocking(): List<RoomLessonType>

    /**
     * Emits null while no row has this id.
     */
    @Query("select * from LessonType where LessonType.local_id=:id LIMIT 1")
    override fun flow(id: Long): Flow<RoomLessonType?>
}
