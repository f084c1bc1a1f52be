/*
 * Wraps a Room-backed exam table in a manager that turns each stored RoomExam into an Exam by
 * resolving its timetable, subject, type and group through the other injected managers. The query
 * methods build on fetchAll, filter each emitted list by completion, timetable, day or upcoming
 * order, and map rows through toPlus. toPlus deletes a row whose lookup raises MissingEntityError
 * and then throws. create builds a new row from its arguments and inserts it.
 */
package com.fenreno.database.room

import android.content.Context
import com.fenreno.database.entity.Exam
import com.fenreno.database.error.MissingEntityError
import com.fenreno.database.manager.DatabaseManager
import com.fenreno.datetime.toUtcMillis
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomExamManager @Inject constructor(context: Context,
                                          dao: RoomExamDao,
                                          private val timetableManager: RoomTimetableManager,
                                          private val subjectManager: RoomSubjectManager,
                                          private val examTypeManager: RoomExamTypeManager,
                                          private val examGroupManager: RoomExamGroupManager) :
        DatabaseManager<RoomExam>(context, dao, "exam") {

    /**
     * Loads the row with get and converts it, so any error from toPlus reaches the caller.
     */
    suspend fun getPlus(id: Long): Exam = toPlus(get(id))

    fun fetchAllOpen(): Flow<List<Exam>> {
        // toPlus runs inside the flow's map, so one row whose lookup fails makes this emission
        // throw to the collector.
        return fetchAll().map { exams -> exams.filter { !it.isCompleted }.map { toPlus(it) } }
    }

    fun fetchAllOpen(timeTableID: Long): Flow<List<Exam>> {
        // Keeps exams with no timetable as well as matching ones: filtering on 5 keeps rows with
        // null or 5 and drops a row with 3.
        return fetchAllOpen().map { exams -> exams.filter { it.roomExam.timetableId == null || it.roomExam.timetableId == timeTableID } }
    }

    fun fetchAllCompleted(): Flow<List<Exam>> {
        return fetchAll().map { exams -> exams.filter { it.isCompleted }.map { toPlus(it) } }
    }

    fun fetchAllCompleted(timeTableID: Long): Flow<List<Exam>> {
        return fetchAllCompleted().map { exams -> exams.filter { it.roomExam.timetableId == null || it.roomExam.timetableId == timeTableID } }
    }

    /** All exams, open and completed. */
    fun getAllExams(): Flow<List<Exam>> = fetchAll().map { exams -> exams.map { toPlus(it) } }

    /** How many exams fetchAllOpen lists, for one timetable or (null) all of them. */
    fun openExamCountFlow(timeTableID: Long?): Flow<Long> =
        (if (timeTableID == null) fetchAllOpen() else fetchAllOpen(timeTableID)).map { it.size.toLong() }

    /**
     * Null counts completed exams across every timetable; otherwise it counts the ones
     * fetchAllCompleted(timeTableID) keeps.
     */
    fun closedExamCountFlow(timeTableID: Long?): Flow<Long> =
        (if (timeTableID == null) fetchAllCompleted() else fetchAllCompleted(timeTableID)).map { it.size.toLong() }

    /**
     * This override does no work for exams.
     */
    override suspend fun removeDependencies(entity: RoomExam) {
    }

    @JvmOverloads
    fun getUpcomingExams(
        limit: Int? = null,
        timetableID: Long? = null,
        date: LocalDateTime = LocalDateTime.now(),
    ): Flow<List<Exam>> {
        // The comparison is strict and the sort ascending. With exams at 9:00, 11:00 and 14:00,
        // date 10:00 and limit 1, only 11:00 is kept. The default date is taken once per call, not
        // per emission.
        return (if (timetableID == null)
            fetchAllOpen()
        else
            fetchAllOpen(timetableID)).map { exams ->
                exams.filter { it.date > date }.sortedBy { it.date }.let { if (limit != null) it.take(limit) else it }
            }
    }

    fun fetchByDate(date: LocalDate): Flow<List<Exam>> {
        return fetchAll().map { exams -> exams.filter { it.localDateTime.toLocalDate() == date }.map { toPlus(it) } }
    }

    fun fetchByTimetable(timetableId: Long): Flow<List<Exam>> {
        // Unlike fetchAllOpen(timeTableID), rows with a null timetable are left out here.
        return fetchAll().map { exams -> exams.filter { it.timetableId == timetableId }.map { toPlus(it) } }
    }

    suspend fun toPlus(exam: RoomExam): Exam {
        return try {
            // Timetable, type and group are looked up with find only when their id is set, while
            // the subject always goes through get.
            Exam(exam,
                    exam.timetableId?.let { timetableManager.find(it) },
                    subjectManager.get(exam.subjectId),
                    exam.typeId?.let { examTypeManager.find(it) },
                    exam.groupId?.let { examGroupManager.find(it) }
            )
        } catch (e: MissingEntityError) {
            // auto delete orphaned entry
            delete(exam)
            // The row is deleted before the exception is raised, so the caller still sees the
            // failure but the row is gone.
            throw IllegalStateException("Exam corrupted -> ${e.simpleName} missing", e)
        }
    }

    suspend fun delete(exam: Exam) = delete(exam.roomExam)

    suspend fun create(timetable: RoomTimetable?,
                       subject: RoomSubject,
                       date: LocalDateTime,
                       type: RoomExamType?,
                       group: RoomExamGroup?,
                       weight: Float,
                       grade: Float?,
                       note: String?,
                       isWithoutGrade: Boolean): Long {

        // The exam takes the subject's name, the date is stored as UTC millis, and modified is set
        // to the current time. The result is whatever insert returns.
        return insert(RoomExam(
                name = subject.name,
                subjectId = subject.id,
                dateMillis = date.toUtcMillis(),
                timetableId = timetable?.id,
                grade = grade,
                weight = weight,
                note = note,
                isWithoutGrade = isWithoutGrade,
                typeId = type?.localId,
                groupId = group?.localId,
                modified = System.currentTimeMillis()
        ))

    }

}
