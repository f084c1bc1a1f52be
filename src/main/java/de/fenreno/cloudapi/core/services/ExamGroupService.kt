/*
 * Retrofit contract for exam groups: list, create, replace and delete, each a suspend call wrapped
 * in Response, so a non-2xx status comes back as a value to check rather than an exception.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudExamGroup
import de.fenreno.cloudapi.dto.timetable.post.CloudExamGroupPost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ExamGroupService {
    @GET(ENDPOINT)
    suspend fun getAll(): Response<List<CloudExamGroup>>

    @POST(ENDPOINT)
    suspend fun create(@Body teacher: CloudExamGroupPost): Response<CloudExamGroup>

    @PUT("$ENDPOINT/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body teacher: CloudExamGroupPost): Response<CloudExamGroup>

    @DELETE("$ENDPOINT/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>

    companion object {
        // Relative path used by all four annotations; without a leading slash it resolves under
        // the base URL's path.
        const val ENDPOINT = "exam-groups"
    }
}
