/*
 * Retrofit contract for exam types, shaped like the exam-group service: four suspend CRUD calls
 * under one ENDPOINT constant, each returning Response so callers check isSuccessful and a body
 * that may be null.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudExamType
import de.fenreno.cloudapi.dto.timetable.post.CloudExamTypePost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ExamTypeService {
    @GET(ENDPOINT)
    suspend fun getAll(): Response<List<CloudExamType>>

    @POST(ENDPOINT)
    suspend fun create(@Body examType: CloudExamTypePost): Response<CloudExamType>

    @PUT("$ENDPOINT/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body examType: CloudExamTypePost): Response<CloudExamType>

    /**
     * Response<Unit> because the delete reply carries no entity to read; success is judged by the
     * status code alone.
     */
    @DELETE("$ENDPOINT/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>

    companion object {
        const val ENDPOINT = "exam-types"
    }
}
