/*
 * Defines the row stored in the LessonType table, with Gson names for its JSON form. Only local_id
 * sets an explicit column name, so the other columns take the property names. A null localId lets
 * Room generate the key on insert.
 */
package com.fenreno.database.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenreno.database.entity.TimeTableEntity
import java.util.UUID

/**
 * modified and name have no defaults, so every construction must pass them, while deleted starts
 * as false.
 */
@Entity(tableName = "LessonType")
data class RoomLessonType(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "local_id")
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
        var extra: String? = null
) : TimeTableEntity
