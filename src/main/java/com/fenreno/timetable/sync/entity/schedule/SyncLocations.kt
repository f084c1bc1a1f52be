/*
 * Converts locations between the local RoomLocation row and the cloud DTOs. It also forwards
 * create and update requests to the cloud service helper. The post type sent out is
 * CloudLessonLocationPost, while replies come back as CloudLocation.
 */
package com.fenreno.timetable.sync.entity.schedule

import com.fenreno.database.room.RoomLocation
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer
import de.fenreno.cloudapi.core.services.LocationService
import de.fenreno.cloudapi.dto.timetable.CloudLocation
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonLocationPost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper
import java.util.UUID
import retrofit2.Response

class SyncLocations(
    override val service: CloudEntityServiceHelper<CloudLocation, CloudLessonLocationPost, LocationService>,
    override val databaseManager: RoomLocationManager,
) : BaseSyncer<RoomLocation, CloudLocation, CloudLessonLocationPost, LocationService>() {

    /**
     * Only the name goes out, and name!! throws when the local row has no name.
     */
    override suspend fun RoomLocation.toCloud(): CloudLessonLocationPost =
        CloudLessonLocationPost(
            name = name!!
        )

    /**
     * The given id, which may be null, becomes localId unchanged; the deleted flag and
     * lastModified, as UTC milliseconds, come from the cloud object.
     */
    override suspend fun CloudLocation.toLocal(id: Long?): RoomLocation =
        RoomLocation(
            localId = id,
            uuid = uuid,
            deleted = isDeleted,
            modified = lastModified.toUtcMillis(),
            name = name
        )

    override suspend fun createRemotely(localEntity: CloudLessonLocationPost): CloudLocation =
        service.create(localEntity)

    /**
     * Passes the uuid and post to the helper's updateSubject and returns the Response without
     * checking its status.
     */
    override suspend fun updateRemotely(
        uuid: UUID,
        entity: CloudLessonLocationPost
    ): Response<CloudLocation> = service.updateSubject(uuid, entity)
}
