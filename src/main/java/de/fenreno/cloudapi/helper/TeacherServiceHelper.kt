package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.core.services.TeacherService
import de.fenreno.cloudapi.dto.timetable.CloudTeacher
import de.fenreno.cloudapi.dto.timetable.post.CloudTeacherPost
import de.fenreno.cloudapi.helper.account.BasicAuth
import retrofit2.Response
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Binds the generic entity helper to the "teacher" endpoint, with CloudTeacher results and
 * CloudTeacherPost request bodies.
 */
class TeacherServiceHelper(
    override val context: Context,
    override val basicAuth: BasicAuth,
) : CloudEntityServiceHelper<CloudTeacher, CloudTeacherPost, TeacherService>() {
    override val endpointName: String = "teacher"
    override val entityClass: KClass<CloudTeacher> = CloudTeacher::class
    override val serviceClass: KClass<TeacherService> = TeacherService::class

    override suspend fun TeacherService.create(dto: CloudTeacherPost): Response<CloudTeacher> {
        // Same as this.create(dto): the call is forwarded to TeacherService with an implicit
        // receiver.
        return create(dto)
    }

    override suspend fun TeacherService.getAll(): Response<List<CloudTeacher>> {
        return this.getAll()
    }

    override suspend fun TeacherService.delete(uuid: UUID): Response<Unit> {
        return this.delete(uuid)
    }

    override suspend fun TeacherService.update(
        uuid: UUID,
        dto: CloudTeacherPost
    ): Response<CloudTeacher> {
        return this.update(uuid, dto)
    }
}
