/*
 * Keeps lesson rows in Room and turns them into full lessons. Each stored row holds only ids for
 * its timetable, subject, teacher, location and lesson type, and toLesson looks those up through
 * the other managers to build a Lesson. Every query flow starts from fetchAll() and filters the
 * whole table in memory, so it emits again whenever that base flow does. A lesson whose timetable
 * or subject can no longer be loaded is deleted when toLesson meets it, and the caller gets an
 * IllegalStateException.
 */
package com.fenreno.database.room

import android.content.Context
import com.fenreno.database.entity.Lesson
import com.fenreno.database.error.MissingEntityError
import com.fenreno.database.manager.DatabaseManager
import com.fenreno.utilities.dateandtime.LocalDateUtil
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekDay
import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType
import com.fenreno.database.entity.LocalDateValidity
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Manages the lessons. A lesson combines all the information of the sub-entities.
 */
@Singleton
class RoomLessonManager @Inject constructor(
        context: Context,
        lessonDao: RoomLessonDao,
        private val lessonTypeManager: RoomLessonTypeManager,
        private val teacherManager: RoomTeacherManager,
        private val locationManager: RoomLocationManager,
        private val timetableManager: RoomTimetableManager,
        private val subjectManager: RoomSubjectManager
) : DatabaseManager<RoomLesson>(context, lessonDao, "lesson") {


    /**
     * Timetable and subject must already be saved, because their localId is read with !! and a
     * null id throws before anything is inserted; the other links may be null.
     */
    suspend fun create(timeTable: RoomTimetable,
                       subject: RoomSubject,
                       teacher: RoomTeacher?,
                       location: RoomLocation?,
                       lessonType: RoomLessonType?,
                       weekDay: WeekDay,
                       weekConfig: WeekConfig?,
                       start: LocalTime,
                       end: LocalTime,
                       validity: LocalDateValidity?,
                       note: String?,
                       name: String? = subject.name
    ): Long {
        // Times are kept as whole minutes after midnight, so 8:30 becomes 30600 seconds / 60 =
        // 510, and any seconds are dropped by integer division.
        val lesson = RoomLesson(
                name = name,
                timetableId = timeTable.localId!!,
                subjectId = subject.localId!!,
                teacherId = teacher?.localId,
                locationId = location?.localId,
                lessonTypeId = lessonType?.localId,
                weekDay = weekDay,
                modified = System.currentTimeMillis(),
                weekId = weekConfig?.intValue(),
                // start of the lesson in minutes after 0:00 am of that day
                startMinutes = start.toSecondOfDay() / 60,
                // end of the lesson in minutes after 0:00 am of that day
                endMinutes = end.toSecondOfDay() / 60,
                note = note
        )

        // Validity is not a constructor argument here, so it is assigned on the built row before
        // the insert.
        lesson.validity = validity

        // Returns whatever the inherited insert returns for the new row.
        return insert(lesson, false)
    }


    suspend fun delete(lesson: Lesson) {
        withContext(Dispatchers.IO) {
            // The argument is a RoomLesson, so this calls the inherited delete overload rather
            // than this method again.
            delete(lesson.roomLesson)  // delete the lesson
        }
    }

    /**
     * Lessons have no dependent rows, so nothing has to be removed before a lesson is deleted.
     */
    override suspend fun removeDependencies(entity: RoomLesson) {
        // nothing to do
    }

    /**
     * @param id of the lesson.
     * @return the [Lesson] representing this database entity.
     */
    suspend fun fetchPlus(id: Long): Lesson {
        return toLesson(get(id))
    }

    /**
     * Fetches all raw lessons from a timetable.
     * @return a list of raw lessons.
     */
    fun fetchByTimetable(timetableId: Long): Flow<List<RoomLesson>> {
        // Logs the lesson count for the timetable on every emission.
        return fetchAll().map{it.filter{it.timetableId == timetableId}}.onEach{Timber.d("Timetable $timetableId has ${it.size} lessons")}
    }

    /**
     * Fetches all [Lesson]s from a timetable.
     * @return a list of lessons.
     */
    fun fetchByTimetablePlus(timetableId: Long): Flow<List<Lesson>> {
        // Sequence map lambdas cannot suspend, so runBlocking calls toLesson for each row and
        // blocks the collecting thread until it returns.
        return fetchAll().map{it.asSequence().filter{it.timetableId == timetableId}.map{runBlocking{toLesson(it)}}.toList()}
    }

    /** Follows the lessons a teacher gives, in every timetable. */
    fun observeLessons(teacher: RoomTeacher): Flow<List<Lesson>> =
            fetchAll().map { lessons -> lessons.filter { it.teacherId == teacher.localId }.map { toLesson(it) } }

    /**
     * Fetches all lessons of a given subject in the given timetable, mapped to the #[Lesson] model.
     */
    fun fetchBySubject(
            timetableId: Long,
            subjectId: Long
    ): Flow<List<Lesson>> {
        // Builds on fetchByTimetable, so its log line also runs here before the subject filter.
        return fetchByTimetable(timetableId)
                .map{rawLessons ->
                    rawLessons
                            .asSequence()
                            .filter { it.subjectId == subjectId }
                            .map{runBlocking{toLesson(it)}}
                            .toList()
                }
    }

    /**
     * Fetches the lessons valid on the given date, sorted by their start time.
     */
    fun getLessonsForDate(timetable: RoomTimetable,
                          localDate: LocalDate,
                          weekType: WeekType?,
                          weekMode: WeekMode): Flow<List<Lesson>> {
        // The weekday is worked out once, outside the flow, and compared with each row's stored
        // weekDay.
        val day = LocalDateUtil.dayLocalDateDayOfWeekToCalendarDay(localDate)
        // A null weekType keeps every week. Week and weekday filters run on raw rows before
        // toLesson, so no lookups are done for rows already excluded. A lesson with no validity
        // counts as valid on any date.
        return fetchByTimetable(timetable.id)
                .map{rawLessons ->
                    rawLessons
                            .asSequence()
                            .filter { it.weekDay == day }
                            .filter { weekType == null || WeekConfig(weekMode, it.enabledWeeks()).contains(weekType) }
                            .map{runBlocking{toLesson(it)}}
                            .filter { it.validity?.isValidOn(localDate) ?: true }
                            .sortedBy { it.start }
                            .toList()
                }

    }

    /**
     * Gathers the distinct start and end times across all timetables, both sorted ascending.
     */
    fun fetchAllTimes(): Flow<Pair<List<LocalTime>, List<LocalTime>>> {
        return fetchAll()
                .map { rawLessons ->
                    val localTimeStarts = HashSet<LocalTime>()
                    // The two sets are kept apart, so index i of the start list need not match
                    // index i of the end list. For example, 8:00–9:00 and 8:00–9:30 give starts
                    // [8:00] and ends [9:00, 9:30].
                    val localTimeEnds = HashSet<LocalTime>()
                    rawLessons.forEach { lesson ->
                        localTimeStarts.add(lesson.getLocalTimeStart())
                        localTimeEnds.add(lesson.getLocalTimeEnd())
                    }
                    Pair(localTimeStarts.sorted(), localTimeEnds.sorted())
                }
    }

    /**
     * Maps a [RoomLesson] to a [Lesson] by fetching the related data.
     */
    suspend fun toLesson(roomLesson: RoomLesson): Lesson {
        // Optional links are only looked up when their id is set. They use find and are outside
        // the try below.
        val roomLessonType = roomLesson.lessonTypeId?.let { lessonTypeManager.find(it) }
        val roomTeacher = roomLesson.teacherId?.let { teacherManager.find(it) }
        val roomLocation = roomLesson.locationId?.let { locationManager.find(it) }

        // Timetable and subject are required, and get on a missing row throws MissingEntityError.
        try {
            val roomTimetable = timetableManager.get(roomLesson.timetableId)
            val roomSubject = subjectManager.get(roomLesson.subjectId)

            return Lesson(roomLesson, roomTimetable, roomSubject, roomTeacher, roomLocation, roomLessonType)
        } catch (e: MissingEntityError) {
            // The broken row is removed before rethrowing, so later fetches will not return it
            // again.
            delete(roomLesson)
            // The original error is kept as the cause, and its simpleName goes into the message.
            throw java.lang.IllegalStateException("Lesson corrupted -> ${e.simpleName} missing", e)
        }
    }
}
