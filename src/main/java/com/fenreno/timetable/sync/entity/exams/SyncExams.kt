/*
 * Converts exams between the local Room store and the cloud exam service. Pushing turns each local
 * foreign key (subject, timetable, group, type) into its cloud UUID through the matching manager.
 * Pulling turns those UUIDs back into local ids. Creates and updates are sent through the service
 * helper.
 */
package com.fenreno.timetable.sync.entity.exams

import com.fenreno.database.room.RoomExam
import com.fenreno.database.room.RoomExamGroupManager
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer
import de.fenreno.cloudapi.core.services.ExamService
import de.fenreno.cloudapi.dto.timetable.CloudExam
import de.fenreno.cloudapi.dto.timetable.post.CloudExamPost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper
import retrofit2.Response
import java.time.Instant
import java.util.UUID

class SyncExams(
    override val service: CloudEntityServiceHelper<CloudExam, CloudExamPost, ExamService>,
    override val databaseManager: RoomExamManager,
    private val examGroupManager: RoomExamGroupManager,
    private val examTypeManager: RoomExamTypeManager,
    private val scheduleManager: RoomTimetableManager,
    private val subjectManager: RoomSubjectManager,
) : BaseSyncer<RoomExam, CloudExam, CloudExamPost, ExamService>() {

    override suspend fun createRemotely(localEntity: CloudExamPost): CloudExam = service.create(localEntity)

    /**
     * Updates go through the helper's updateSubject with the exam's UUID, and the raw Retrofit
     * response is returned unchanged.
     */
    override suspend fun updateRemotely(uuid: UUID, entity: CloudExamPost): Response<CloudExam> =
        service.updateSubject(uuid, entity)

    override suspend fun RoomExam.toCloud(): CloudExamPost {
        // Date, name, schedule UUID and subject UUID are required here, and each !! throws if the
        // row or the referenced entity lacks one.
        val date = Instant.ofEpochMilli(this.dateMillis!!)
        // When the exam has no timetableId, the active timetable is used, so every pushed exam
        // carries a schedule UUID.
        val schedule =
            this.timetableId?.let { scheduleManager.get(it) } ?: scheduleManager.getActiveTimeTable()
        val scheduleId = schedule.uuid!!
        val name = this.name!!
        // A missing weight is sent as 1f.
        val weight = this.weight ?: 1f
        val description = this.note
        // The local flag is inverted: isWithoutGrade = true gives includeReport = false.
        val includeReport = !this.isWithoutGrade
        val reportGrade = this.grade
        val subjectId = subjectManager.get(this.subjectId).uuid!!
        // Group and type are optional, so a null local id becomes a null UUID.
        val examGroupId = this.groupId?.let { examGroupManager.get(it).uuid }
        val examTypeId = this.typeId?.let { examTypeManager.get(it).uuid }
        val metaDatesEntry = CloudExamPost(
            name,
            date,
            weight,
            description,
            includeReport,
            reportGrade,
            subjectId,
            scheduleId,
            examGroupId,
            examTypeId,
        )
        return metaDatesEntry
    }

    override suspend fun CloudExam.toLocal(id: Long?): RoomExam {
        var isDeleted = this.isDeleted
        // Subject
        val subject = subjectManager.findByUuid(this.subject.uuid)
        // When the subject is not known locally, the exam is stored as deleted with subject id 0,
        // because the column cannot be null.
        val subjectId: Long = if (subject != null) {
            subject.localId!!
        } else {
            isDeleted = true
            0
        }

        // Schedule
        val timetable = scheduleManager.findByUuid(this.timetable.uuid)
        // An unknown timetable leaves this null, and toCloud later replaces it with the active
        // timetable.
        val timetableId = timetable?.localId

        // ExamGroup
        val examGroup = this.examGroup?.uuid?.let { examGroupManager.findByUuid(it) }
        val examGroupId = examGroup?.localId

        // ExamType
        val examType = this.examType?.uuid?.let { examTypeManager.findByUuid(it) }
        val examTypeId = examType?.localId

        // graded is inverted back into isWithoutGrade, and dateTime!! throws for a cloud exam that
        // has no date.
        val room = RoomExam(
            id,
            this.uuid,
            isDeleted,
            this.lastModified.toUtcMillis(),
            this.name,
            null,
            subjectId,
            this.dateTime!!.toEpochMilli(),
            timetableId,
            this.grade,
            this.weight,
            this.description,
            !this.graded,
            examTypeId,
            examGroupId
        )
        return room
    }

}
