/*
 * Binds the generic helper to exams. The four overrides only forward to ExamService, and the three
 * properties give the base class its preference key suffix, its conflict-parsing class and the
 * service type it builds.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth
import de.fenreno.cloudapi.core.services.ExamService
import de.fenreno.cloudapi.dto.timetable.CloudExam
import de.fenreno.cloudapi.dto.timetable.post.CloudExamPost
import java.util.UUID
import kotlin.reflect.KClass
import retrofit2.Response

class ExamServiceHelper(override val context: Context, override val basicAuth: BasicAuth) : CloudEntityServiceHelper<CloudExam, CloudExamPost, ExamService>() {

    /**
     * This suffix separates the exams sync timestamp from other endpoints and names the endpoint
     * in error messages.
     */
    override val endpointName: String = "exams"

    override val serviceClass: KClass<ExamService> = ExamService::class

    override val entityClass: KClass<CloudExam> = CloudExam::class

    override suspend fun getAll(service: ExamService): Response<List<CloudExam>> {
        return service.getAll()
    }


    override suspend fun delete(service: ExamService, uuid: UUID): Response<Unit> {
        return service.delete(uuid)
    }

    override suspend fun update(service: ExamService, uuid: UUID, dto: CloudExamPost): Response<CloudExam> {
        return service.update(uuid, dto)
    }

    override suspend fun create(service: ExamService, dto: CloudExamPost): Response<CloudExam> {
        return service.create(dto)
    }
}
