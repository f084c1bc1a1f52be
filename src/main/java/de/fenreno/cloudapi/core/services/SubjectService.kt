/*
 * Retrofit contract for subjects with the usual four calls; getAll takes no paging parameters, so
 * a successful reply holds the whole list.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudSubject
import de.fenreno.cloudapi.dto.timetable.post.CloudSubjectPost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SubjectService {
    @GET("subjects")
    suspend fun getAll(): Response<List<CloudSubject>>

    @POST("subjects")
    suspend fun create(@Body subject: CloudSubjectPost): Response<CloudSubject>

    @PUT("subjects/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body subject: CloudSubjectPost): Response<CloudSubject>

    /**
     * Returns Response<Unit>; callers read only the status, since no subject comes back.
     */
    @DELETE("subjects/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>
}
