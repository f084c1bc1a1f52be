/*
 * Describes one timetable lesson as a Gson-mapped record. Each property carries the JSON key it is
 * read from and written to, and that key differs from the Kotlin name for deleted, week, schedule,
 * location, lessonType and teacher. The five override properties fulfil Dto, and the related
 * subject, schedule, location, lesson type and teacher are held as ObjectWithId values.
 */
package de.fenreno.cloudapi.dto.timetable

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.Dto
import de.fenreno.cloudapi.dto.ObjectWithId
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID

/**
 * The created default of Instant.now() applies only when Kotlin code calls this constructor
 * without it, because Gson finds no no-argument constructor and builds instances without running
 * it. shortName, validFrom, validTo, note, location, lesson type and teacher may be null.
 */
data class CloudLesson(
    @SerializedName("uuid")
    override val uuid: UUID,
    @SerializedName("shortName")
    val shortName: String?,
    @SerializedName("created")
    override val created: Instant = Instant.now(),
    @SerializedName("lastModified")
    override val lastModified: LocalDateTime,
    @SerializedName("color")
    val color: Int,
    @SerializedName("deleted")
    override val isDeleted: Boolean,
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
    val binaryWeeks: Int,
    @SerializedName("note")
    val note: String?,
    @SerializedName("subject")
    val subject: ObjectWithId,
    @SerializedName("schedule")
    val scheduleId: ObjectWithId,
    @SerializedName("location")
    val locationId: ObjectWithId?,
    @SerializedName("lessonType")
    val lessonTypeId: ObjectWithId?,
    @SerializedName("teacher")
    val teacherId: ObjectWithId?
) : Dto
