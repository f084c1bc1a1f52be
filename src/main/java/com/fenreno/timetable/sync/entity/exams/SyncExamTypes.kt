/*
 * Syncs exam types between the Room store and the cloud by giving BaseSyncer the remote create and
 * update calls and conversions both ways; outgoing types carry only their name, incoming ones
 * become Room rows.
 */
package com.fenreno.timetable.sync.entity.exams

import com.fenreno.database.room.RoomExamType
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer
import de.fenreno.cloudapi.core.services.ExamTypeService
import de.fenreno.cloudapi.dto.timetable.CloudExamType
import de.fenreno.cloudapi.dto.timetable.post.CloudExamTypePost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper
import retrofit2.Response
import java.util.UUID

class SyncExamTypes(
    override val service: CloudEntityServiceHelper<CloudExamType, CloudExamTypePost, ExamTypeService>,
    override val databaseManager: RoomExamTypeManager
) : BaseSyncer<RoomExamType, CloudExamType, CloudExamTypePost, ExamTypeService>() {

    /**
     * Hands back the cloud entity produced by the create call, not a Response wrapper.
     */
    internal override suspend fun createRemotely(localEntity: CloudExamTypePost): CloudExamType {
        return service.create(localEntity)
    }

    internal override suspend fun updateRemotely(
        uuid: UUID,
        entity: CloudExamTypePost
    ): Response<CloudExamType> {
        // Unlike creation, the result stays a Response, so success and body must be checked by the
        // caller.
        return service.updateSubject(uuid, entity)
    }

    /**
     * The name is the only field posted; a null local name makes the !! throw a
     * NullPointerException.
     */
    internal override suspend fun RoomExamType.toCloud() = CloudExamTypePost(name!!)

    /**
     * Keeps the supplied local id, which may be null, copies uuid, deletion flag and name, and
     * stores lastModified as UTC epoch milliseconds.
     */
    internal override suspend fun CloudExamType.toLocal(id: Long?) = RoomExamType(
        id,
        uuid,
        isDeleted,
        this@toLocal.lastModified.toUtcMillis(),
        name
    )

}
