/*
 * Describes one exam group row in the exam_group table, serialized with Gson under snake_case keys
 * and sharing the TimeTableEntity fields with RoomExam.
 */
package com.fenreno.database.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenreno.database.entity.TimeTableEntity
import java.util.UUID

/**
 * Unlike RoomExam, Room does not generate this key, so each group needs its localId set before
 * insert.
 */
@Entity(tableName = "exam_group")

// TODO: add type of the exams to this group
data class RoomExamGroup (

        @PrimaryKey(autoGenerate = false)
        @SerializedName("local_id")
        override var localId: Long? = null,

        @SerializedName("global_id")
        override var uuid: UUID? = null,

        @SerializedName("deleted")
        override var deleted: Boolean? = false,

        @SerializedName("modified_timestamp")
        override var modified: Long?,

        /**
         * Name of this group
         */
        @SerializedName("name")
        override var name: String?,

        @SerializedName("extra")
        var extra: String? = null

) : TimeTableEntity
