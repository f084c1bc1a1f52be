/*
 * Room generates this data access for RoomExamGroup rows in exam_group, with the same
 * StundenplanDao methods as RoomExamDao.
 */
package com.fenreno.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomExamGroupDao : StundenplanDao<RoomExamGroup> {

    @Insert
    override fun insert(entity: RoomExamGroup): Long

    @Delete
    override fun delete(entity: RoomExamGroup)

    @Update
    override fun update(entity: RoomExamGroup)

    /**
     * Null when no group has this id.
     */
    @Query("SELECT * FROM exam_group WHERE id = :id")
    override fun find(id: Long): RoomExamGroup?

    @Query("SELECT * FROM exam_group WHERE id = :id")
    override fun flow(id: Long): Flow<RoomExamGroup?>

    @Query("SELECT * FROM exam_group WHERE deleted=0")
    override fun getAllFeed(): Flow<List<RoomExamGroup>>

    /**
     * Unlike RoomExamDao, this blocking read also skips soft-deleted rows, so it returns one
     * snapshot of what getAllFeed emits.
     */
    @Query("SELECT * FROM exam_group WHERE deleted=0")
    override fun getAllBlocking(): List<RoomExamGroup>

}
