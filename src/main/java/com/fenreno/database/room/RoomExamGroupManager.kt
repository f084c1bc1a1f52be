/*
 * Manages exam groups on top of DatabaseManager and creates new groups by name. When a group's
 * dependencies are removed, every exam whose groupId matches the group's localId has that link
 * cleared and is saved back.
 */
package com.fenreno.database.room

import android.content.Context
import com.fenreno.database.manager.DatabaseManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import timber.log.Timber

class RoomExamGroupManager @Inject constructor(dao: RoomExamGroupDao,
                                               private val examDao: RoomExamDao,
                                               context: Context)
    : DatabaseManager<RoomExamGroup>(context, dao, "exam group") {

    override suspend fun removeDependencies(entity: RoomExamGroup) {
        Timber.d("Removing $entity from all exams.")
        // Takes one snapshot of the exam feed via first() and filters it in memory, so exams added
        // after this read are not checked.
        val matchingExams = examDao.getAllFeed().first().filter { it.groupId == entity.localId }
        matchingExams.forEach {
            Timber.w("Removing from ${it.name}")
            it.groupId = null
            examDao.update(it)
        }
    }

    suspend fun create(name: String) {
        // The modified time is the current epoch milliseconds.
        val group = RoomExamGroup(modified = System.currentTimeMillis(), name = name)
        insert(group)
    }
}
