/*
 * Syncs exam groups between the Room store and the cloud by giving BaseSyncer the remote create
 * and update calls plus conversions in both directions; a local group goes out as a post body
 * holding only its name, and a cloud group comes back as a Room row.
 */
package com.fenreno.timetable.sync.entity.exams

import com.fenreno.database.room.RoomExamGroup
import com.fenreno.database.room.RoomExamGroupManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer
import de.fenreno.cloudapi.core.services.ExamGroupService
import de.fenreno.cloudapi.dto.timetable.CloudExamGroup
import de.fenreno.cloudapi.dto.timetable.post.CloudExamGroupPost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper
import retrofit2.Response
import java.util.UUID

class SyncExamGroups(
    override val service: CloudEntityServiceHelper<CloudExamGroup, CloudExamGroupPost, ExamGroupService>,
    override val databaseManager: RoomExamGroupManager
) : BaseSyncer<RoomExamGroup, CloudExamGroup, CloudExamGroupPost, ExamGroupService>() {
    /**
     * Returns the created cloud entity itself, whereas updateRemotely hands back the raw Retrofit
     * Response for the caller to inspect.
     */
    internal override suspend fun createRemotely(localEntity: CloudExamGroupPost): CloudExamGroup {
        return service.create(localEntity)
    }

    internal override suspend fun updateRemotely(
        uuid: UUID,
        entity: CloudExamGroupPost
    ): Response<CloudExamGroup> {
        // The update is addressed by the group's UUID and sends the full post body.
        return service.updateSubject(uuid, entity)
    }

    /**
     * Only the name is sent; the !! throws a NullPointerException for a local group whose name is
     * null.
     */
    internal override suspend fun RoomExamGroup.toCloud() = CloudExamGroupPost(name!!)

    /**
     * The caller passes the local row id, which may be null; uuid, deletion flag and name are
     * copied, and lastModified becomes UTC epoch milliseconds.
     */
    internal override suspend fun CloudExamGroup.toLocal(id: Long?) = RoomExamGroup(
        id,
        uuid,
        isDeleted,
        this@toLocal.lastModified.toUtcMillis(),
        name
    )

}
