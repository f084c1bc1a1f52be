/*
 * Retrofit contract for schedules: list, create, replace and delete, each suspend and returning
 * Response, so failures other than network or parsing errors come back as a status to inspect.
 */
package de.fenreno.cloudapi.core.services

import de.fenreno.cloudapi.dto.timetable.CloudSchedule
import de.fenreno.cloudapi.dto.timetable.post.CloudSchedulePost
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ScheduleService {
    @GET("schedules")
    suspend fun getAll(): Response<List<CloudSchedule>>

    @POST("schedules")
    suspend fun create(@Body schedule: CloudSchedulePost): Response<CloudSchedule>

    /**
     * Replaces the schedule whose UUID fills {uuid}; the body type matches the one create takes.
     */
    @PUT("schedules/{uuid}")
    suspend fun update(@Path("uuid") uuid: UUID, @Body teacher: CloudSchedulePost): Response<CloudSchedule>

    @DELETE("schedules/{uuid}")
    suspend fun delete(@Path("uuid") uuid: UUID): Response<Unit>
}
