/*
 * Wraps the location DAO in DatabaseManager under the key "location". It adds creation stamped
 * with the current time and a name-sorted listing. It also overrides removeDependencies so lessons
 * pointing at a location lose that link.
 */
package com.fenreno.database.room

import android.content.Context
import com.fenreno.database.manager.DatabaseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class RoomLocationManager @Inject constructor(
    dao: RoomLocationDao,
    private val lessonDao: RoomLessonDao,
    context: Context
) : DatabaseManager<RoomLocation>(context, dao, KEY) {
    companion object {
        private const val KEY = "location"
    }

    suspend fun create(name: String): Long {
        val location = RoomLocation(modified = System.currentTimeMillis(), name = name)
        return insert(location)
    }

    fun fetchAllOrderedByName(): Flow<List<RoomLocation>> {
        // Sorts in memory on every emission, so the list is re-sorted whenever fetchAll emits a
        // change.
        return fetchAll().map { it.sortedBy(RoomLocation::name) }
    }

    override suspend fun removeDependencies(entity: RoomLocation) {
        // first() takes one snapshot of the lesson feed instead of observing it, and every lesson
        // is then scanned in memory for a matching locationId.
        val lessons = lessonDao.getAllFeed().first()
        lessons
            .filter { it.locationId == entity.localId }
            .forEach { lesson ->
                Timber.d("Removing teacher from $lesson")
                // detach the lesson from the removed location
                lessonDao.update(lesson.copy(locationId = null))
            }
    }
}
