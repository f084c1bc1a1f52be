/*
 * Binds the generic helper to exam groups. Each override forwards straight to the matching
 * ExamGroupService call with no handling of its own, so status mapping, conflict parsing and sync
 * bookkeeping all come from the base class.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth
import de.fenreno.cloudapi.core.services.ExamGroupService
import de.fenreno.cloudapi.dto.timetable.CloudExamGroup
import de.fenreno.cloudapi.dto.timetable.post.CloudExamGroupPost
import java.util.UUID
import kotlin.reflect.KClass
import retrofit2.Response

class ExamGroupServiceHelper(override val context: Context, override val basicAuth: BasicAuth): CloudEntityServiceHelper<CloudExamGroup, CloudExamGroupPost, ExamGroupService>() {

    override suspend fun getAll(service: ExamGroupService): Response<List<CloudExamGroup>> {
        return service.getAll()
    }

    override suspend fun create(service: ExamGroupService, dto: CloudExamGroupPost): Response<CloudExamGroup> {
        return service.create(dto)
    }

    override suspend fun update(service: ExamGroupService, uuid: UUID, dto: CloudExamGroupPost): Response<CloudExamGroup> {
        return service.update(uuid, dto)
    }

    override suspend fun delete(service: ExamGroupService, uuid: UUID): Response<Unit> {
        return service.delete(uuid)
    }

    /**
     * Appended to the base class's preference key, so exam groups keep a last-sync timestamp
     * separate from other endpoints; it also appears in error messages.
     */
    override val endpointName: String = "exam-groups"
    override val entityClass: KClass<CloudExamGroup> = CloudExamGroup::class
    override val serviceClass: KClass<ExamGroupService> = ExamGroupService::class

}
