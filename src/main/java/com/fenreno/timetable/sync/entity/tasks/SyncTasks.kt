/*
 * Converts tasks between the local Room form and the cloud DTO forms, and sends creates and
 * updates through the task service helper for the generic sync base class. Subjects are linked by
 * UUID in cloud form and by local id in Room form, so each conversion looks the subject up through
 * the subject manager.
 */
package com.fenreno.timetable.sync.entity.tasks

import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTask
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer

import de.fenreno.cloudapi.core.services.TaskService
import de.fenreno.cloudapi.dto.timetable.CloudTask
import de.fenreno.cloudapi.dto.timetable.post.CloudTaskPost
import de.fenreno.cloudapi.helper.TaskServiceHelper

import java.util.UUID

import retrofit2.Response

/**
 * Syncs [RoomTaskManager] with the cloud.
 */
internal class SyncTasks(
    private val subjectManager: RoomSubjectManager,
    override val service: TaskServiceHelper,
    override val databaseManager: RoomTaskManager
) : BaseSyncer<RoomTask, CloudTask, CloudTaskPost, TaskService>() {

    override suspend fun CloudTask.toLocal(id: Long?): RoomTask {
        // A task with no subject, or whose subject is not found locally, gets a null subjectId
        // rather than failing.
        val subject = this.subject?.uuid?.let { subjectManager.findByUuid(it) }
        // Dates keep only their day: a due time of 1970-01-02T15:00 becomes epoch day 1, and a
        // null date becomes 0.
        return RoomTask(
            localId = id,
            uuid = uuid,
            deleted = isDeleted,
            modified = lastModified.toUtcMillis(),
            name = name,
            isDone = isDone,
            description = note,
            subjectId = subject?.localId,
            priority = priority,
            dueUntilEpochDay = dueUntil?.toLocalDate()?.toEpochDay() ?: 0,
            doneEpochDay = doneDate?.toLocalDate()?.toEpochDay() ?: 0,
        )
    }

    override suspend fun RoomTask.toCloud(): CloudTaskPost {
        val subject = subjectId?.let { subjectManager.get(it) }
        // Throws if the task has no name. A null done flag is sent as false, a null description as
        // an empty note, and dates go out at midnight of their day.
        return CloudTaskPost(
            name = name!!,
            dueUntil = getDueDate()?.atStartOfDay(),
            isDone = isDone == true,
            doneDate = getDoneDate()?.atStartOfDay(),
            priority = priority,
            note = description ?: "",
            subject = subject?.uuid
        )
    }

    override suspend fun createRemotely(localEntity: CloudTaskPost): CloudTask {
        return service.create(localEntity)
    }

    override suspend fun updateRemotely(uuid: UUID, entity: CloudTaskPost): Response<CloudTask> {
        return service.updateSubject(uuid, entity)
    }
}
