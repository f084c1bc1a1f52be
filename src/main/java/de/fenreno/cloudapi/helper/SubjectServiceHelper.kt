/*
 * Binds the generic CloudEntityServiceHelper to subjects, with CloudSubject as the entity,
 * CloudSubjectPost as the request body and SubjectService as the client. The four overrides
 * forward directly to the service, and conflict handling on creation is left to the base class.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth

import de.fenreno.cloudapi.core.services.SubjectService
import de.fenreno.cloudapi.dto.timetable.CloudSubject
import de.fenreno.cloudapi.dto.timetable.post.CloudSubjectPost

import java.util.UUID

class SubjectServiceHelper(override val context: Context, override val basicAuth: BasicAuth) :
    CloudEntityServiceHelper<CloudSubject, CloudSubjectPost, SubjectService>() {

    override val endpointName = "subjects"
    override val serviceClass = SubjectService::class
    override val entityClass = CloudSubject::class

    /**
     * Expression bodies mean each return type here is inferred from SubjectService.
     */
    override suspend fun getAll(service: SubjectService) = service.getAll()

    override suspend fun delete(service: SubjectService, uuid: UUID) = service.delete(uuid)

    override suspend fun update(
        service: SubjectService,
        uuid: UUID,
        dto: CloudSubjectPost
    ) = service.update(uuid, dto)

    override suspend fun create(
        service: SubjectService,
        dto: CloudSubjectPost
    ) = service.create(dto)
}
