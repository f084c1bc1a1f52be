/*
 * Adapts the generic cloud entity helper to teacher records. It names the "teacher" endpoint,
 * supplies the entity and Retrofit service classes, and takes its context and BasicAuth from the
 * caller. Each create, list, delete and update call goes straight to the matching TeacherService
 * method.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.core.services.TeacherService
import de.fenreno.cloudapi.dto.timetable.CloudTeacher
import de.fenreno.cloudapi.dto.timetable.post.CloudTeacherPost
import de.fenreno.cloudapi.helper.account.BasicAuth
import retrofit2.Response
import java.util.UUID
import kotlin.reflect.KClass

class TeacherServiceHelper(
    override val context: Context,
    override val basicAuth: BasicAuth,
) : CloudEntityServiceHelper<CloudTeacher, CloudTeacherPost, TeacherService>() {
    override val endpointName: String = "teacher"
    override val entityClass: KClass<CloudTeacher> = CloudTeacher::class
    override val serviceClass: KClass<TeacherService> = TeacherService::class

    /**
     * Each override passes its arguments through unchanged, so HTTP error statuses come back
     * inside the Response rather than being handled here.
     */
    override suspend fun create(service: TeacherService, dto: CloudTeacherPost): Response<CloudTeacher> {
        return service.create(dto)
    }

    override suspend fun getAll(service: TeacherService): Response<List<CloudTeacher>> {
        return service.getAll()
    }

    override suspend fun delete(service: TeacherService, uuid: UUID): Response<Unit> {
        return service.delete(uuid)
    }

    override suspend fun update(
        service: TeacherService,
        uuid: UUID,
        dto: CloudTeacherPost
    ): Response<CloudTeacher> {
        return service.update(uuid, dto)
    }
}
