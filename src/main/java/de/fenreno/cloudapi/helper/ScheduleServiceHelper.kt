/*
 * Binds the generic CloudEntityServiceHelper to schedules and forwards the four operations to
 * ScheduleService. When a created schedule conflicts with a remote one, it keeps both by creating
 * a renamed copy of the local schedule.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth

import de.fenreno.cloudapi.core.services.ScheduleService
import de.fenreno.cloudapi.dto.timetable.CloudSchedule
import de.fenreno.cloudapi.dto.timetable.post.CloudSchedulePost

import java.util.UUID

import retrofit2.Response

import timber.log.Timber

class ScheduleServiceHelper(override val context: Context, override val basicAuth: BasicAuth) :
    CloudEntityServiceHelper<CloudSchedule, CloudSchedulePost, ScheduleService>() {

    override val endpointName = "schedules"
    override val serviceClass = ScheduleService::class
    override val entityClass = CloudSchedule::class

    override suspend fun create(
        service: ScheduleService,
        dto: CloudSchedulePost
    ): Response<CloudSchedule> {
        return service.create(dto)
    }

    override suspend fun getAll(service: ScheduleService): Response<List<CloudSchedule>> {
        return service.getAll()
    }

    override suspend fun delete(service: ScheduleService, uuid: UUID): Response<Unit> {
        return service.delete(uuid)
    }

    override suspend fun update(
        service: ScheduleService,
        uuid: UUID,
        dto: CloudSchedulePost
    ): Response<CloudSchedule> {
        return service.update(uuid, dto)
    }

    override suspend fun resolveConflictOnCreation(localDto: CloudSchedulePost, entity: CloudSchedule): CloudSchedule {
        // just create entity with different name
        Timber.e(Error("Resolving conflict by renaming: $localDto"))
        // The renamed copy goes through the single-argument create inherited from the base class,
        // and its result stands in for the conflicting entity. A schedule named "Week A" is sent
        // again as "Week A (2)", and copy keeps all its other fields.
        val res = create(localDto.copy(name = "${localDto.name} (2)"))

        return res

    }
}
