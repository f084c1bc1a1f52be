/*
 * Binds the generic CloudEntityServiceHelper to lesson types, with CloudLessonType as the entity,
 * CloudLessonTypePost as the request body and LessonTypeService as the client. Each of the four
 * operations passes its arguments straight to the service call of the same name. Conflict handling
 * on creation is not overridden, so the base class behaviour applies. The return types are
 * inferred from the service.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth

import de.fenreno.cloudapi.core.services.LessonTypeService
import de.fenreno.cloudapi.dto.timetable.CloudLessonType
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonTypePost

import java.util.UUID

class LessonTypeServiceHelper(override val context: Context, override val basicAuth: BasicAuth) :
    CloudEntityServiceHelper<CloudLessonType, CloudLessonTypePost, LessonTypeService>() {

    override val endpointName = "lesson-types"
    override val entityClass = CloudLessonType::class
    override val serviceClass = LessonTypeService::class

    override suspend fun create(service: LessonTypeService, dto: CloudLessonTypePost) =
        service.create(dto)

    override suspend fun getAll(service: LessonTypeService) = service.getAll()

    override suspend fun delete(service: LessonTypeService, uuid: UUID) = service.delete(uuid)

    override suspend fun update(
        service: LessonTypeService,
        uuid: UUID,
        dto: CloudLessonTypePost
    ) = service.update(uuid, dto)

}
