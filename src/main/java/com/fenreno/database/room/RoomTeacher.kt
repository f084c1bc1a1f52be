/*
 * Maps a teacher to a row of the Room "teacher" table and to a Gson JSON object. It carries the
 * same id, uuid, deleted, modified and name fields that the task entity has, plus an email
 * address.
 */
package com.fenreno.database.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenreno.database.entity.TimeTableEntity
import java.util.UUID

/**
 * No foreign keys are declared on this table. The email field is stored in the "mail" column and
 * under the "mail" JSON key.
 */
@Entity(tableName = "teacher")
data class RoomTeacher(
    @ColumnInfo(name = "id")
    @SerializedName("local_id")
    @PrimaryKey(autoGenerate = true)
    override var localId: Long? = null,

    @ColumnInfo(name = "global_id")
    @SerializedName("global_id")
    override var uuid: UUID? = null,

    @ColumnInfo(name = "deleted")
    @SerializedName("deleted")
    override var deleted: Boolean? = false,

    @ColumnInfo(name = "updated_timestamp")
    @SerializedName("modified_timestamp")
    override var modified: Long?,

    @ColumnInfo(name = "name")
    @SerializedName("name")
    override var name: String?,

    @ColumnInfo(name = "extra")
    @SerializedName("extra")
    var extra: String? = null,

    @ColumnInfo(name = "mail")
    @SerializedName("mail")
    var email: String? = null
) : TimeTableEntity
