/*
 * Converts teachers between RoomTeacher rows and cloud DTOs, and forwards create and update calls
 * to the cloud service helper. Incoming teachers keep both name and email. Outgoing ones carry
 * only the name.
 */
package com.fenreno.timetable.sync.entity.schedule

import com.fenreno.database.manager.DatabaseManager
import com.fenreno.database.room.RoomTeacher
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.sync.entity.BaseSyncer
import de.fenreno.cloudapi.core.services.TeacherService
import de.fenreno.cloudapi.dto.timetable.CloudTeacher
import de.fenreno.cloudapi.dto.timetable.post.CloudTeacherPost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper
import java.util.UUID
import retrofit2.Response

class SyncTeacher(
    override val service: CloudEntityServiceHelper<CloudTeacher, CloudTeacherPost, TeacherService>,
    override val databaseManager: DatabaseManager<RoomTeacher>,
) : BaseSyncer<RoomTeacher, CloudTeacher, CloudTeacherPost, TeacherService>() {

    /**
     * Returns the created teacher itself, not a Response.
     */
    override suspend fun createRemotely(localEntity: CloudTeacherPost): CloudTeacher =
        service.create(localEntity)

    override suspend fun updateRemotely(
        uuid: UUID,
        entity: CloudTeacherPost
    ): Response<CloudTeacher> {
        // Uses the helper's updateSubject with the teacher's uuid and hands back the Response
        // unchecked.
        return service.updateSubject(uuid, entity)
    }

    /**
     * name!! throws when the name is null; email is not part of the post.
     */
    override suspend fun RoomTeacher.toCloud(): CloudTeacherPost =
        CloudTeacherPost(name = name!!)

    /**
     * Since toCloud drops email, a teacher's email here can only come from the cloud, copied next
     * to name, flags and the UTC modified time.
     */
    override suspend fun CloudTeacher.toLocal(id: Long?): RoomTeacher =
        RoomTeacher(
            localId = id,
            uuid = uuid,
            deleted = isDeleted,
            modified = lastModified.toUtcMillis(),
            name = name,
            email = email,
        )
}
