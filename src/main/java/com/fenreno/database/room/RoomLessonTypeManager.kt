/*
 * Adds lesson-type operations to the generic DatabaseManager: creating a type stamped with the
 * current time, unlinking lessons from a type that is being removed, and a name-sorted feed.
 * Lessons are never deleted here; only their lessonTypeId reference is cleared.
 */
package com.fenreno.database.room

import android.content.Context
import com.fenreno.database.manager.DatabaseManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class RoomLessonTypeManager @Inject constructor(
    dao: RoomLessonTypeDao,
    private val lessonDao: RoomLessonDao,
    context: Context
) : DatabaseManager<RoomLessonType>(context, dao, "lesson type") {

    /**
     * Creates a new lesson type with a name.
     */
    suspend fun create(name: String): Long {
        // uuid stays null and deleted false; the null localId leaves key generation to Room.
        val lessonType = RoomLessonType(modified = System.currentTimeMillis(), name = name)
        return insert(lessonType)
    }

    /**
     * Ensure, there are no dependencies (i.e. lessons) left
     */
    override suspend fun removeDependencies(entity: RoomLessonType) {
        // first() takes only the current list from the feed, so the loop runs once rather than on
        // every later change.
        lessonDao.getAllFeed().first()
            .filter { it.lessonTypeId == entity.localId }
            .forEach {
                Timber.d("Removing lesson type from $it")
                // copy keeps every other lesson field and clears only the link to this type.
                lessonDao.update(it.copy(lessonTypeId = null))
            }
    }

    /**
     * Get all lesson types, ordered by their name
     */
    fun fetchAllOrderedByName() : Flow<List<@JvmSuppressWildcards RoomLessonType>> = fetchAll()
        .map {
            // sortedBy uses case-sensitive String order with null names first, e.g. [null, "Zoo",
            // "art"].
            it.sortedBy { lessonType -> lessonType.name }
        }

}
