/*
 * Maps a holiday between Gson JSON fields and LocalDate values. A date can arrive as an epoch day,
 * a yyyy-MM-dd string or a deprecated millisecond timestamp. The start and end getters read
 * whichever form is present, trying epoch days first. The convenience constructors fill both the
 * string and epoch-day forms from a LocalDate.
 */
package de.fenreno.cloudapi.dto.holidays

import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class HolidayDto(

    /**
     * This is the global id.
     */
    @SerializedName("_id")
    val globalId: String? = null,

    @SerializedName("name")
    val name: String,

    /**
     * milliseconds since 1st of January 1970
     */
    @SerializedName("firstDay")
    @Deprecated("")
    val localMillisStart: Long = 0L,

    /**
     * milliseconds since 1st of January 1970
     */
    @SerializedName("lastDay")
    @Deprecated("")
    val localMillisEnd: Long = 0L,

    /**
     * yyyy-mm-dd
     */
    @SerializedName("dateStart")
    val dateStart: String?,

    /**
     * yyyy-mm-dd
     */
    @SerializedName("dateEnd")
    val dateEnd: String?,

    @SerializedName("epochDayStart")
    val epochDayStart: Long,

    @SerializedName("epochDayEnd")
    val epochDayEnd: Long
) {

    /**
     * Leaves the deprecated millisecond fields at zero and writes both the string and the
     * epoch-day forms, so a start of 2024-01-01 becomes "2024-01-01" and 19723, and start reads it
     * back through the epoch-day branch.
     */
    constructor(name: String, localDateStart: LocalDate, localDateEnd: LocalDate) : this(
        null,
        name,
        0L,
        0L,
        localDateStart.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        localDateEnd.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        localDateStart.toEpochDay(),
        localDateEnd.toEpochDay()
    )

    constructor(globalId: String, name: String, localDateStart: LocalDate, localDateEnd: LocalDate) : this(
        globalId,
        name,
        0L,
        0L,
        localDateStart.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        localDateEnd.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        localDateStart.toEpochDay(),
        localDateEnd.toEpochDay()
    )

    /**
     * Sources are tried in the order epoch day, string, millis. The first test is greater than
     * zero, so 1970-01-01 (epoch day 0) and earlier dates skip that branch and are read from the
     * string.
     */
    val start: LocalDate
        get() = if (epochDayStart > 0) {
            LocalDate.ofEpochDay(epochDayStart)
        } else if (dateStart != null) {
            LocalDate.parse(dateStart)
        } else if (localMillisStart > 0) {
            // The milliseconds are converted in the JVM's default time zone, so the resulting date
            // can differ between zones.
            Instant.ofEpochMilli(localMillisStart).atZone(ZoneId.systemDefault()).toLocalDate()
        } else {
            throw Error(String.format("Holiday is valid? %s", isValid))
        }
    val end: LocalDate
        get() = if (epochDayEnd > 0) {
            LocalDate.ofEpochDay(epochDayEnd)
        } else if (dateEnd != null) {
            LocalDate.parse(dateEnd)
        } else if (localMillisEnd > 0) {
            Instant.ofEpochMilli(localMillisEnd).atZone(ZoneId.systemDefault()).toLocalDate()
        } else {
            throw Error(String.format("Holiday is valid? %s", isValid))
        }

    private val isValid: Boolean
        get() = localMillisStart > 0 || dateStart != null || epochDayStart > 0
}
