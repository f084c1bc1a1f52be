/*
 * Retrofit contract for exams with list, create, replace and delete; here the route is written out
 * in each annotation rather than held in a constant.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudExam
import de.fenreno.cloudapi.dto.timetable.post.CloudExamPost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ExamService {
    @GET("exams")
    suspend fun getAll(): Response<List<CloudExam>>

    @POST("exams")
    suspend fun create(@Body exam: CloudExamPost): Response<CloudExam>

    /**
     * The UUID fills {uuid} through its string form; create and update share CloudExamPost as the
     * body.
     */
    @PUT("exams/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body exam: CloudExamPost): Response<CloudExam>

    @DELETE("exams/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>
}
