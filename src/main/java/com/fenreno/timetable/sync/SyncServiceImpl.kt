/*
 * Runs a full cloud synchronization by building an ordered list of per-entity syncers and running
 * them one after another, then records the outcome in SharedPreferences. sync() gets the list from
 * getSyncerList(), which fetches credentials, deletes empty non-active timetables, and then
 * combines the schedule and subject syncers with the lesson, exam and task groups that their
 * preferences enable. After a successful run the run count is stored, and the current time is
 * saved both as epoch millis and in a StateFlow. An ApiError removes the count and is mapped to
 * SyncResult.Failed or SyncResult.Error. getLastSuccessfulSync fills the flow from preferences the
 * first time it is read.
 */
package com.fenreno.timetable.sync

import android.content.Context
import android.content.SharedPreferences

import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.database.room.RoomExamGroupManager
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTeacherManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.sync.entity.BaseSyncer
import com.fenreno.timetable.sync.entity.exams.SyncExamGroups
import com.fenreno.timetable.sync.entity.exams.SyncExamTypes
import com.fenreno.timetable.sync.entity.exams.SyncExams
import com.fenreno.timetable.sync.entity.schedule.CloudSyncLessons
import com.fenreno.timetable.sync.entity.schedule.SyncLessonTypes
import com.fenreno.timetable.sync.entity.schedule.SyncLocations
import com.fenreno.timetable.sync.entity.schedule.SyncSchedules
import com.fenreno.timetable.sync.entity.schedule.SyncSubjects
import com.fenreno.timetable.sync.entity.schedule.SyncTeacher
import com.fenreno.timetable.sync.entity.tasks.SyncTasks

import de.fenreno.cloudapi.dto.Dto
import de.fenreno.cloudapi.dto.DtoPost
import de.fenreno.cloudapi.error.ApiError
import de.fenreno.cloudapi.helper.ExamGroupServiceHelper
import de.fenreno.cloudapi.helper.ExamServiceHelper
import de.fenreno.cloudapi.helper.ExamTypeServiceHelper
import de.fenreno.cloudapi.helper.LessonServiceHelper
import de.fenreno.cloudapi.helper.LessonTypeServiceHelper
import de.fenreno.cloudapi.helper.LocationServiceHelper
import de.fenreno.cloudapi.helper.ScheduleServiceHelper
import de.fenreno.cloudapi.helper.SubjectServiceHelper
import de.fenreno.cloudapi.helper.TaskServiceHelper
import de.fenreno.cloudapi.helper.TeacherServiceHelper
import de.fenreno.cloudapi.helper.account.AccountService
import de.fenreno.cloudapi.helper.account.BasicAuth

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.system.measureTimeMillis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * Synchronization service implementation.
 */
@Singleton
class SyncServiceImpl @Inject constructor(
    private val accountService: AccountService,
    private val context: Context,
    private val subjectManager: RoomSubjectManager,
    private val timetableManager: RoomTimetableManager,
    private val locationManager: RoomLocationManager,
    private val lessonTypeManager: RoomLessonTypeManager,
    private val examTypeManager: RoomExamTypeManager,
    private val examManager: RoomExamManager,
    private val examGroupManager: RoomExamGroupManager,
    private val taskManager: RoomTaskManager,
    private val teacherManager: RoomTeacherManager,
    private val lessonManager: RoomLessonManager,
    private val sharedPreferences: SharedPreferences,
) : SyncService {

    /**
     * Last successful sync time kept in memory; it stays null until setLastSyncNow emits or
     * getLastSuccessfulSync loads a stored value.
     */
    private val lastSyncFlow: MutableStateFlow<LocalDateTime?> = MutableStateFlow(null)

    override suspend fun sync(): SyncResult {
        // Number this run will carry if it succeeds: the stored count plus one. A missing key
        // reads as 0, so the first run, and the first run after a failure, is #1; with 4 stored,
        // this run is #5.
        val sc =
            sharedPreferences.getLong(PREFS_KEY_SUCCESSFUL_SYNC_COUNT, 0) + 1L
        Timber.i("Run sync #")
        try {
            // Syncers run one at a time in list order. The first ApiError ends the loop, so the
            // remaining syncers are skipped and the work of earlier ones is kept. Only ApiError is
            // caught here; any other exception reaches the caller.
            getSyncerList().forEach { syncer ->
                measureTimeMillis {
                    // measureTimeMillis times each syncer, and the log converts by truncation, so
                    // 1999 ms is logged as 1 second.
                    syncer.sync()
                }.also { millis ->
                    Timber.d("${syncer.service.endpointName} sync took ${TimeUnit.MILLISECONDS.toSeconds(millis)} seconds.")
                }
            }
            // Success is recorded only after every syncer in the list has finished.
            onSyncSuccessful(sc)
            return SyncResult.Success
        } catch (e: ApiError) {
            val failMessage = "Full sync (#$sc) failed"
            Timber.e(e, failMessage)
            // Removing the key resets the count, so the next attempt is numbered #1 again.
            sharedPreferences
                .edit()
                .remove(PREFS_KEY_SUCCESSFUL_SYNC_COUNT)
                .apply()

            // This when is an expression with no else, so it must cover every ApiError case;
            // adding a new case to ApiError makes this stop compiling until it is mapped.
            // Authorization and not-found errors give Failed, offline and server errors give
            // Error.
            return when (e) {
                is ApiError.AuthorizationError -> SyncResult.Failed

                ApiError.NotFound -> SyncResult.Failed

                ApiError.OfflineError -> SyncResult.Error

                is ApiError.ServerError -> SyncResult.Error
            }
        }
    }

    /**
     * Saves the count first, then the timestamp, so both change only after a full successful run.
     */
    private suspend fun onSyncSuccessful(sc: Long) {
        Timber.i("full sync (#$sc) successful")
        sharedPreferences
            .edit()
            .putLong(PREFS_KEY_SUCCESSFUL_SYNC_COUNT, sc)
            .apply()

        setLastSyncNow()
    }

    /**
     * Converts the local time to epoch millis with the system default zone. getLastSuccessfulSync
     * converts back with the same zone, so the stored value gives the same local time as long as
     * the device zone does not change. apply() writes asynchronously, while emit updates flow
     * collectors at once.
     */
    private suspend fun setLastSyncNow() = withContext(Dispatchers.IO) {
        val now = LocalDateTime.now()
        val epochMillis = now
            .atZone(ZoneId.systemDefault())
            .toInstant().toEpochMilli()

        sharedPreferences
            .edit()
            .putLong(PREFS_KEY_LAST_SYNC, epochMillis)
            .apply()
        lastSyncFlow.emit(now)
    }

    /**
     * Reads from preferences only while the flow is still null. A stored 0, the default when
     * nothing was saved, leaves the flow null. Callers get a read-only view that later
     * setLastSyncNow emissions also reach.
     */
    override suspend fun getLastSuccessfulSync(): StateFlow<LocalDateTime?> = withContext(Dispatchers.IO) {
        if (lastSyncFlow.value == null) {
            val lastSync = sharedPreferences.getLong(PREFS_KEY_LAST_SYNC, 0)
            if (lastSync > 0) {
                val dateTime = Instant.ofEpochMilli(lastSync)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                lastSyncFlow.emit(dateTime)
            }
        }
        lastSyncFlow.asStateFlow()
    }

    private suspend fun getSyncerList(): List<BaseSyncer<*, *, *, *>> {
        // Credentials are fetched before any database change, and the same BasicAuth is passed to
        // every service helper built below.
        val basicAuth = accountService.requireBasicAuth()

        // Empty timetables are removed at the start of every sync, before any syncer runs.
        removeAllTimetablesWithoutChildren()

        // The list is mutable so the optional groups can be appended. The final order is schedules
        // and subjects, then teachers, lesson types, locations and lessons, then exam types, exam
        // groups and exams, and tasks last.
        val baseSyncer = getBaseSyncer(basicAuth)

        if (shouldSyncLessons()) {
            baseSyncer.addAll(getLessonSyncer(basicAuth))
        } else {
            Timber.i("Lesson sync is DISABLED")
        }

        if (shouldSyncExams()) {
            baseSyncer.addAll(getExamSyncer(basicAuth))
        } else {
            Timber.i("Exam sync is DISABLED")
        }

        if (shouldSyncTasks()) {
            baseSyncer.add(getTaskSyncer(basicAuth))
        } else {
            Timber.i("Task sync is DISABLED")
        }
        return baseSyncer
    }

    /**
     * The task syncer gets the subject manager as well as its own task manager.
     */
    private fun getTaskSyncer(basicAuth: BasicAuth): BaseSyncer<out TimeTableEntity, out Dto, out DtoPost, out Any> {
        val tasksHelper = TaskServiceHelper(context, basicAuth)
        return SyncTasks(
            subjectManager = subjectManager,
            service = tasksHelper,
            databaseManager = taskManager,
        )
    }

    private fun getExamSyncer(basicAuth: BasicAuth): List<BaseSyncer<out TimeTableEntity, out Dto, out DtoPost, out Any>> {
        // exams
        val examGroupServiceHelper = ExamGroupServiceHelper(context, basicAuth)
        val examTypeServiceHelper = ExamTypeServiceHelper(context, basicAuth)
        val examService = ExamServiceHelper(context, basicAuth)
        // Exam types and exam groups come before exams in this list. The exam syncer also receives
        // their managers, along with the timetable and subject managers.
        return listOf(
            SyncExamTypes(
                service = examTypeServiceHelper,
                databaseManager = examTypeManager,
            ),
            SyncExamGroups(
                service = examGroupServiceHelper,
                databaseManager = examGroupManager,
            ),
            SyncExams(
                service = examService,
                databaseManager = examManager,
                examGroupManager = examGroupManager,
                examTypeManager = examTypeManager,
                scheduleManager = timetableManager,
                subjectManager = subjectManager,
            ),
        )
    }

    private fun getBaseSyncer(basicAuth: BasicAuth): MutableList<BaseSyncer<out TimeTableEntity, out Dto, out DtoPost, out Any>> {
        val subjectsService = SubjectServiceHelper(context, basicAuth)
        val scheduleService = ScheduleServiceHelper(context, basicAuth)

        return mutableListOf(
            SyncSchedules(
                service = scheduleService,
                databaseManager = timetableManager,
            ),
            SyncSubjects(
                service = subjectsService,
                databaseManager = subjectManager,
            ),
        )
    }

    private fun getLessonSyncer(basicAuth: BasicAuth): List<BaseSyncer<out TimeTableEntity, out Dto, out DtoPost, out Any>> {

        val teacherService = TeacherServiceHelper(context, basicAuth)
        val lessonTypeService = LessonTypeServiceHelper(context, basicAuth)
        val locationService = LocationServiceHelper(context, basicAuth)
        val lessonService = LessonServiceHelper(context, basicAuth)

        // Teachers, lesson types and locations come before lessons in this list. CloudSyncLessons
        // receives their managers, along with the subject and timetable managers.
        return listOf(
            SyncTeacher(
                service = teacherService,
                databaseManager = teacherManager,
            ),

            SyncLessonTypes(
                service = lessonTypeService,
                databaseManager = lessonTypeManager,
            ),

            SyncLocations(
                service = locationService,
                databaseManager = locationManager,
            ),
            CloudSyncLessons(
                subjectManager = subjectManager,
                timetableManager = timetableManager,
                teacherManager = teacherManager,
                lessonTypeManager = lessonTypeManager,
                locationManager = locationManager,
                service = lessonService,
                databaseManager = lessonManager,
            ),
        )
    }

    /**
     * This method and the two below it read their keys from string resources and default to true,
     * so each group is synced unless its preference has been set to false.
     */
    private fun shouldSyncTasks(): Boolean {
        return sharedPreferences.getBoolean(
            context.getString(R.string.pref_key_sync_tasks),
            true
        )
    }

    private fun shouldSyncExams(): Boolean {
        return sharedPreferences.getBoolean(
            context.getString(R.string.pref_key_sync_exams),
            true
        )
    }

    private fun shouldSyncLessons(): Boolean {
        return sharedPreferences.getBoolean(
            context.getString(R.string.pref_key_sync_lessons),
            true
        )
    }

    /**
     * Removes all timetables other than the active one that have neither lessons nor exams.
     */
    private suspend fun removeAllTimetablesWithoutChildren() {
        // Any timetable whose id matches the active one is filtered out, so the active timetable
        // is never deleted, even when empty.
        val activeTimetable = timetableManager.getActiveTimeTable()
        // first() takes a single snapshot of each flow. A timetable is deleted only when both its
        // lesson list and its exam list are empty.
        timetableManager
            .fetchAll()
            .first()
            .filter { it.id != activeTimetable.id }
            .filter { timetable ->
                // no lessons and no exams in this timetable

                val hasLessons = lessonManager.fetchByTimetable(timetable.id)
                    .first()
                    .isNotEmpty()

                val hasExams = examManager.fetchByTimetable(timetable.id)
                    .first()
                    .isNotEmpty()

                val isEmpty = !hasLessons && !hasExams

                Timber.e("Timetable ${timetable.name} has no entities? $isEmpty")
                isEmpty
            }
            .forEach {
                // Each empty timetable is deleted with its own call.
                timetableManager.delete(it)
            }
    }

    companion object {
        /**
         * Counts consecutive successful full syncs; it is overwritten on success and removed on an
         * ApiError.
         */
        private const val PREFS_KEY_SUCCESSFUL_SYNC_COUNT = "successful_sync_count"

        /**
         * Epoch milliseconds of the last successful sync; it is never cleared on failure.
         */
        private const val PREFS_KEY_LAST_SYNC = "last_successful_sync"
    }
}
