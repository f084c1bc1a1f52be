/*
 * Converts subjects between RoomSubject rows and cloud DTOs, and forwards create and update calls
 * to the cloud service helper. The two directions use different properties. Incoming color goes
 * into _color, while outgoing color comes from materialColor.toColor(). Incoming shortName goes
 * into _shortName, while outgoing shortName is read from shortName.
 */
package com.fenreno.timetable.sync.entity.schedule

import com.fenreno.database.manager.DatabaseManager
import com.fenreno.database.room.RoomSubject
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer
import de.fenreno.cloudapi.core.services.SubjectService
import de.fenreno.cloudapi.dto.timetable.CloudSubject
import de.fenreno.cloudapi.dto.timetable.post.CloudSubjectPost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper
import java.util.UUID
import retrofit2.Response

class SyncSubjects(
    override val service: CloudEntityServiceHelper<CloudSubject, CloudSubjectPost, SubjectService>,
    override val databaseManager: DatabaseManager<RoomSubject>
) : BaseSyncer<RoomSubject, CloudSubject, CloudSubjectPost, SubjectService>() {

    /**
     * The two unnamed null arguments fill whatever RoomSubject parameters sit at those positions.
     * Reordering its constructor would move them. The cloud color is stored as _color.
     */
    override suspend fun CloudSubject.toLocal(id: Long?): RoomSubject {
        // Kotlin allows positional arguments after named ones only while each named argument stays
        // in its own position. That makes localId, uuid, deleted, modified and name parameters one
        // to five, null the sixth, _shortName and _color the seventh and eighth, and null the
        // ninth and tenth.
        return RoomSubject(
            localId = id,
            uuid = uuid,
            deleted = isDeleted,
            modified = lastModified.toUtcMillis(),
            name = name,
            null,
            _shortName = shortName,
            _color = color,
            null,
            null,
        )
    }

    override suspend fun RoomSubject.toCloud(): CloudSubjectPost {
        // name!! throws for a nameless subject; shortName is passed as read, and color goes
        // through materialColor.toColor() rather than the stored cloud value.
        return CloudSubjectPost(
            name = name!!,
            shortName = shortName,
            color = materialColor.toColor(),
        )
    }

    override suspend fun createRemotely(localEntity: CloudSubjectPost): CloudSubject {
        return service.create(localEntity)
    }

    override suspend fun updateRemotely(
        uuid: UUID,
        entity: CloudSubjectPost
    ): Response<CloudSubject> {
        // Sends the post to the subject with this uuid and returns the raw Response.
        return service.updateSubject(uuid, entity)
    }
}
