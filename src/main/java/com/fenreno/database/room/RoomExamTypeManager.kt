/*
 * Manages exam types on top of DatabaseManager, offers a name-sorted feed and creates types by
 * name. When a type's dependencies are removed, typeId is cleared on every exam that references
 * it.
 */
package com.fenreno.database.room

import android.content.Context
import com.fenreno.database.manager.DatabaseManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class RoomExamTypeManager @Inject constructor(dao: RoomExamTypeDao, context: Context,
                                              private val examDao: RoomExamDao
) : DatabaseManager<RoomExamType>(context, dao, "exam") {


    /**
     * Fetches all exam types ordered by name.
     */
    fun fetchAllOrderedByName():Flow<List<RoomExamType>> {
        val list = fetchAll()
        // Sorts each emitted list in memory. sortedBy puts null names first and compares
        // case-sensitively.
        return list.map { it.sortedBy { it.name } }
    }

    override suspend fun removeDependencies(entity: RoomExamType) {
        Timber.d("Removing $entity from all exams.")
        // Reads a single snapshot of all exams, and each match is updated in its own call.
        val matchingExams = examDao.getAllFeed().first().filter { it.typeId == entity.localId }
        matchingExams.forEach {
            Timber.w("Removing from ${it.name}")
            it.typeId = null
            examDao.update(it)
        }
    }

    suspend fun create(name: String) {
        val type = RoomExamType(modified = System.currentTimeMillis(), name = name)
        insert(type)
    }
}
