/*
 * Generic access contract for a TimeTableEntity type: insert returns a Long id, find may return
 * null, and lists come as a flow or blocking.
 */
package com.fenreno.database.room

import com.fenreno.database.entity.TimeTableEntity
import kotlinx.coroutines.flow.Flow

interface StundenplanDao<T : TimeTableEntity> {
    fun insert(entity: T): Long

    fun update(entity: T)

    fun delete(entity: T)

    fun find(id: Long): T?

    fun flow(id: Long): Flow<T?>

    fun getAllFeed(): Flow<List<T>>

    fun getAllBlocking(): List<T>
}
