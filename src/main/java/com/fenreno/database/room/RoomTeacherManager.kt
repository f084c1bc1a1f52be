/*
 * Adds teacher-specific operations to the shared database manager for the "teacher" table. It
 * creates teachers stamped with the current time, streams them sorted by name, and clears lesson
 * links to a removed teacher.
 */
package com.fenreno.database.room

import android.content.Context
import com.fenreno.database.manager.DatabaseManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class RoomTeacherManager @Inject constructor(
    dao: RoomTeacherDao,
    private val lessonDao: RoomLessonDao,
    context: Context
) : DatabaseManager<RoomTeacher>(context, dao, "teacher") {

    suspend fun create(name: String) {
        insert(
            RoomTeacher(
                name = name,
                modified = System.currentTimeMillis()
            )
        )
    }

    fun fetchAllOrderedByName(): Flow<List<RoomTeacher>> = fetchAll()
        .map { list -> list.sortedBy { it.name } }

    override suspend fun removeDependencies(entity: RoomTeacher) {
        // Only the first emission of the lesson feed is read, so this works on one snapshot of all
        // lessons; each lesson whose teacherId equals this teacher's localId is saved again with a
        // null teacher.
        val referencedLessons = lessonDao.getAllFeed().first().filter { it.teacherId == entity.localId }
        referencedLessons.forEach { lesson ->
            Timber.d("Removing teacher from $lesson")
            lessonDao.update(lesson.copy(teacherId = null))
        }
    }
}
