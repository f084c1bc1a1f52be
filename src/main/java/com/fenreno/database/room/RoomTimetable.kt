/*
 * Holds one timetable as a Gson-serializable data class implementing TimeTableEntity, with
 * explicit keys for each serialized field.
 */
package com.fenreno.database.room

import com.google.gson.annotations.SerializedName
import com.fenreno.database.entity.TimeTableEntity
import java.util.UUID

/**
 * Modified and name have no defaults, so every construction must pass them. The validity bounds
 * are held as epoch-day counts, as their keys state.
 */
data class RoomTimetable(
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

    @SerializedName("extra")
    var extra: String? = null,

    @SerializedName("date_from_epoch_days")
    var validFrom: Long? = null,

    @SerializedName("date_to_epoch_days")
    var validUntil: Long? = null,

    @SerializedName("lesson_length")
    var defaultLessonLength: Int? = null,

    ) : TimeTableEntity
