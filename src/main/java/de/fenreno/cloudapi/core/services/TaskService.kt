/*
 * Retrofit contract for tasks: getAll, create with a CloudTaskPost, update of the task named by
 * UUID, and delete, all suspend calls whose Response must be checked for success before the body
 * is read.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudTask
import de.fenreno.cloudapi.dto.timetable.post.CloudTaskPost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TaskService {
    @GET("tasks")
    suspend fun getAll(): Response<List<CloudTask>>

    @POST("tasks")
    suspend fun create(@Body task: CloudTaskPost): Response<CloudTask>

    @PUT("tasks/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body task: CloudTaskPost): Response<CloudTask>

    @DELETE("tasks/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>
}
