/*
 * Retrofit contract for locations; the result type is CloudLocation, but the server route held in
 * ENDPOINT is lesson-locations and the request body is CloudLessonLocationPost.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudLocation
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonLocationPost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LocationService {
    @GET(ENDPOINT)
    suspend fun getAll(): Response<List<CloudLocation>>

    @POST(ENDPOINT)
    suspend fun create(@Body location: CloudLessonLocationPost): Response<CloudLocation>

    @PUT("$ENDPOINT/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body location: CloudLessonLocationPost): Response<CloudLocation>

    @DELETE("$ENDPOINT/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>

    companion object {
        // Changing this string moves all four calls at once, since each annotation builds its path
        // from it.
        const val ENDPOINT = "lesson-locations"
    }
}
