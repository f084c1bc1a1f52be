/*
 * Retrofit contract for lesson types with the same four suspend calls as the other services, all
 * routed through one ENDPOINT constant.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudLessonType
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonTypePost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LessonTypeService {
    @GET(ENDPOINT)
    suspend fun getAll(): Response<List<CloudLessonType>>

    @POST(ENDPOINT)
    suspend fun create(@Body teacher: CloudLessonTypePost): Response<CloudLessonType>

    /**
     * Create and update both take CloudLessonTypePost; update adds the target UUID, which Retrofit
     * writes into the path in its string form.
     */
    @PUT("$ENDPOINT/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body teacher: CloudLessonTypePost): Response<CloudLessonType>

    @DELETE("$ENDPOINT/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>

    companion object {
        const val ENDPOINT = "lesson-types"
    }
}
