/*
 * Retrofit contract for teachers with the same four-call shape: suspend functions on the teachers
 * route returning Response, where body() is null whenever the status is not successful.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudTeacher
import de.fenreno.cloudapi.dto.timetable.post.CloudTeacherPost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TeacherService {
    @GET("teachers")
    suspend fun getAll(): Response<List<CloudTeacher>>

    @POST("teachers")
    suspend fun create(@Body teacher: CloudTeacherPost): Response<CloudTeacher>

    /**
     * The UUID becomes the last path segment, and the whole CloudTeacherPost is serialized by the
     * configured converter as the request body.
     */
    @PUT("teachers/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body teacher: CloudTeacherPost): Response<CloudTeacher>

    @DELETE("teachers/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>
}
