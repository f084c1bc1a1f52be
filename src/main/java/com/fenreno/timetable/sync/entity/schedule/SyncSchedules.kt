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

/**
 * Schedules are stored locally as RoomTimetable rows.
 */
class SyncSchedules(
    override val service: ScheduleServiceHelper,
    override val databaseManager: DatabaseManager<RoomTimetable>
) : BaseSyncer<RoomTimetable, CloudSchedule, CloudSchedulePost, ScheduleService>() {

    /**
     * Only the name is uploaded. A null name throws NullPointerException.
     */
    override suspend fun RoomTimetable.toCloud(): CloudSchedulePost = CloudSchedulePost(name = name!!)

    /**
     * Only the id is replaced on the row built by from, so imageUri is always null in the result.
     */
    override suspend fun CloudSchedule.toLocal(id: Long?): RoomTimetable =
        from(this).copy(id = id)

    /**
     * Builds a row with no id and no image URI, because the cloud object carries neither.
     */
    private fun from(dto: CloudSchedule): RoomTimetable =
        RoomTimetable(
            id = null,
            uuid = dto.uuid,
            markedForDeletion = dto.isDeleted,
            lastUpdated = dto.lastModified.toUtcMillis(),
            name = dto.name,
            imageUri = null,
        )

    override suspend fun updateRemotely(
        uuid: UUID,
        entity: CloudSchedulePost
    ): Response<CloudSchedule> = service.updateSubject(uuid, entity)

    override suspend fun createRemotely(localEntity: CloudSchedulePost): CloudSchedule =
        service.create(localEntity)

}
