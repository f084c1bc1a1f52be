/*
 * Room entity for the "subject" table that also carries Gson SerializedName keys for JSON exchange
 * and implements TimeTableEntity. The stored _color and _shortName columns are nullable. The
 * public materialColor and shortName getters derive usable values from them on each read.
 */
package com.fenreno.database.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenreno.color.material.MaterialColor
import com.fenreno.color.models.HEXColor
import com.fenreno.color.random.RandomColor
import com.fenreno.database.entity.TimeTableEntity
import java.util.UUID

/**
 * The unique index on name makes a second subject with the same name conflict, and the DAO's
 * REPLACE strategy then overwrites the existing row.
 */
@Entity(
    tableName = "subject",
    indices = [
        Index(value = ["name"], unique = true),
    ],
)
data class RoomSubject(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("local_id")
    override var localId: Long? = null,

    @ColumnInfo(name = "global_id")
    @SerializedName("global_id")
    override var uuid: UUID? = null,

    @ColumnInfo(name = "deleted")
    @SerializedName("deleted")
    override var deleted: Boolean? = false,

    @ColumnInfo(name = "modified")
    @SerializedName("modified_timestamp")
    override var modified: Long?,

    @ColumnInfo(name = "name")
    @SerializedName("name")
    override var name: String?,

    /**
     * alternative name to remember the subject
     */
    @ColumnInfo(name = "extra")
    @SerializedName("extra")
    var extra: String? = null,

    @ColumnInfo(name = "short_name")
    @SerializedName("short_name")
    val _shortName: String?,

    @ColumnInfo(name = "color")
    @SerializedName("color")
    @Deprecated("Use materialColor instead")
    val _color: Int?,

    @ColumnInfo(name = "teacher")
    @SerializedName("teacher")
    val teacherId: Int? = null,

    @ColumnInfo(name = "url")
    @SerializedName("url")
    val url: String? = null,

    @ColumnInfo(name = "note")
    @SerializedName("note")
    val note: String? = null

) : TimeTableEntity {
    /**
     * With no stored _color a fresh random color is generated on every access, so two reads can
     * differ; otherwise the stored int is wrapped as a HEXColor.
     */
    val materialColor: MaterialColor
        get() = if (_color == null) {
            MaterialColor(RandomColor.randomColor())
        } else {
            MaterialColor(HEXColor(_color))
        }

    /**
     * Falls back to the first two characters of name, so "Math" with no _shortName gives "Ma"; a
     * shorter name is returned whole, and a null name throws.
     */
    val shortName: String
        get() = _shortName ?: name!!.take(2)
}
