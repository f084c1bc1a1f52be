/*
 * Adapts the generic CloudEntityServiceHelper to exam types by binding its three type parameters
 * to CloudExamType, CloudExamTypePost and ExamTypeService, and by giving the endpoint name. Each
 * operation the base class asks for goes unchanged to the matching call on the service object it
 * passes in.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth

import de.fenreno.cloudapi.core.services.ExamTypeService
import de.fenreno.cloudapi.dto.timetable.CloudExamType
import de.fenreno.cloudapi.dto.timetable.post.CloudExamTypePost

import java.util.UUID

class ExamTypeServiceHelper(override val context: Context, override val basicAuth: BasicAuth) :
    CloudEntityServiceHelper<CloudExamType, CloudExamTypePost, ExamTypeService>() {

    override val endpointName = "exam-types"
    override val entityClass = CloudExamType::class
    override val serviceClass = ExamTypeService::class

    /**
     * These overrides have expression bodies, so Kotlin infers their return types from
     * ExamTypeService, and changing that interface changes their signatures too.
     */
    override suspend fun create(service: ExamTypeService, dto: CloudExamTypePost) = service.create(dto)

    override suspend fun getAll(service: ExamTypeService) = service.getAll()

    override suspend fun delete(service: ExamTypeService, uuid: UUID) = service.delete(uuid)

    override suspend fun update(
        service: ExamTypeService,
        uuid: UUID,
        dto: CloudExamTypePost
    ) = service.update(uuid, dto)

}
