/*
 * Room DAO for the subject table that fills in the StundenplanDao contract. Reads go by local_id
 * or cover the whole table, either as a blocking one-off result or as an observable Flow. Writes
 * use REPLACE on conflict.
 */
package com.fenreno.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomSubjectDao : StundenplanDao<RoomSubject> {

    @Query("SELECT * FROM subject WHERE local_id = :id")
    override fun find(id: Long): RoomSubject?

    @Query("SELECT * FROM subject WHERE local_id = :id")
    override fun flow(id: Long): Flow<RoomSubject>

    @Query("SELECT * FROM subject")
    override fun getAllBlocking(): List<RoomSubject>

    @Query("SELECT * FROM subject")
    override fun getAllFeed(): Flow<List<RoomSubject>>

    /**
     * Returns the SQLite row id of the inserted row; a unique-name clash deletes the old row and
     * inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: RoomSubject): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(entity: RoomSubject)

    @Delete
    override fun delete(entity: RoomSubject)

}
