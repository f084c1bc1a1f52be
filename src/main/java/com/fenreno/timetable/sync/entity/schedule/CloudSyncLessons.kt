/*
 * Converts lessons between the cloud API's lesson objects and local Room lesson rows, for use by
 * the shared syncer base. Incoming lessons have their timetable, subject, teacher, location and
 * lesson-type UUIDs resolved to local ids through the matching managers. Outgoing lessons go the
 * opposite way, looking each local id back up to its UUID. Remote create and update calls are
 * handed straight to the injected service helper.
 */
package com.fenreno.timetable.sync.entity.schedule

import com.fenreno.database.manager.DatabaseManager
import com.fenreno.database.room.RoomLesson
import com.fenreno.database.room.RoomLessonType
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.database.room.RoomLocation
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTeacher
import com.fenreno.database.room.RoomTeacherManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.datetime.totalMinutesSinceMidnight
import com.fenreno.timetable.sync.entity.BaseSyncer
import com.fenreno.utilities.dateandtime.WeekDay

import de.fenreno.cloudapi.core.services.LessonService
import de.fenreno.cloudapi.dto.timetable.CloudLesson
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonPost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper

import java.time.LocalDate

import java.util.UUID

import retrofit2.Response

class CloudSyncLessons(
    private val subjectManager: RoomSubjectManager,
    private val timetableManager: RoomTimetableManager,
    private val teacherManager: RoomTeacherManager,
    private val lessonTypeManager: RoomLessonTypeManager,
    private val locationManager: RoomLocationManager,
    override val service: CloudEntityServiceHelper<CloudLesson, CloudLessonPost, LessonService>,
    override val databaseManager: DatabaseManager<RoomLesson>
) : BaseSyncer<RoomLesson, CloudLesson, CloudLessonPost, LessonService>() {

    /**
     * The caller supplies the existing local id, or null for a new row; the cloud UUID and
     * modification time are copied across.
     */
    override suspend fun CloudLesson.toLocal(id: Long?): RoomLesson {
        // Starts from the cloud's deleted flag, and either required lookup below can only turn it
        // to true, never back to false.
        var isDeleted = this.isDeleted

        // A lesson whose timetable or subject is missing locally is stored as deleted
        val localTimetableId = timetableManager.findByUuid(scheduleId.uuid)?.let { it.localId!! } ?: run {
            isDeleted = true
            0L
        }

        val localSubjectId = subjectManager.findByUuid(subject.uuid)?.let { it.localId!! } ?: run {
            isDeleted = true
            0L
        }

        // Optional references differ from the required ones: a null or unknown UUID simply leaves
        // the local id null and does not mark the lesson deleted.
        val teacher: RoomTeacher? = teacherId?.uuid?.let { teacherManager.findByUuid(it) }
        val location: RoomLocation? = locationId?.uuid?.let { locationManager.findByUuid(it) }
        val roomLessonType: RoomLessonType? = lessonTypeId?.uuid?.let { lessonTypeManager.findByUuid(it) }
        val from: LocalDate? = validFrom
        val to: LocalDate? = validTo

        return RoomLesson(
            localId = id,
            uuid = uuid,
            deleted = isDeleted,
            modified = lastModified.toUtcMillis(),
            name = name,
            null,
            timetableId = localTimetableId,
            subjectId = localSubjectId,
            weekDay = WeekDay.toWeekDay(day),
            startMinutes = startTime.totalMinutesSinceMidnight(),
            endMinutes = endTime.totalMinutesSinceMidnight(),
            validFromMillis = from?.toUtcMillis(),
            validToMillis = to?.toUtcMillis(),
            weekId = binaryWeeks,
            note = note,
            teacherId = teacher?.localId,
            locationId = location?.localId,
            lessonTypeId = roomLessonType?.localId
        )
    }

    /**
     * The posted name comes from the subject, not from the lesson row, and a subject or timetable
     * without a name or UUID makes the assertions throw.
     */
    override suspend fun RoomLesson.toCloud(): CloudLessonPost {
        val subject = subjectManager.get(subjectId)
        return CloudLessonPost(
            name = subject.name!!,
            day = weekDay.toDayOfWeek(),
            startTime = getLocalTimeStart(),
            endTime = getLocalTimeEnd(),
            validFrom = validity?.from,
            validTo = validity?.to,
            binaryWeeks = weekId,
            note = note,
            subjectId = subject.uuid!!,
            scheduleId = timetableManager.get(timetableId).uuid!!,
            locationId = locationId?.let { locationId -> locationManager.get(locationId).uuid },
            lessonTypeId = lessonTypeId?.let { lessonTypeId -> lessonTypeManager.get(lessonTypeId).uuid },
            teacherId = teacherId?.let { teacherId -> teacherManager.get(teacherId).uuid }
        )
    }

    override suspend fun createRemotely(localEntity: CloudLessonPost): CloudLesson = service.create(localEntity)

    /**
     * Updates go through the helper's updateSubject call, and the raw Response is returned so the
     * caller can inspect its status.
     */
    override suspend fun updateRemotely(uuid: UUID, entity: CloudLessonPost): Response<CloudLesson> =
        service.updateSubject(uuid, entity)
}
