/*
 * Converts lesson types between the local Room row and the cloud DTOs, and passes create and
 * update calls to the cloud service helper. Outgoing, a RoomLessonType becomes a
 * CloudLessonTypePost. Incoming, a CloudLessonType becomes a RoomLessonType under a given local
 * id.
 */
package com.fenreno.timetable.sync.entity.schedule

import com.fenreno.database.room.RoomLessonType
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer
import de.fenreno.cloudapi.core.services.LessonTypeService
import de.fenreno.cloudapi.dto.timetable.CloudLessonType
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonTypePost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper
import java.util.UUID
import retrofit2.Response

class SyncLessonTypes(
    override val service: CloudEntityServiceHelper<CloudLessonType, CloudLessonTypePost, LessonTypeService>,
    override val databaseManager: RoomLessonTypeManager,
) : BaseSyncer<RoomLessonType, CloudLessonType, CloudLessonTypePost, LessonTypeService>() {

    /**
     * Only the name is sent, and name!! throws a NullPointerException when the local row has none,
     * so every row converted here must carry a name.
     */
    override suspend fun RoomLessonType.toCloud(): CloudLessonTypePost = CloudLessonTypePost(
        name = name!!,
    )

    /**
     * The cloud deleted flag becomes deleted, and lastModified is stored as UTC
     * milliseconds. The passed id is kept unchanged.
     */
    override suspend fun CloudLessonType.toLocal(id: Long?): RoomLessonType =
        RoomLessonType(
            localId = id,
            uuid = uuid,
            deleted = isDeleted,
            modified = lastModified.toUtcMillis(),
            name = name,
        )

    /**
     * Returns the created cloud object directly rather than a Response, so its uuid and
     * lastModified are at hand for toLocal.
     */
    override suspend fun createRemotely(localEntity: CloudLessonTypePost): CloudLessonType {
        return service.create(localEntity)
    }

    override suspend fun updateRemotely(
        uuid: UUID,
        entity: CloudLessonTypePost
    ): Response<CloudLessonType> {
        // Targets the cloud record by the row's uuid through the helper's updateSubject, and
        // leaves the status and body of the Response for the caller to read.
        return service.updateSubject(uuid, entity)
    }
}
