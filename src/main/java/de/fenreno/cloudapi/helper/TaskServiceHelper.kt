/*
 * Binds the generic CloudEntityServiceHelper to tasks, with CloudTask entities, CloudTaskPost
 * request bodies and TaskService calls under the "tasks" endpoint name. The overrides are one-line
 * forwards, and creation conflicts fall through to the base class's handling. Expression bodies
 * let Kotlin infer each return type from TaskService.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth

import de.fenreno.cloudapi.core.services.TaskService
import de.fenreno.cloudapi.dto.timetable.CloudTask
import de.fenreno.cloudapi.dto.timetable.post.CloudTaskPost

import java.util.UUID

class TaskServiceHelper(override val context: Context, override val basicAuth: BasicAuth) :
    CloudEntityServiceHelper<CloudTask, CloudTaskPost, TaskService>() {

    override val endpointName = "tasks"
    override val serviceClass = TaskService::class
    override val entityClass = CloudTask::class

    override suspend fun getAll(service: TaskService) = service.getAll()

    override suspend fun delete(service: TaskService, uuid: UUID) = service.delete(uuid)

    override suspend fun update(
        service: TaskService,
        uuid: UUID,
        dto: CloudTaskPost
    ) = service.update(uuid, dto)

    override suspend fun create(
        service: TaskService,
        dto: CloudTaskPost
    ) = service.create(dto)
}
