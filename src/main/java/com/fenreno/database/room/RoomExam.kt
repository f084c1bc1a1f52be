package com.fenreno.database.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenreno.database.entity.TimeTableEntity
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID

/**
 * A scheduled exam or test.
 */
@Entity
data class RoomExam (

        @PrimaryKey(autoGenerate = true)
        @SerializedName("local_id")
        override var localId: Long? = null,

        @SerializedName("global_id")
        override var uuid: UUID? = null,

        @SerializedName("deleted")
        override var deleted: Boolean? = false,

        @SerializedName("modified_timestamp")
        override var modified: Long?,

        @SerializedName("name")
        override var name: String?,

        /**
         * Topic
         */
        @SerializedName("extra")
        var extra: String? = null,

        @SerializedName("subject")
        var subjectId: Long,

        /**
         * When.
         */
        @SerializedName("date_timestamp")
        var dateMillis: Long? = null,

        @SerializedName("timetable")
        var timetableId: Long? = null,

        /**
         * The actual grade
         */
        @SerializedName("grade")
        var grade: Float? = null,

        @SerializedName("weight")
        var weight: Float? = null,

        /**
         * Some notes or remarks
         */
        @SerializedName("note")
        var note: String? = null,

        /**
         * `true` if there is only a date, but no evaluation
         */
        @SerializedName("without_grade")
        var isWithoutGrade: Boolean = false,

        /**
         * The type of exam
         */
        @SerializedName("type")
        var typeId: Long? = null,

        /**
         * One exam may be part of a group
         */
        @SerializedName("group")
        var groupId: Long? = null

) : TimeTableEntity {

    /**
     * Throws NullPointerException when modified is null; the epoch millis are read in the device's
     * default time zone.
     */
    override fun getModifiedDateTime(): LocalDateTime {
        val modified = modified ?: throw NullPointerException("instance is null")
        return LocalDateTime.from(Instant.ofEpochMilli(modified).atZone(ZoneId.systemDefault()))
    }

    /**
     * Completed means the exam has a grade above zero, or it is without grade
     * and its date is now or in the past.
     */
    val isCompleted: Boolean
        get() {
            // A grade of zero or below counts as no grade.
            val hasGrade = (grade != null && grade!! > 0)
            // && binds tighter than ||, so the date check applies only to exams without grade.
            return hasGrade || isWithoutGrade && (daysLeft.isNegative || daysLeft.isZero)
        }

    /**
     * A missing or non-positive dateMillis falls back to now, so an undated exam reads as due at
     * the moment of the call.
     */
    val localDateTime: LocalDateTime
        get() = if (dateMillis != null && dateMillis!! > 0) {
            LocalDateTime.from(Instant.ofEpochMilli(dateMillis!!).atZone(ZoneId.systemDefault()))
        } else LocalDateTime.now()

    /**
     * A full Duration rather than a day count; it turns negative once the exam date has passed.
     */
    val daysLeft: Duration
        get() = Duration.between(LocalDateTime.now(), localDateTime)

}
