/*
 * Retrofit contract for lessons: getAll fetches the whole collection, create posts a
 * CloudLessonPost and gets the stored CloudLesson back, update replaces the lesson addressed by
 * UUID, and delete removes it.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudLesson
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonPost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LessonService {
    @GET("lessons")
    suspend fun getAll(): Response<List<CloudLesson>>

    @POST("lessons")
    suspend fun create(@Body lesson: CloudLessonPost): Response<CloudLesson>

    @PUT("lessons/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body lesson: CloudLessonPost): Response<CloudLesson>

    @DELETE("lessons/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>
}
