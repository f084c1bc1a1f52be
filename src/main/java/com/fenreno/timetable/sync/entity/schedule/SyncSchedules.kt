/*
 * Syncs the local RoomTimetable row with the cloud schedule, so the same data has two names on the
 * two sides. Incoming data is built without an id by the private from and then given the local id
 * through copy. Outgoing data carries only the name. Creation returns the cloud object; updates
 * return a retrofit2 Response.
 */
package com.fenreno.timetable.sync.entity.schedule

import com.fenreno.database.manager.DatabaseManager
import com.fenreno.database.room.RoomTimetable
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer
import de.fenreno.cloudapi.core.services.ScheduleService
import de.fenreno.cloudapi.dto.timetable.CloudSchedule
import de.fenreno.cloudapi.dto.timetable.post.CloudSchedulePost
import de.fenreno.cloudapi.helper.ScheduleServiceHelper
import java.util.UUID
import retrofit2.Response

class SyncSchedules(
    override val service: ScheduleServiceHelper,
    override val databaseManager: DatabaseManager<RoomTimetable>
) : BaseSyncer<RoomTimetable, CloudSchedule, CloudSchedulePost, ScheduleService>() {

    /**
     * A null name throws at name!!, so only named timetables can be converted.
     */
    override suspend fun RoomTimetable.toCloud(): CloudSchedulePost = CloudSchedulePost(name = name!!)

    /**
     * Only the id is replaced on the row built by from.
     */
    override suspend fun CloudSchedule.toLocal(id: Long?): RoomTimetable =
        from(this).copy(localId = id)

    /**
     * Builds a row with no id, because the cloud object carries none.
     */
    private fun from(dto: CloudSchedule): RoomTimetable =
        RoomTimetable(
            localId = null,
            uuid = dto.uuid,
            deleted = dto.isDeleted,
            modified = dto.lastModified.toUtcMillis(),
            name = dto.name,
        )

    /**
     * The Response is returned as is, so a failed HTTP status reaches the caller unchanged.
     */
    override suspend fun updateRemotely(
        uuid: UUID,
        entity: CloudSchedulePost
    ): Response<CloudSchedule> = service.updateSubject(uuid, entity)

    /**
     * Returns the created schedule, whose uuid and lastModified toLocal can map back through from.
     */
    override suspend fun createRemotely(localEntity: CloudSchedulePost): CloudSchedule =
        service.create(localEntity)

}
