/*
 * Keeps one timetable marked as active and hands it to collectors as a flow, creating a default
 * timetable when none exists. Preferences store the active id, and a state flow caches the
 * resolved timetable. When the cache is null, the next collector looks the timetable up again
 * under a mutex. Creating or selecting a timetable writes the id to preferences first, then
 * updates the cache.
 */
package com.fenreno.database.room

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenreno.database.R
import com.fenreno.database.manager.DatabaseManager
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@Singleton
class RoomTimetableManager @Inject constructor(
    dao: RoomTimetableDao,
    context: Context,
    @Named("default_timtable_name") private val defaultName: Int,
    private val preferences: SharedPreferences,
    private val lessonDao: RoomLessonDao,
    private val examDao: RoomExamDao
) : DatabaseManager<RoomTimetable>(context, dao, "timetable") {
    /**
     * Null means not resolved yet; any non-null value goes straight to collectors of the active
     * timetable flow.
     */
    private val activeTimetableStateFlow = MutableStateFlow<RoomTimetable?>(null)
    private val activeTimetableLookup = Mutex()

    companion object {
        // Preference key holding the active timetable's id as a Long; -1 is read back when nothing
        // was stored.
        private const val PREFS_ACTIVE_TIMETABLE_ID = "activetimetableid"

        /**
         * in minutes if not set in preferences
         */
        private const val DEFAULT_LESSON_DURATION_MINUTES = 45L
    }

    suspend fun create(name: String): Long {
        val id = insert(
            RoomTimetable(
                modified = System.currentTimeMillis(),
                name = name
            )
        )
        // The new timetable becomes active in preferences; clearing the cached state flow makes
        // collectors resolve it from there.
        setActiveTimeTableID(id)
        activeTimetableStateFlow.value = null
        return id
    }

    override suspend fun removeDependencies(entity: RoomTimetable) {
        // Takes one snapshot of all lessons and filters it in memory; matching lessons are marked
        // deleted and updated, not removed.
        lessonDao.getAllFeed().first()
            .filter { it.timetableId == entity.localId }
            .onEach {
                it.deleted = true
                lessonDao.update(it)
                Timber.d("Soft-deleted $it")
            }

        // Exams outlive the timetable: only their link to it is cleared.
        examDao.getAllFeed().first()
            .filter { it.timetableId == entity.localId }
            .onEach {
                it.timetableId = null
                examDao.update(it)
                Timber.d("Removed timetable from $it")
            }
    }

    private suspend fun createDefaultTimetable(): Long {
        Timber.i("Creating a new timetable")
        val defaultName = context.getString(this.defaultName)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Gives the resource's text, a space, then the current calendar year, formatted with the
        // default locale.
        val fullName = String.format(Locale.getDefault(), "%s %d", defaultName, year)
        return create(name = fullName)
    }

    fun setActiveTimetable(timetable: RoomTimetable) {
        setActiveTimeTableID(timetable.id)
        // A state flow's tryEmit cannot fail, so collectors get this timetable at once without a
        // lookup.
        activeTimetableStateFlow.tryEmit(timetable)
    }

    private fun setActiveTimeTableID(timetableId: Long) {
        preferences.edit {
            putLong(PREFS_ACTIVE_TIMETABLE_ID, timetableId)
        }
    }

    fun getActiveTimetableFlow(): Flow<RoomTimetable> {
        Timber.d("Get active timetable")
        // A cached value passes through, and a null one starts the lookup below.
        // distinctUntilChanged drops the repeat that arrives when the lookup's own emit comes back
        // through this transform.
        return activeTimetableStateFlow.transform<RoomTimetable?, RoomTimetable> {
            if (it != null) {
                emit(it)
                return@transform
            }

            // One lookup at a time: collectors starting together would otherwise each create a
            // default timetable. One that waited takes the timetable the one before it cached.
            val result: RoomTimetable? = activeTimetableLookup.withLock {
                activeTimetableStateFlow.value?.let { return@withLock it }
                // Fallback order: the id in preferences, then the first timetable from fetchAll,
                // then a newly created default one.
                val idFromPreferences = preferences.getLong(PREFS_ACTIVE_TIMETABLE_ID, -1L)
                val activeFromPrefs = find(idFromPreferences)
                val result: RoomTimetable? = if (activeFromPrefs != null) {
                    Timber.i("Got active timetable from prefs")
                    activeFromPrefs
                } else {
                    Timber.w("There is no active timetable set")

                    fetchAll().first().firstOrNull()?.also {
                        Timber.i("${it.name} is now the default timetable")
                    } ?: run {
                        Timber.i("No timetables so new one will be created")
                        // Runs inside the lock; create sets the cache to null, and the emit below
                        // replaces that null with the timetable read back by get.
                        val newId = createDefaultTimetable()
                        get(newId)
                    }
                }

                activeTimetableStateFlow.emit(result)
                result
            }

            // Nothing is emitted when the lookup yields null; the flow then waits for the next
            // state value.
            if (result != null) {
                emit(result)
            }
        }.distinctUntilChanged()
    }

    /**
     * Suspends until the flow yields a timetable, which may mean creating the default one first.
     */
    suspend fun getActiveTimeTable(): RoomTimetable = getActiveTimetableFlow().first()

    fun getDefaultLessonLength(): Duration {
        // Stored as a string: "50" gives 50 minutes and unset gives 45. A non-numeric value also
        // gives 45.
        val lessonLengthMinutes = preferences.getString(
            context.getString(R.string.pref_key_default_lesson_length_minutes),
            null
        )?.toLongOrNull() ?: DEFAULT_LESSON_DURATION_MINUTES

        return Duration.ofMinutes(lessonLengthMinutes)
    }

}
