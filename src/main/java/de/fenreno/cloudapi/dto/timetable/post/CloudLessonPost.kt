/*
 * Describes one lesson for a Gson post body: weekday, start and end time, optional validFrom and
 * validTo dates, and UUID references to a required subject and schedule plus an optional location,
 * lesson type and teacher. Each Id field loses its suffix in JSON, and binaryWeeks is written as
 * week.
 */
package de.fenreno.cloudapi.dto.timetable.post

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.DtoPost
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

data class CloudLessonPost(
    @SerializedName("name")
    override val name: String,
    @SerializedName("day")
    val day: DayOfWeek,
    @SerializedName("startTime")
    val startTime: LocalTime,
    @SerializedName("endTime")
    val endTime: LocalTime,
    @SerializedName("validFrom")
    val validFrom: LocalDate?,
    @SerializedName("validTo")
    val validTo: LocalDate?,
    @SerializedName("week")
    val binaryWeeks: Int?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("subject")
    val subjectId: UUID,
    @SerializedName("schedule")
    val scheduleId: UUID,
    @SerializedName("location")
    val locationId: UUID?,
    @SerializedName("lessonType")
    val lessonTypeId: UUID?,
    @SerializedName("teacher")
    val teacherId: UUID?,
) : DtoPost
