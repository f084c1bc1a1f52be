/*
 * Stores one timetable lesson as a Room row keyed by local_id and converts its raw columns into
 * java.time values. Start and end are kept as minutes since midnight and validity as epoch
 * milliseconds; the accessors translate these to and from LocalTime and LocalDate, clamping
 * too-large minutes on read. nextDate and beforeNext order lessons by the next date that falls on
 * their weekday, and enabledWeeks decodes the week column through WeekConfig.
 */
package com.fenreno.database.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenreno.database.entity.LocalDateValidity
import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.datetime.toUtcMillis
import com.fenreno.utilities.dateandtime.LocalDateUtil
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekDay
import com.fenreno.utilities.dateandtime.WeekType
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import timber.log.Timber

/**
 * Every foreign key cascades, so deleting a referenced timetable, subject, teacher, location or
 * lesson type row also deletes the lessons pointing at it. Nullable reference columns such as
 * teacher may stay null without breaking the key.
 */
@Entity(
    tableName = "lesson",
    foreignKeys = [
        ForeignKey(
            entity = RoomTimetable::class,
            parentColumns = ["local_id"],
            childColumns = ["timetable"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = RoomSubject::class,
            parentColumns = ["local_id"],
            childColumns = ["subject"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = RoomTeacher::class,
            parentColumns = ["local_id"],
            childColumns = ["teacher"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = RoomLocation::class,
            parentColumns = ["local_id"],
            childColumns = ["location"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = RoomLessonType::class,
            parentColumns = ["local_id"],
            childColumns = ["type"],
            onDelete = ForeignKey.CASCADE
        ),
    ],
    indices = [
        Index(value = ["timetable"]),
    ],
)
data class RoomLesson(
    @ColumnInfo(name = "local_id")
    @PrimaryKey(autoGenerate = true)
    @SerializedName("local_id")
    override var localId: Long? = null,

    @ColumnInfo(name = "global_id", index = true)
    @SerializedName("global_id")
    override var uuid: UUID? = null,

    @ColumnInfo(name = "deleted")
    @SerializedName("deleted")
    override var deleted: Boolean? = false,

    @ColumnInfo(name = "modified_timestamp", index = true)
    @SerializedName("modified_timestamp")
    override var modified: Long?,

    @Deprecated("subject.name should be used instead as this might be outdated")
    @ColumnInfo(name = "name")
    @SerializedName("name")
    override var name: String?,

    @ColumnInfo(name = "extra")
    @SerializedName("extra")
    var extra: String? = null,

    @ColumnInfo(name = "timetable", index = true)
    @SerializedName("timetable")
    var timetableId: Long,

    @ColumnInfo(name = "subject")
    @SerializedName("subject")
    var subjectId: Long,

    @ColumnInfo(name = "day")
    @SerializedName("day")
    var weekDay: WeekDay = WeekDay.toWeekDay(LocalDate.now().dayOfWeek),

    @ColumnInfo(name = "start")
    @SerializedName("start")
    var startMinutes: Int = 0,

    @ColumnInfo(name = "end")
    @SerializedName("end")
    var endMinutes: Int = 0,

    @ColumnInfo(name = "from")
    @SerializedName("from")
    var validFromMillis: Long? = null,

    @ColumnInfo(name = "to")
    @SerializedName("to")
    var validToMillis: Long? = null,

    @ColumnInfo(name = "week")
    @SerializedName("week")
    var weekId: Int? = null,

    @ColumnInfo(name = "note")
    @SerializedName("note")
    var note: String? = null,

    @ColumnInfo(name = "teacher")
    @SerializedName("teacher")
    var teacherId: Long? = null,

    @ColumnInfo(name = "location")
    @SerializedName("location")
    var locationId: Long? = null,

    @ColumnInfo(name = "type")
    @SerializedName("type")
    var lessonTypeId: Long? = null,
) : TimeTableEntity {

    // Steps forward one day at a time from today until the converted calendar day equals weekDay.
    // It returns today when the weekday already matches: if today is Friday and weekDay is Monday,
    // three days are added. Validity and enabled weeks are not considered.
    fun nextDate(): LocalDate {
        var date = LocalDate.now()
        var day = LocalDateUtil.dayLocalDateDayOfWeekToCalendarDay(date)
        while (weekDay != day) {
            date = date.plusDays(1)
            day = LocalDateUtil.dayLocalDateDayOfWeekToCalendarDay(date)
        }
        return date
    }

    // Keeps whole minutes since midnight and drops seconds: 13:45:30 is 49530 seconds, and
    // dividing by 60 gives 825.
    fun setStartTime(time: LocalTime) {
        startMinutes = time.toSecondOfDay() / 60
    }

    fun setEndTime(time: LocalTime) {
        endMinutes = time.toSecondOfDay() / 60
    }

    // A value above 1439 is logged and written back into the field, so a later save persists the
    // clamped value. ofSecondOfDay then never receives more than 86340 seconds; 1500, for example,
    // becomes 23:59.
    fun getLocalTimeStart(): LocalTime {
        // 1439 is the last minute of a day (23:59)
        if (startMinutes > 1439) {
            Timber.e("start minutes $startMinutes exceeds bounds")
            startMinutes = 1439
        }
        return LocalTime.ofSecondOfDay(startMinutes.toLong() * 60)
    }

    // Uses the same clamp as the start time. A stored 825 becomes 49500 seconds, which is 13:45.
    fun getLocalTimeEnd(): LocalTime {
        if (endMinutes > 1439) {
            Timber.e("end minutes $endMinutes exceeds bounds")
            endMinutes = 1439
        }
        return LocalTime.ofSecondOfDay(endMinutes.toLong() * 60)
    }

    // Reading gives null unless both millisecond columns are set, and reads each instant as a date
    // in the device's default time zone. Writing converts the range's dates with toUtcMillis, and
    // assigning null clears both columns.
    var validity: LocalDateValidity?
        get() {
            val from = validFromMillis
            val to = validToMillis
            if (from != null && to != null) {
                val fromDate = LocalDate.from(Instant.ofEpochMilli(from).atZone(ZoneId.systemDefault()))
                val toDate = LocalDate.from(Instant.ofEpochMilli(to).atZone(ZoneId.systemDefault()))
                return LocalDateValidity(fromDate, toDate)
            }
            return null
        }
        set(value) {
            if (value != null) {
                validFromMillis = value.from.toUtcMillis()
                validToMillis = value.to.toUtcMillis()
            } else {
                validFromMillis = null
                validToMillis = null
            }
        }

    // Only dates are compared, so two lessons on the same weekday return false in both directions.
    fun beforeNext(other: RoomLesson): Boolean {
        return this.nextDate().isBefore(other.nextDate())
    }

    // weekId is passed to WeekConfig.binaryToWeeks as a bit pattern, and a null week column is
    // treated as 0.
    fun enabledWeeks(): Set<WeekType> {
        return WeekConfig.binaryToWeeks(weekId ?: 0)
    }

}
